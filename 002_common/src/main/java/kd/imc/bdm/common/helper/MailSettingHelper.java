/*
 * Turns e-mail template text containing "[&label&]" placeholders into styled HTML, and builds the
 * SMTP session used to send it. The preview path fills labels from a fixed sample map. The send
 * path maps each label back to an invoice field through selectMap, formats the value with
 * optimiseValue and escapeHtml, then styles headings, paragraphs and tables with setRichTextTable.
 * getEmailSession layers TLS settings, proxy settings from addProxy and per-host overrides from
 * addExtProperties onto JavaMail properties, and testMailServer uses that session to check a
 * login. The remaining methods render invoice lists as HTML tables and swap a key in a body for a
 * zip download URL.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.imc.bdm.common.constant.InvoiceType;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.enums.CacheKeyEnum;
import kd.imc.bdm.common.model.InvoiceFileUrlInfo;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InvoiceUtils;

/**
 * 邮件后台参数动态替换显示工具类
 */
public class MailSettingHelper {

    /**
     * 替换字段集合，用于邮件正文模版渲染
     */
    public static Map<String, String> selectMap = new HashMap();

    /**
     * Maps a placeholder label (the same labels stored as values of selectMap) to sample text; it
     * is read only by the preview form of replacePlaceholder, so labels absent here stay
     * unreplaced in previews.
     */
    private static Map<String, String> showMap = new HashMap();

    static {
        // Key is the field name read from the invoice DynamicObject; value is the label a template
        // writes between "[&" and "&]". For example, "[&发票号码&]" is filled from field invoiceno
        // when mail is sent.
        selectMap.put("invoicecode", "发票代码");
        selectMap.put("invoiceno", "发票号码");
        selectMap.put("issuetime", "开票日期");
        selectMap.put("buyername", "购方名称");
        selectMap.put("buyertaxno", "购方纳税人识别号");
        selectMap.put("buyeraddr", "购方地址电话");
        selectMap.put("buyerbank", "购方开户行及账号");
        selectMap.put("buyerphone", "购方手机");
        selectMap.put("buyeremail", "购方邮箱");
        selectMap.put("salername", "销方名称");
        selectMap.put("salertaxno", "销方纳税人识别号");
        selectMap.put("saleraddr", "销方地址电话");
        selectMap.put("salerbank", "销方开户行及账号");
        selectMap.put("issuetype", "开票类型");
        selectMap.put("inventorymark", "清单标识");
        selectMap.put("invoiceamount", "合计金额");
        selectMap.put("totaltax", "合计税额");
        selectMap.put("billno", "单据编号");
        selectMap.put("totalamount", "价税合计");
        selectMap.put("fileurl", "ofd文件下载地址");
        selectMap.put("pdffileurl", "pdf文件下载地址");
        selectMap.put("snapshoturl", "JPG文件下载地址");
        selectMap.put("xmlfileurl", "xml文件下载地址");
        selectMap.put("invoicetype", "发票类型");
    }

    /**
     * Logs proxy choices, URL lookups and mail server connection failures.
     */
    private static final Log LOGGER = LogFactory.getLog(MailSettingHelper.class);


    static {
        showMap.put("发票代码", "044031611111");
        showMap.put("发票号码", "10003634");
        showMap.put("购方名称", "示例购方公司");
        showMap.put("购方纳税人识别号", "888888888888888");
        showMap.put("购方地址电话", "示例区示例软件园");
        showMap.put("购方开户行及账号", "深圳招商银行上步支行6666777788889999");
        showMap.put("购方手机", "17600000000");
        showMap.put("购方邮箱", "demo@mail.example");
        showMap.put("销方名称", "示例销方企业");
        showMap.put("销方纳税人识别号", "12321321312312");
        showMap.put("销方地址电话", "深圳福田美景123456789012");
        showMap.put("销方开户行及账号", "深圳招商银行梅林支行1111222233334444");
        showMap.put("开票类型", "蓝票");
        showMap.put("清单标识", "有清单");
        showMap.put("合计金额", "1600.00");
        showMap.put("合计税额", "144.00");
        showMap.put("单据编号", "123456789");
        showMap.put("价税合计", "1744.00");
        showMap.put("ofd文件下载地址", "<a style=\"color: #3078EC;/*untrans*/\" href=\"http://www.invoice-portal.example\">https://api-dev.invoice-portal.example/test/m5/ismc/down/pdf/440301999999020/d1b0631710f44cc2ba948ff14a744176</a>");
        showMap.put("pdf文件下载地址", "<a style=\"color: #3078EC;/*untrans*/\" href=\"http://www.invoice-portal.example\">https://api-dev.invoice-portal.example/test/m5/ismc/down/pdf/440301999999020/d1b0631710f44cc2ba948ff14a744176</a>");
        showMap.put("JPG文件下载地址", "<a style=\"color: #3078EC;/*untrans*/\" href=\"http://www.invoice-portal.example\">https://api-dev.invoice-portal.example/test/m5/ismc/down/pdf/440301999999020/d1b0631710f44cc2ba948ff14a744176</a>");
        showMap.put("开票日期", "2021-01-01");
    }

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private MailSettingHelper() {
    }

    /**
     * 处理富文本字段显示
     *
     * @param template
     * @return
     */
    public static StringBuilder setRichTextTable(String template) {
        // Only the bare "<h1>" and "<p>" tags are restyled, because the replace matches that exact
        // text; tags that already carry attributes keep them unchanged.
        StringBuilder sb = new StringBuilder(template.replace("<h1>", "<h1 style=\"font-size: 18px;color: #333;margin-top: 30px;margin-left: 28px;\">").replace("<p>", "<p style=\"font-size: 14px;color: #333;font-family: '微软雅黑';margin: 0;line-height: 26px;text-indent: 2em;\">"));
        // Each opening "<table ...>" tag, whatever attributes it had, is swapped whole for one
        // fixed styled tag, from "<table" through its first ">".
        int num = sb.indexOf("<table");
        while (num != -1) {
            sb = sb.replace(num, sb.indexOf(">", num) + 1, "<table style=\" width: 670px;height: 100px;background: #ECF2F8;padding: 10px;margin: 15px 0px 15px 0px ;border: thick double #ADC5DE;\">");
            // The next search starts at num + 1 because the tag just inserted also begins with
            // "<table"; searching from num would find it again and loop forever.
            num = sb.indexOf("<table", num + 1);
        }
        return sb;
    }

    /**
     * 预览时获取带显示格式的模板
     *
     * @param text
     * @return
     */
    public static String getShowTemplate(String text) {
        // Placeholders are filled before styling, so sample values that contain tables or
        // paragraphs are styled as well.
        return setRichTextTable(MailSettingHelper.replacePlaceholder(text)).toString();
    }

    /**
     * 预览时模板占位符转换
     *
     * @param text
     * @return
     */
    public static String replacePlaceholder(String text) {
        // A null template previews as an empty string instead of failing.
        if (null == text) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text);
        // Each label is tried in raw form and in the form "[&amp;label&amp;]", which a rich-text
        // editor produces when it stores "&" as "&amp;". Each form is replaced once per label, at
        // its first occurrence; later repeats of the same placeholder stay as written.
        for (Map.Entry<String, String> entry : showMap.entrySet()) {
            String field = String.format("[&%s&]", entry.getKey());
            int index = sb.indexOf(field);
            if (index != -1) {
                sb = sb.replace(index, index + field.length(), entry.getValue());
            }
            field = String.format("[&amp;%s&amp;]", entry.getKey());
            index = sb.indexOf(field);
            if (index != -1) {
                sb = sb.replace(index, index + field.length(), entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * 发送邮件时模板占位符转换
     *
     * @param text
     * @param invoice
     * @param isTitle
     * @return
     */
    public static String replacePlaceholder(String text, DynamicObject invoice, Boolean isTitle) {
        // Unlike the preview overload, this one expects non-null text and invoice; isTitle is
        // unboxed, so it must not be null either.
        StringBuilder sb = new StringBuilder(text);
        for (Map.Entry<String, String> entry : selectMap.entrySet()) {
            // The raw form is searched first, and the escaped form only when the raw form is
            // absent. A template that mixes both forms for the same label therefore gets only its
            // raw placeholders filled.
            String field = String.format("[&%s&]", entry.getValue());
            int index = sb.indexOf(field);
            if (index == -1) {
                field = String.format("[&amp;%s&amp;]", entry.getValue());
                index = sb.indexOf(field);
            }
            // Each pass fills one occurrence and then searches again from the start, so every
            // occurrence of the chosen form is filled with the same value.
            while (index != -1) {
                // The field name (map key) is read from the invoice and passed through
                // optimiseValue, so codes become display text and amounts become two-decimal
                // strings before any HTML is added.
                Object value = invoice.get(entry.getKey());
                value = optimiseValue(entry.getKey(), value);
                // When the OFD or JPG URL field is blank, both URLs are fetched once by the
                // invoice's orderno and written back into the invoice. Later labels and later
                // passes then read the stored URLs and need no second lookup.
                if (("fileurl".equals(entry.getKey()) || "snapshoturl".equals(entry.getKey()))
                        && StringUtils.isBlank(value)) {
                    LOGGER.info("InvoiceFileUrlInfoHelper获取文件下载地址");
                    InvoiceFileUrlInfo fileUrlInfo = InvoiceFileUrlInfoHelper.getFileUrlInfo(invoice.getString("orderno"));
                    invoice.set("fileurl", fileUrlInfo.getFileUrl());
                    invoice.set("snapshoturl", fileUrlInfo.getSnapshotUrl());
                    value = invoice.get(entry.getKey());
                }
                // Body values are HTML-escaped before they are placed in markup; titles keep raw
                // text and, below, skip the styling and wrapper div.
                if (!isTitle && value instanceof String) {
                    value = escapeHtml((String) value);
                }
                // OFD and JPG URLs are always wrapped in a link, and the PDF URL only when
                // InvoiceUtils.isAllEInvoice accepts the invoicetype; the same escaped text serves
                // as both href and link text.
                if (entry.getValue().equals("JPG文件下载地址") || entry.getValue().equals("ofd文件下载地址") || (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype")) && entry.getValue().equals("pdf文件下载地址"))) {
                    value = String.format("<a style=\"color: #3078EC;\" href=\"%s\">%s</a>", value, value);
                }
                // The XML URL gets a link under the same invoice type check as the PDF URL.
                if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype")) && entry.getValue().equals("xml文件下载地址")) {
                    value = String.format("<a style=\"color: #3078EC;\" href=\"%s\">%s</a>", value, value);
                }
                // optimiseValue already maps inventorymark "1" to 有清单; this forces any other
                // result to 无清单 so the text has only those two values.
                if (entry.getValue().equals("清单标识")) {
                    value = "有清单".equals(value) ? "有清单" : "无清单";
                }
                // A missing field becomes an empty string rather than the text "null".
                if (value == null) {
                    value = "";
                } else if (value.getClass().equals(Date.class) || value.getClass().equals(Timestamp.class)) {
                    value = DateUtils.format(invoice.getDate(entry.getKey()), "yyyy-MM-dd");
                } else if (value.getClass().equals(BigDecimal.class)) {
                    value = String.format("%.2f", new BigDecimal(value.toString()).stripTrailingZeros());
                }
                // The placeholder is replaced by the value's text; because the search restarts
                // from the start of the buffer, the inserted text is scanned again on the next
                // pass.
                sb = sb.replace(index, index + field.length(), String.valueOf(value));
                index = sb.indexOf(field);
            }
        }
        // Only the body gets table styling and an 800px centred wrapper div; a title is returned
        // as plain filled text.
        if (!isTitle) {
            sb = setRichTextTable(sb.toString());
            sb.insert(0, "<div style=\"width: 800px;margin: 0 auto;\">");
            sb.append("</div>");
        }
        return sb.toString();
    }

    /**
     * 优化表格显示
     *
     * @param key
     * @param value
     * @return
     */
    private static Object optimiseValue(String key, Object value) {
        // Converts a raw field value into display text, with the rule chosen by the field key
        // first and by the value's type after that.
        if ("invoicetype".equals(key)) {
            // The value must be a String code; InvoiceType supplies its description.
            return InvoiceType.getDescription((String) value);
        } else if ("issuetype".equals(key)) {
            // Any value other than the blue-invoice code, including null, is shown as 红票.
            if (IssueType.BLUE_INVOICE.getTypeCode().equals(value)) {
                return "蓝票";
            }
            return "红票";
        } else if ("inventorymark".equals(key)) {
            // Only "1" means a list is attached; any other value, including null, becomes 无清单.
            if ("1".equals(value)) {
                return "有清单";
            }
            return "无清单";
        } else if (String.valueOf(key).contains("amount")) {
            return (((BigDecimal) value).setScale(2, RoundingMode.HALF_UP)).toPlainString();
        } else if (value instanceof BigDecimal) {
            return (((BigDecimal) value).stripTrailingZeros()).toPlainString();
        } else if (value instanceof Date) {
            return DateUtils.format((Date) value, "yyyy-MM-dd");
        }
        return value;
    }

    /**
     * Replaces the five HTML-special characters with entities and copies all others as they are.
     * Because "&" is escaped too, text that already holds entities is escaped again; for example,
     * "&amp;" becomes "&amp;amp;".
     */
    private static String escapeHtml(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * 获取邮件配置信息
     *
     * @param mailHost 邮箱服务地址
     * @param port 邮箱端口号
     * @param enTlS 是否开启安全协议
     * @return
     */
    public static Session getEmailSession(String mailHost, int port, boolean enTlS) {

        // Authentication is always on, but no Authenticator is attached; credentials are supplied
        // later to Transport.connect, as in testMailServer.
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", mailHost);

        // 设置代理
        addProxy(props);

        // 需要验证
        props.put("mail.smtp.auth", "true");
        // For the host compared here, STARTTLS is enabled but not required, so the connection
        // continues in plain text if the server does not offer it. Every other host gets an SSL
        // socket on the given port, with fallback to a plain socket turned off.
        if (enTlS) {
            //开启安全协议
            if ("smtp.office365.com".equals(mailHost)) {
                props.setProperty("mail.smtp.starttls.enable", "true");
                props.setProperty("mail.smtp.starttls.required", "false");
            } else {
                props.setProperty("mail.smtp.socketFactory.class",
                        "javax.net.ssl.SSLSocketFactory");
                props.setProperty("mail.smtp.socketFactory.fallback", "false");
                props.setProperty("mail.smtp.socketFactory.port", String.valueOf(port));
            }
        }

        // The port is set after the TLS block. It overwrites any port the first addProxy call
        // wrote, for proxy type "3".
        props.setProperty("mail.smtp.port", String.valueOf(port));

        // The second addProxy call runs after the port is set, so for proxy type "3" both
        // mail.smtp.host and mail.smtp.port end as the proxy values rather than the given port.
        addProxy(props);

        // Per-host overrides run last, so a configured entry can replace or remove any property
        // set above.
        addExtProperties(props, mailHost);

        return Session.getInstance(props);
    }

    /**
     * Reads the proxy settings and the mailProxyType switch from ImcConfigUtil. An unknown or
     * missing type, or a blank host or port for the chosen type, leaves props unchanged.
     */
    public static void addProxy(Properties props) {
        String socksHostProxy = ImcConfigUtil.getValue(CacheKeyEnum.EMAIL_SOCKS_HOST_PROXY);
        String socksPortProxy = ImcConfigUtil.getValue(CacheKeyEnum.EMAIL_SOCKS_PORT_PROXY);
        String httpHostProxy = ImcConfigUtil.getValue(CacheKeyEnum.EMAIL_SOCKS_HTTP_HOST_PROXY);
        String httpPortProxy = ImcConfigUtil.getValue(CacheKeyEnum.EMAIL_SOCKS_HTTP_PORT_PROXY);
        if ("2".equals(
                ImcConfigUtil.getValue("mailProxyType", "mailProxyType"))) {
            // Type "2" sends SMTP through an HTTP proxy, using the mail.smtp.proxy properties.
            if (StringUtils.isNotBlank(httpHostProxy) && StringUtils.isNotBlank(httpPortProxy)) {
                LOGGER.info("proxySession2");
                //设置http代理
                props.setProperty("mail.smtp.proxy.host", httpHostProxy);
                props.setProperty("mail.smtp.proxy.port", httpPortProxy);
            }
        } else if ("1".equals(
                ImcConfigUtil.getValue("mailProxyType", "mailProxyType"))) {
            // Type "1" writes SOCKS proxy host and port entries into the mail properties.
            if (StringUtils.isNotBlank(socksHostProxy) && StringUtils.isNotBlank(socksPortProxy)) {
                LOGGER.info("proxySession1");
                props.setProperty("proxySet", "true");
                props.setProperty("socksProxyHost", socksHostProxy);
                props.setProperty("socksProxyPort", socksPortProxy);
            }
        } else if ("3".equals(
                ImcConfigUtil.getValue("mailProxyType", "mailProxyType"))) {
            // Type "3" replaces the SMTP host and port with the HTTP proxy values, so the
            // connection goes directly to that address as if it were the mail server.
            if (StringUtils.isNotBlank(httpHostProxy) && StringUtils.isNotBlank(httpPortProxy)) {
                LOGGER.info("proxySession3");
                props.setProperty("mail.smtp.host", httpHostProxy);
                props.setProperty("mail.smtp.port", httpPortProxy);
            }
        }
    }

    /**
     * 动态配置邮件属性
     *
     * @param props
     * @param mailHost
     */
    public static void addExtProperties(Properties props, String mailHost) {
        // The config maps a mail host to a JSON object of property names and values. Lookup uses
        // the mailHost passed in, not any proxy host written into props.
        Map<String, String> requestHeader = ImcConfigUtil.getValue("bdm_mail_param");

        if (!CollectionUtils.isEmpty(requestHeader)) {
            String config = requestHeader.get(mailHost);

            if (!StringUtils.isEmpty(config)) {

                JSONObject jsonObject = JSONObject.parseObject(config);

                Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();

                // An empty-string value removes that property and a null value is skipped;
                // anything else is set as its toString. For example,
                // {"mail.smtp.timeout":5000,"mail.smtp.socketFactory.class":""} sets the timeout
                // to "5000" and drops the SSL socket factory.
                for (Map.Entry<String, Object> entry : entries) {
                    if ("".equals(entry.getValue())) {
                        props.remove(entry.getKey());
                    } else if (entry.getValue() != null) {
                        props.setProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when the login succeeds, otherwise a message naming the failure.
     */
    public static String testMailServer(String userName, String password, String mailHost, int port, boolean enTlS) {
        Session session = getEmailSession(mailHost, port, enTlS);
        try {

            // The connection attempt itself checks host, port, TLS, proxy and credentials
            // together; the transport is closed right after a successful login.
            Transport transport = session.getTransport("smtp");
            // 此处是验证邮箱用户信息
            transport.connect(userName, password);
            transport.close();
        } catch (AuthenticationFailedException afe) {
            LOGGER.error("用户验证失败", afe);
            return "用户验证失败";
        } catch (MessagingException e) {
            LOGGER.error("无法连接到服务器", e);
            return "无法连接到服务器";
        }
        return "";
    }

    /**
     * fields is a comma-separated list of field names with no trimming, so "a, b" looks up " b".
     * Headers come from nameMap without escaping, and a name missing from the map is printed as
     * "null".
     */
    public static String generateContentTable(String fields, List<DynamicObject> dynamicObjectList, Map<String, String> nameMap) {
        String[] fieldArray = fields.split(",");
        StringBuilder tableBuilder = new StringBuilder();
        tableBuilder.append("<div class=\"tableCont\" style=\"width: 100%;overflow:scroll hidden;border: 1px solid #999;\">");
        tableBuilder.append("<table style=\"border: 1px solid #999;border-collapse: collapse;margin: 0;\">");
        tableBuilder.append("<thead style=\"border-bottom: 1px solid #666;background-color: #eaeaea;\">");
        tableBuilder.append("<tr>");
        // Column order follows fields, both for headers and for each row's cells.
        for (String field : fieldArray) {
            tableBuilder.append("<th style=\"min-width: 160px;padding: 5px 0;color: #212121;border: 1px solid;flex-shrink: 0;\">");
            tableBuilder.append(nameMap.get(field));
            tableBuilder.append("</th>");
        }
        tableBuilder.append("</tr>");
        tableBuilder.append("</thead>");
        tableBuilder.append("<tbody>");
        // An empty list yields a table with the header row only.
        for (DynamicObject dynamicObject : dynamicObjectList) {
            tableBuilder.append("<tr>");
            for (String field : fieldArray) {
                tableBuilder.append("<td style=\"min-width: 160px;text-align: center;padding: 5px 0;color: #333;border: 1px solid;flex-shrink: 0;font-size:14px\">");
                // Each cell is formatted by optimiseValue and then escaped; a null value that
                // optimiseValue leaves as null prints as the text "null".
                Object value = dynamicObject.get(field);
                value = optimiseValue(field, value);
                tableBuilder.append(escapeHtml(String.valueOf(value)));
                tableBuilder.append("</td>");
            }
            tableBuilder.append("</tr>");
        }
        tableBuilder.append("</tbody>");
        tableBuilder.append("</table>");
        tableBuilder.append("</div>");
        return tableBuilder.toString();
    }

    /**
     * Builds a complete fixed HTML page with one six-column row per invoice. The zip download
     * placeholder "[&amp;zip文件下载地址&amp;]" is left in the page twice, for replacement afterwards
     * (for example by replacceKey2Value).
     */
    public static String generateDefaultContent(List<DynamicObject> dynamicObjectList) {
        StringBuilder tableBuilder = new StringBuilder();
        tableBuilder.append("<html lang=\"en\">\n" +
                "    <head>\n" +
                "        <meta charset=\"UTF-8\" />\n" +
                "        <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>\n" +
                "        <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\"/>\n" +
                "        <style type=\"text/css\">\n" +
                "            *{margin: 0;padding: 0;}\n" +
                "            body { width: 100%;background: #f8f8f8;padding: 0;margin: 0; }\n" +
                "            p { margin: 0; padding: 0; }\n" +
                "            .container {min-width: 1200px;margin: 0 auto;background: #f8f8f8; padding: 20px 5%; box-sizing: border-box;}\n" +
                "            .header {background: #5582f3;font-size: 14px;color: #d9d9d9;padding: 13px 150px;box-sizing: border-box;}\n" +
                "            .header img {height: 24px;width: auto;vertical-align: middle;}\n" +
                "            .content {width: 100%;margin: 0 auto; padding: 0 150px;box-sizing: border-box;}\n" +
                "            .content .linkCont {width: 100%;position: relative;}\n" +
                "            .content .linkCont .link_txt {width: 600px;}\n" +
                "            .content .linkCont .imgIcon {width: 120px;height: auto;font-size: 12px;color: #999;position: absolute;right: 10px;top: 10px;}\n" +
                "            .content .linkCont .imgIcon img {width: 120px;height: 120px;}\n" +
                "            .nav {font-size: 16px;font-weight: 600;color: #212121;margin-top: 40px;margin-bottom: 12px;}\n" +
                "            .tips {font-size: 14px;font-weight: 400;color: #212121;margin-bottom: 4px;}\n" +
                "            .title {font-size: 18px;font-weight: 600;color: #212121;}\n" +
                "            .box {\n" +
                "            background: #f2f6ff;\n" +
                "            padding: 16px 24px;\n" +
                "            margin-top: 8px;\n" +
                "            margin-bottom: 40px;\n" +
                "            border-radius: 8px;\n" +
                "            -webkit-border-radius: 8px;\n" +
                "            position: relative;\n" +
                "            }\n" +
                "            .box .box_title {font-size: 14px;font-weight: bold;margin-bottom: 10px;}\n" +
                "            .box .box-cont {color: #666;margin-bottom: 10px;font-size: 16px;}\n" +
                "            .box .box_tips {font-size: 16px;line-height: 26px;color: #666;}\n" +
                "            .link {margin-top: 16px;}\n" +
                "            .link .link_title {font-size: 14px;font-weight: bold;}\n" +
                "            .link .link_name {cursor: pointer;color: #3598ff;font-size: 16px;display: inline-block;width:850px}\n" +
                "            .link .link_name:hover {color: #86d9f0;}\n" +
                "            .box .box-txt {margin-left: 5px;color: #212121;}\n" +
                "            .second_title {color: #212121;font-weight: bold;}\n" +
                "            .table {\n" +
                "            width: 100%;\n" +
                "            font-size: 14px;\n" +
                "            line-height: 1.5;\n" +
                "            border-top: 1px solid #d9d9d9;\n" +
                "            border-left: 1px solid #d9d9d9;\n" +
                "            border-right: 1px solid #d9d9d9;\n" +
                "            margin-top: 8px;\n" +
                "            margin-left: 13px;\n" +
                "            margin-right: 18px;\n" +
                "            }\n" +
                "            .last-table {\n" +
                "            width: 100% !important;\n" +
                "            margin-left: 0 !important;\n" +
                "            }\n" +
                "            .table th {\n" +
                "            width: 50%;\n" +
                "            height: 38px;\n" +
                "            text-align: left;\n" +
                "            padding-left: 12px;\n" +
                "            font-size: 14px;\n" +
                "            color: #212121;\n" +
                "            font-weight: 400;\n" +
                "            border-bottom: 1px solid #d9d9d9;\n" +
                "            }\n" +
                "            .table-title {\n" +
                "            background: #f2f2f2;\n" +
                "            }\n" +
                "            .table-title:last-child {\n" +
                "            border-left: 1px solid #d9d9d9;;\n" +
                "            }\n" +
                "        </style>\n" +
                "    </head>\n" +
                "    <body>\n" +
                "        <div class='container'>\n" +
                "            <div class=\"contentTxt\" style=\"background: #fff;width: 1200px;margin: 0 auto;\">\n" +
                "                <div class='header'>\n" +
                "                    <img src=\"https://img.invoice-portal.example/static/gallery/img/digital/pic_logo.png\" alt=\"slogan\" />\n" +
                "                    <span style=\"display: inline-block;margin: 0 10px; width:1px;height: 12px;background-color: #d9d9d9;\"></span>\n" +
                "                    <span style=\"color:#fff\">用科技助力绿色财税新时代</span>\n" +
                "                </div>\n" +
                "                <div class='content'>\n" +
                "                    <p class='nav'>尊敬的用户, 您好</p>\n" +
                "                    \n" +
                "                    <p class='tips'>您申请的发票文件已经生成，发票信息如下所示:</p>\n" +
                "                    <table class='table last-table' cellspacing='0'>\n" +
                "                        <thead>\n" +
                "                            <tr>\n" +
                "                                <th class='table-title' style=\"width:30px\">#</th>\n" +
                "                                <th class='table-title' style=\"width:180px\">发票抬头</th>\n" +
                "                                <th class='table-title' style=\"width:100px\">开票金额</th>\n" +
                "                                <th class='table-title' style=\"width:100px\">发票代码</th>\n" +
                "                                <th class='table-title' style=\"width:90px\">发票号码</th>\n" +
                "                                <th class='table-title' style=\"width:120px\">开票时间</th>\n" +
                "                            </tr>\n" +
                "                            ");
        // Row cells sit inside the thead opened by the fixed header text, and the closing text
        // appended after the loop ends that thead and the table.
        for (int i = 0; i < dynamicObjectList.size(); i++) {
            DynamicObject dynamicObject = dynamicObjectList.get(i);
            tableBuilder.append("<tr>");
            // Rows are numbered from 1 for display.
            tableBuilder.append("<th style=\"width:30px\">").append(i + 1).append("</th>");
            // Text fields are escaped, and a missing field prints as "null".
            tableBuilder.append("<th style=\"width:180px\">").append(escapeHtml(String.valueOf((Object) dynamicObject.get("buyername")))).append("</th>");
            // The amount goes through the "amount" rule, so it must be a non-null BigDecimal and
            // shows two decimals, for example "1744.00".
            tableBuilder.append("<th style=\"width:90px\">").append(optimiseValue("invoiceamount",dynamicObject.get("invoiceamount"))).append("</th>");
            tableBuilder.append("<th style=\"width:100px\">").append(escapeHtml(String.valueOf((Object) dynamicObject.get("invoicecode")))).append("</th>");
            tableBuilder.append("<th style=\"width:100px\">").append(escapeHtml(String.valueOf((Object) dynamicObject.get("invoiceno")))).append("</th>");
            // A Date issue time is shown as yyyy-MM-dd; other values are appended unescaped as
            // returned.
            tableBuilder.append("<th style=\"width:120px\">").append(optimiseValue("issuetime",dynamicObject.get("issuetime"))).append("</th>");
            tableBuilder.append("</tr>");
        }
        tableBuilder.append("                </thead>\n" +
                "            </table>\n" +
                "            <p class='tips'>您申请的发票文件已经生成。</p>\n" +
                "        <div class=\"linkCont\">\n" +
                "            <div class=\"link_txt\">\n" +
                "                <p class=\"second_title\" style=\"margin-top:40px;margin-bottom: 8px;\">请点击下面的地址（有效期三个月）下载需要的格式，以便作为您维权凭证和报销凭证</p>\n" +
                "                <span class=\"tips\">如点击无效，请复制链接地址到浏览器中打开</span>\n" +
                "                <div class=\"link\">\n" +
                "                    <a class=\"link_name\" href='[&amp;zip文件下载地址&amp;]' target=\"_blank\">[&amp;zip文件下载地址&amp;]</a>\n" +
                "                </div>\n" +
                "            </div>\n" +
                "        </div>\n" +
                "\n" +
                "        <div class='box' style=\"margin-top:80px\">\n" +
                "            <p class=\"box_title\">温馨提示</p>\n" +
                "            <p class=\"box_tips\">OFD版式文件电子发票，需增值税电子发票OFD阅读器才能打开，点击下方链接下载阅读器：</p>\n" +
                "            <a class=\"box_tips\" href=\"https://guangdong.chinatax.gov.cn/gdsw/mmsw_xzfw/2022-11/23/content_bceb9b78d80e46a89d0b41a9abdf469e.shtml\" target=\"_blank\">https://guangdong.chinatax.gov.cn/gdsw/mmsw_xzfw/2022-11/23/content_bceb9b78d80e46a89d0b41a9abdf469e.shtml</a>\n" +
                "        </div>\n" +
                "    </div>\n" +
                "    <table\n" +
                "            class=\"footer\"\n" +
                "            style=\"background: #2a395d;padding-top: 32px;height: 170px;padding: 24px 148px;box-sizing: border-box;width: 100%;\"\n" +
                "    >\n" +
                "        <tbody>\n" +
                "            <tr>\n" +
                "                <td>\n" +
                "                    <a href=\"https://www.invoice-site.example\"><img src= \"https://img.invoice-portal.example/static/gallery/img/digital/banner.png\" alt=\"banner\"></a>\n" +
                "                </td>\n" +
                "            </tr>\n" +
                "        </tbody>\n" +
                "    </table>\n" +
                "</div>\n" +
                "        </div>\n" +
                "        </body>\n" +
                "        </html>");
        return tableBuilder.toString();
    }

    /**
     * String.replace already covers every non-overlapping occurrence. The recursive call runs only
     * if the key is still present afterwards, for example when inserted text next to surrounding
     * characters forms the key again.
     */
    public static String replacceKey2Value(String emailBody, String key, String uploadZipFileUrl) {
        emailBody = emailBody.replace(key, uploadZipFileUrl);
        if (emailBody.contains(key)) {
            emailBody = replacceKey2Value(emailBody, key, uploadZipFileUrl);
        }
        return emailBody;
    }
}
