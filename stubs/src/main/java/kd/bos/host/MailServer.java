// Part of the Cosmic stand-in's host: GreenMail as the SMTP server on a loopback port it picks, for the own-SMTP mail routes; it
// knows the scenario's users (login and password checked) and reports the mail it received.
package kd.bos.host;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.apache.commons.io.IOUtils;

import com.alibaba.fastjson.JSONObject;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class MailServer {
    private final GreenMail mail;

    /** {"users": ["login:password", ...]} */
    public MailServer(JSONObject smtp) {
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mail.start();
        for (Object user : smtp.getJSONArray("users")) {
            String[] parts = String.valueOf(user).split(":", 2);
            mail.setUser(parts[0], parts[0], parts[1]);
        }
    }

    public int port() {
        return mail.getSmtp().getPort();
    }

    public void stop() {
        mail.stop();
    }

    /** each mail received: from, to, subject, the text of the body and the attachments with their size */
    public List<String> received() throws Exception {
        List<String> lines = new ArrayList<>();
        for (MimeMessage m : mail.getReceivedMessages()) {
            StringBuilder sb = new StringBuilder();
            sb.append("from ").append(addresses(m.getFrom())).append(" to ").append(addresses(m.getAllRecipients()))
                .append(" subject \"").append(m.getSubject()).append("\"");
            part(m, sb);
            lines.add(sb.toString());
        }
        return lines;
    }

    private static String addresses(Address[] addresses) throws Exception {
        List<String> list = new ArrayList<>();
        for (Address a : addresses == null ? new Address[0] : addresses) {
            list.add(MimeUtility.decodeText(a.toString()));
        }
        return String.join(",", list);
    }

    private static void part(Part part, StringBuilder sb) throws Exception {
        Object content = part.getContent();
        if (content instanceof Multipart) {
            Multipart multi = (Multipart) content;
            for (int i = 0; i < multi.getCount(); i++) {
                part(multi.getBodyPart(i), sb);
            }
        } else if (part.getFileName() != null) {
            try (InputStream in = part.getInputStream()) {
                byte[] bytes = IOUtils.toByteArray(in);
                sb.append("\n      attachment ").append(MimeUtility.decodeText(part.getFileName())).append(" (").append(bytes.length)
                    .append(" bytes: ").append(new String(bytes, 0, Math.min(40, bytes.length), "UTF-8")).append(")");
            }
        } else {
            String text = String.valueOf(content).replaceAll("(?s)<style.*?</style>", "").replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim();
            sb.append("\n      body: ").append(text);
        }
    }
}
