// Part of the Cosmic stand-in: the loopback HTTP server that stands in for the outside servers (Leqi, invoice cloud, tax cloud, EAS,
// callback URLs). It records every request and answers from the run's input.
package kd.bos.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OutsideServer {
    /** a route that answers one path; it gets the request and returns the reply body */
    public interface Route {
        String answer(HttpExchange exchange, String body) throws Exception;
    }

    private final HttpServer server;
    /** the Leqi units the stand-in knows: platform number (ptbh) to secret */
    private final Map<String, String> leqiUnits = new LinkedHashMap<>();
    /** the Leqi replies by service id, or by "serviceId@nsrsbh" for one taxpayer's reply */
    private final Map<String, Object> leqiReplies = new LinkedHashMap<>();
    /** JSON replies by path (for the other servers) */
    private final Map<String, Object> replies = new LinkedHashMap<>();
    /** routes that speak a protocol, by path prefix */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    /** other products' services (DispatchServiceHelper): "cloud.app.service.method" to reply */
    private final Map<String, Object> dispatch = new LinkedHashMap<>();
    private static volatile OutsideServer current;
    /** the invoice cloud's AES key (its request bodies are AES-ECB or AES-GCM, Base64) */
    private String cloudKey;
    /** the invoice cloud's 数电 component replies by request_path (POST /bill-websocket/...) */
    private final Map<String, Object> websocketReplies = new LinkedHashMap<>();
    /** the ISMC gateway's AES-GCM key and its replies by msgType */
    private String ismcKey;
    private final Map<String, Object> ismcReplies = new LinkedHashMap<>();

    public OutsideServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        routes.put("/lqpt/", this::leqi);
        routes.put("/kapi/app/dim/msgreceive", this::ismc);
        routes.put("/bill-websocket/", this::websocket);
        server.start();
        current = this;
    }

    /** the stand-in of the running scenario (for the in-process outside programs: dispatched services, MQ) */
    public static OutsideServer current() {
        return current;
    }

    public Map<String, Object> dispatch() {
        return dispatch;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** takes the scenario's "outside" part: {"leqi": {"units": {ptbh: secret}, "replies": {serviceId: reply}}, "http": {path: reply},
     *  "dispatch": {"cloud.app.service.method": reply}} */
    public void configure(JSONObject outside) {
        if (outside == null) {
            return;
        }
        JSONObject leqi = outside.getJSONObject("leqi");
        if (leqi != null) {
            if (leqi.getJSONObject("units") != null) {
                for (Map.Entry<String, Object> e : leqi.getJSONObject("units").entrySet()) {
                    leqiUnits.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            if (leqi.getJSONObject("replies") != null) {
                leqiReplies.putAll(leqi.getJSONObject("replies"));
            }
        }
        JSONObject cloud = outside.getJSONObject("invoicecloud");
        cloudKey = cloud == null ? null : cloud.getString("key");
        if (cloud != null && cloud.getJSONObject("websocket") != null) {
            websocketReplies.putAll(cloud.getJSONObject("websocket"));
        }
        JSONObject ismc = outside.getJSONObject("ismc");
        if (ismc != null) {
            ismcKey = ismc.getString("key");
            if (ismc.getJSONObject("replies") != null) {
                ismcReplies.putAll(ismc.getJSONObject("replies"));
            }
        }
        if (outside.getJSONObject("http") != null) {
            replies.putAll(outside.getJSONObject("http"));
        }
        if (outside.getJSONObject("dispatch") != null) {
            dispatch.putAll(outside.getJSONObject("dispatch"));
        }
    }

    public Object reply(String key) {
        return replies.get(key);
    }

    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public synchronized void record(String line) {
        calls.add(line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = IOUtils.toString(in, StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            Route route = null;
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    route = e.getValue();
                }
            }
            answer = route != null ? route.answer(exchange, body) : plain(exchange, body);
        } catch (Exception e) {
            answer = "{\"error\":\"" + e + "\"}";
        }
        int status = answer == null ? 404 : 200; // a path with no reply in the run
        byte[] bytes = (answer == null ? "no reply for " + path : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** a JSON reply from the run's input for the path (with or without its query), its ${field} filled from the request; null (HTTP 404) when the run gives none */
    private String plain(HttpExchange exchange, String body) {
        String decrypted = cloudPlain(body);
        body = decrypted == null ? body : decrypted;
        String path = exchange.getRequestURI().getPath();
        if (cloudKey != null && path.startsWith("/m") && decrypted == null && "POST".equals(exchange.getRequestMethod())) {
            String answer = "{\"errcode\":\"1001\",\"description\":\"报文解密失败\"}";
            record(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " -> " + answer);
            return answer;
        }
        int n = 0; // the how-many-th call of this path: a reply under "path#n" answers that call alone
        for (String call : calls()) {
            n += call.startsWith(exchange.getRequestMethod() + " " + path) ? 1 : 0;
        }
        if (replies.containsKey(path + "#" + (n + 1))) {
            path = path + "#" + (n + 1);
        }
        Object reply = replies.containsKey(path + "?" + exchange.getRequestURI().getQuery()) ? replies.get(path + "?" + exchange.getRequestURI().getQuery()) : replies.get(path);
        String answer = reply == null ? null : fill(JSON.toJSONString(reply), body);
        record(exchange.getRequestMethod() + " " + exchange.getRequestURI() + authHeaders(exchange) + (decrypted == null ? " " : " (decrypted) ") + body + " -> " + (answer == null ? "HTTP 404" : answer));
        return answer;
    }

    /** the request's authorisation headers, as callback receivers check them */
    private static String authHeaders(HttpExchange exchange) {
        StringBuilder sb = new StringBuilder();
        for (String name : new String[] {"Authorization", "accesstoken", "x-acgw-identity"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                sb.append(" [").append(name).append(": ").append(value).append(']');
            }
        }
        return sb.toString();
    }

    /** Leqi: POST /lqpt/{ability}/{service}, SM4 body with the access unit's secret */
    private String leqi(HttpExchange exchange, String body) throws Exception {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String service = parts[parts.length - 1];
        String ability = parts[parts.length - 2];
        String jrdw = exchange.getRequestHeaders().getFirst("jrdwptbh");
        String sydw = exchange.getRequestHeaders().getFirst("sydwptbh");
        String head = "Leqi " + ability + "/" + service + " jrdwptbh=" + jrdw + " sydwptbh=" + sydw;
        if (jrdw == null || !leqiUnits.containsKey(jrdw)) {
            return leqiError(head, "4054", "接入单位不存在");
        }
        if (sydw == null || !leqiUnits.containsKey(sydw)) {
            return leqiError(head, "4055", "使用单位不存在");
        }
        String secret = leqiUnits.get(jrdw);
        String plain;
        try {
            plain = sm4(Cipher.DECRYPT_MODE, secret, body);
        } catch (Exception e) {
            return leqiError(head, "4057", "报文解密失败");
        }
        Object reply = leqiReplies.get(service + "@" + fill("${nsrsbh}", plain));
        reply = reply != null ? reply : leqiReplies.get(service);
        String data = reply == null ? "{\"returncode\":\"99\",\"returnmsg\":\"no reply for service " + service + "\"}" : fill(JSON.toJSONString(reply), plain);
        record(head + " request=" + plain + " -> " + data);
        JSONObject response = new JSONObject();
        response.put("Data", sm4(Cipher.ENCRYPT_MODE, secret, data));
        JSONObject answer = new JSONObject();
        answer.put("httpStatusCode", "200");
        answer.put("body", new JSONObject().fluentPut("Response", response));
        return answer.toJSONString();
    }

    /** an invoice-cloud body that is not JSON, decrypted with the cloud's key (AES-ECB, else AES-GCM); null when it is JSON or neither works */
    private String cloudPlain(String body) {
        if (cloudKey == null || body.isEmpty() || body.startsWith("{") || body.startsWith("[")) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cloudKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            try {
                return gcm(Cipher.DECRYPT_MODE, cloudKey, body);
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** invoice cloud 数电 component: a POST body {"data": AES-ECB(request)} is answered by the request's request_path
     *  (invoicecloud.websocket), a GET (no body) by its path like the other JSON replies */
    private String websocket(HttpExchange exchange, String body) {
        JSONObject json = body.startsWith("{") ? JSON.parseObject(body) : null;
        if (json == null || json.getString("data") == null) {
            return plain(exchange, body);
        }
        String request = cloudPlain(json.getString("data"));
        request = request.substring(request.indexOf(' ') + 1);
        String path = request.startsWith("{") ? JSON.parseObject(request).getString("request_path") : null;
        Object reply = path == null ? null : websocketReplies.get(path);
        String answer = reply == null ? null : fill(JSON.toJSONString(reply), request);
        record(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request + " -> " + (answer == null ? "HTTP 404" : answer));
        return answer;
    }

    /** ISMC gateway: the MsgRequest's reqData is AES-GCM with the gateway's key; the reply's data goes back AES-GCM too */
    private String ismc(HttpExchange exchange, String body) throws Exception {
        JSONObject request = JSON.parseObject(body);
        String head = "ISMC " + exchange.getRequestURI() + " msgType=" + request.getString("msgType") + " tenantId="
            + request.getString("tenantId");
        String plain;
        try {
            plain = gcm(Cipher.DECRYPT_MODE, ismcKey, request.getString("reqData"));
        } catch (Exception e) {
            record(head + " -> errorCode 0005 报文解密失败");
            return new JSONObject().fluentPut("errorCode", "0005").fluentPut("message", "报文解密失败").toJSONString();
        }
        Object reply = ismcReplies.get(request.getString("msgType"));
        JSONObject answer = reply == null ? new JSONObject().fluentPut("errorCode", "9999").fluentPut("message", "no reply for msgType " + request.getString("msgType"))
            : JSON.parseObject(fill(JSON.toJSONString(reply), plain));
        Object data = answer.get("data");
        record(head + " reqData=" + plain + " -> " + answer.toJSONString());
        if (data != null) {
            answer.put("data", gcm(Cipher.ENCRYPT_MODE, ismcKey, data instanceof String ? (String) data : JSON.toJSONString(data)));
        }
        return answer.toJSONString();
    }

    /** AES/GCM: a 12-byte IV before the cipher text, Base64 */
    static String gcm(int mode, String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(mode, spec);
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] message = new byte[12 + out.length];
            System.arraycopy(cipher.getIV(), 0, message, 0, 12);
            System.arraycopy(out, 0, message, 12, out.length);
            return Base64.getEncoder().encodeToString(message);
        }
        byte[] message = Base64.getDecoder().decode(text.trim());
        cipher.init(mode, spec, new javax.crypto.spec.GCMParameterSpec(128, message, 0, 12));
        return new String(cipher.doFinal(message, 12, message.length - 12), StandardCharsets.UTF_8);
    }

    private String leqiError(String head, String code, String text) {
        record(head + " -> httpStatusCode " + code + " " + text);
        return new JSONObject().fluentPut("httpStatusCode", code).fluentPut("body", text).toJSONString();
    }

    /** SM4/ECB/PKCS7: the secret as 32 hex characters, the cipher text in Base64 */
    static String sm4(int mode, String secret, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", new BouncyCastleProvider());
        cipher.init(mode, new SecretKeySpec(Hex.decodeHex(secret.toCharArray()), "SM4"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    /** fills each ${name} of the reply with the request's field of that name (top level of a JSON object, or of its first element) */
    static String fill(String reply, String request) {
        JSONObject fields = null;
        try {
            Object parsed = JSON.parse(request);
            if (parsed instanceof JSONArray && !((JSONArray) parsed).isEmpty()) {
                parsed = ((JSONArray) parsed).get(0);
            }
            fields = parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (Exception e) {
            fields = null;
        }
        Matcher m = Pattern.compile("\\$\\{(\\w+)}").matcher(reply);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String v = fields == null ? null : fields.getString(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
