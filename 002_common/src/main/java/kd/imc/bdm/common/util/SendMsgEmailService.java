/*
 * Sends invoice notifications by SMS and email and records the overall outcome on the invoice.
 * sendMultiMsgJson calls sendMultiPhone and then sendMultiEmail. Each splits a semicolon-separated
 * recipient list, sends to every entry and folds the per-recipient results into one flag: "-1"
 * nothing sent, "0" all succeeded, "1" all failed, "x" mixed, and for phone "4" SMS not permitted.
 * getPushStatus turns the pair of flags into a PushStatusEnum code, and that code is saved on the
 * invoice. Email goes either through SMTP using a matched bdm_mail setting, or to a remote HTTP
 * service through doPost, which encrypts the JSON body and attaches a token cached per seller tax
 * number. SMS goes through an EK SmsService when one is registered, otherwise through doPost with
 * a template code from getSmsCode. sendEmailZip is a separate path that posts a zip link and
 * invoice summaries and throws on failure.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.util.HttpClientUtils;
import kd.imc.bdm.common.constant.table.MailSettingConstant;
import kd.imc.bdm.common.dto.MultiSendResponseDTO;
import kd.imc.bdm.common.dto.SendStatusDTO;
import kd.imc.bdm.common.dto.aws.AwsConfigDTO;
import kd.imc.bdm.common.ek.EkServiceFactory;
import kd.imc.bdm.common.ek.service.SmsService;
import kd.imc.bdm.common.enums.CacheKeyEnum;
import kd.imc.bdm.common.enums.PushStatusEnum;
import kd.imc.bdm.common.enums.SmsBillStatusEnum;
import kd.imc.bdm.common.helper.AllEleAuthHelper;
import kd.imc.bdm.common.helper.DeviceHelper;
import kd.imc.bdm.common.helper.ImcLicenseServiceHelper;
import kd.imc.bdm.common.helper.InvoiceFileUrlInfoHelper;
import kd.imc.bdm.common.helper.MailSettingHelper;
import kd.imc.bdm.common.helper.MsgSendAuthHelper;
import kd.imc.bdm.common.helper.SchemeHelper;
import kd.imc.bdm.common.helper.UnitTestHelper;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.message.model.MsgResponse;
import kd.imc.bdm.common.model.InvoiceFileDataSource;
import kd.imc.bdm.common.model.InvoiceFileUrlInfo;
import kd.imc.bdm.common.model.InvoiceURLDataSource;
import kd.imc.bdm.common.service.AwsFpyService;
import kd.imc.bdm.common.service.PushFailMsgEmailService;

/**
 * All members are static. The only state shared between calls is the access token, which is kept
 * through CacheHelper under CACHE_KEY followed by the seller tax number.
 */
public class SendMsgEmailService {
    private static final Log LOGGER = LogFactory.getLog(SendMsgEmailService.class);

    /**
     * Relative path that getUrl joins to the configured base URL to request a token.
     */
    private static final String TOKEN_URL = "base/oauth/token";
    /**
     * SMS_URL and EMAIL_URL end with "access_token=", so doPost appends the token string directly.
     */
    private static final String SMS_URL = "m5/ismc/bill/send/sms?access_token=";
    private static final String EMAIL_URL = "m5/ismc/bill/send/email?access_token=";
    /**
     * Prefix of the cache key; the seller tax number is appended, so each tax number caches its
     * own token.
     */
    private static final String CACHE_KEY = "SmsEmailService_Token";

    /**
     * Endpoint used only by sendEmailZip; it takes the token from AwsFpyService, not from
     * getToken.
     */
    private static final String SEND_INVOICE_DOWNLOAD_EMAIL = "m5/bill/invoice/email/and/message/send/invoicedownloadurl?access_token=";

    //模板参数key
    private static final String[] fields = new String[]{"orderno", "salertaxno", "salername", "buyername", "issuetime", "totalamount", "invoiceamount", "issuesource", "totaltax", "invoicecode", "invoiceno", "invoicetype"};
    /**
     * These keys name link entries in the template data map; removeUrlByMailLinkFormat removes the
     * JPG, XML, PDF and OFD entries by the same names.
     */
    private static final String INVOICE_URL = "invoiceurl";
    private static final String JPG_URL = "jpgurl";
    private static final String XML_URL = "xmlurl";
    private static final String PDF_URL = "pdfurl";
    private static final String OFD_URL = "ofdurl";

    /**
     * Template code that getSmsCode returns when no audited, enabled SMS setting exists or none
     * matches the invoice.
     */
    public static final String DEFULT_CODE = "11886";

    /**
     * 发送手机号和邮箱
     *
     * @param phone 手机号
     * @param email 邮箱
     */
    public static String sendMultiMsg(DynamicObject invoiceDynamicObject, String phone, String email) {
        // Returns only the status string; the error messages that sendMultiMsgJson also places in
        // the JSON are dropped.
        return sendMultiMsgJson(invoiceDynamicObject, phone, email).getString("pushStatus");
    }

    /**
     * Runs the SMS step and then the email step, and returns JSON holding pushStatus plus
     * phoneErrorMsg and emailErrorMsg. A MsgException from either step stops the remaining work
     * and yields failed. In every case the invoice is saved with the status.
     */
    public static JSONObject sendMultiMsgJson(DynamicObject invoiceDynamicObject, String phone, String email) {
        // Stays empty only if something other than a MsgException leaves the try block; the
        // finally block then stores the empty string on the invoice.
        String pushStatus = "";
        JSONObject json = new JSONObject();
        try {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("sendPhone_" + invoiceDynamicObject.getString("invoiceno"));
                LOGGER.info("sendPhone_ " + phone + ", email " + email + "-1代表：填入的信息为空，4代表未开通短信权限，0：代表成功，1：代表失败，x:代表部分成功");
            }
            // The phone step sets pushtype "0" when a phone is given. The email step runs
            // afterwards and overwrites it with "1" or "2" when an email is given, so swapping the
            // two calls would lose the "2" (both) value.
            MultiSendResponseDTO phoneRespnse = sendMultiPhone(invoiceDynamicObject, phone);
            MultiSendResponseDTO emailResponse = sendMultiEmail(invoiceDynamicObject, phone, email);
            LOGGER.info(String.format("短信发送结果：%s,邮件发送结果：%s", JSONObject.toJSONString(phoneRespnse), JSONObject.toJSONString(emailResponse)));
            // getPushStatus fills the same json object, so the normal return carries its
            // pushStatus and error messages.
            pushStatus = getPushStatus(phoneRespnse, emailResponse, json);
        } catch (MsgException e) {
            LOGGER.error("sendMsg_开票推送短信邮件失败", e);
            // Either send method turns any inner exception into a MsgException. One from the phone
            // step skips the email step entirely, and the whole push counts as failed.
            pushStatus = PushStatusEnum.failed.getCode();
            json.put("pushStatus", pushStatus);
            return json;
        } finally {
            // The finally block runs before either return completes. The single save therefore
            // persists pushstatus together with the pushtype that the send methods set on the same
            // object.
            invoiceDynamicObject.set("pushstatus", pushStatus);
            SaveServiceHelper.save(new DynamicObject[]{invoiceDynamicObject});
        }
        return json;
    }

    /**
     * Overload for callers that need only the status; the error messages go into a JSON object
     * that is then discarded.
     */
    public static String getPushStatus(MultiSendResponseDTO phoneRespnse, MultiSendResponseDTO emailResponse) {
        return getPushStatus(phoneRespnse, emailResponse, new JSONObject());
    }

    public static String getPushStatus(MultiSendResponseDTO phoneRespnse, MultiSendResponseDTO emailResponse, JSONObject json) {
        // A missing response counts as "-1", the same flag as a blank recipient list.
        String phoneFlag = phoneRespnse == null ? "-1" : phoneRespnse.getFlag();
        String emailFlag = emailResponse == null ? "-1" : emailResponse.getFlag();
        String pushStatus;
        // The two flags are concatenated, phone first. For example, phone "0" with email "-1"
        // gives "0-1" (success), phone "4" with email "1" gives "41" (failed), and phone "x" with
        // email "0" gives "x0", which falls to the default case.
        String flag = phoneFlag + emailFlag;
        switch (flag) {
            case "00":
            case "40":
            case "-10":
            case "0-1":
                // Success means every channel that actually sent succeeded, while the other
                // channel was blank or, for phone, not permitted ("4").
                pushStatus = PushStatusEnum.success.getCode();
                break;
            case "11":
            case "-11":
            case "41":
            case "1-1":
                // Failed means every attempted channel failed, including when SMS was not
                // permitted and every email failed.
                pushStatus = PushStatusEnum.failed.getCode();
                break;
            case "4-1":
            case "-1-1":
                // None means no email was given and the phone was either blank or not permitted.
                pushStatus = PushStatusEnum.none.getCode();
                break;
            default:
                // Covers every remaining pair: a mixed "x" on either side, and a split such as
                // "01" or "10" where one channel succeeded and the other failed.
                pushStatus = PushStatusEnum.part_success.getCode();
                break;
        }
        // Error messages are added only for channels that returned a response. For email this is
        // the message of the last address that did not succeed.
        json.put("pushStatus", pushStatus);
        if (null != emailResponse) {
            json.put("emailErrorMsg", emailResponse.getErrorMsg());
        }
        if (null != phoneRespnse) {
            json.put("phoneErrorMsg", phoneRespnse.getErrorMsg());
        }
        return pushStatus;
    }

    /**
     * Sends to each semicolon-separated address through emailOneDefaultOrBySelf and returns the
     * folded flag, the per-address statuses and the last failure message. It also sets pushtype on
     * the invoice, which the caller saves.
     */
    public static MultiSendResponseDTO sendMultiEmail(final DynamicObject invoice, final String phone, final String email) {
        MultiSendResponseDTO sendResponse = new MultiSendResponseDTO();
        ArrayList<SendStatusDTO> statusList = new ArrayList<>();
        sendResponse.setPhonesStatus(statusList);
        // Stays "-1" only when the email string is blank, because a non-blank string always yields
        // at least one address to attempt.
        String emailFlag = "-1";// 不发送邮件 1: 失败，0：成功
        try {
            //拆分email
            if (!StringUtils.isEmpty(email)) {
                // String.split drops trailing empty pieces, so "a@x;" gives one address.
                // "a@x;;b@y" gives an empty middle entry, which is still attempted and usually
                // fails.
                String[] split = email.split(";");
                for (String emailSplit : split) {
                    MsgResponse response = emailOneDefaultOrBySelf(invoice, emailSplit);
                    // Defaults to failure, so a null response counts as "1".
                    String oneEmailFlag = "1";
                    if (null != response) {
                        LOGGER.info(String.format("emailResponse:%s", JSONObject.toJSONString(response)));
                        // Success is the literal code "0000"; any other code, including an empty
                        // one, counts as failure.
                        oneEmailFlag = "0000".equals(response.getErrorCode()) ? "0" : "1";
                        if (!ErrorType.SUCCESS.getCode().equals(response.getErrorCode())) {
                            // Each failing address overwrites the previous message, so only the
                            // last failure's message survives.
                            sendResponse.setErrorMsg(response.getErrorMsg());
                        }
                    }
                    // The first address sets the flag. After that, any differing result turns it
                    // into "x", and "x" is never reset because no single result equals "x". For
                    // example, results 0, 0, 1 give flags "0", "0", then "x".
                    if (emailFlag.equals("-1")) {
                        emailFlag = oneEmailFlag;
                    }
                    if (!emailFlag.equals(oneEmailFlag)) {
                        emailFlag = "x";
                    }
                    //邮件详情保存
                    statusList.add(new SendStatusDTO(emailSplit, oneEmailFlag));
                }
                // Marks email as the push channel; the next check upgrades it to "2" when a phone
                // was also supplied.
                invoice.set("pushtype", "1");//邮件
            }
            if (!StringUtils.isEmpty(email) && !StringUtils.isEmpty(phone)) {
                invoice.set("pushtype", "2");//短信和邮件
            }
        } catch (Exception e) {
            LOGGER.error("发送邮件失败", e);
            // Any failure in the loop becomes a MsgException, which sendMultiMsgJson turns into a
            // failed status for the whole push.
            throw new MsgException(e, ResManager.loadKDString("发送邮件失败", "SendMsgEmailService_148", "imc-bdm-common"));
        }
        sendResponse.setFlag(emailFlag);
        return sendResponse;
    }

    /**
     * 发送短信
     */
    public static MultiSendResponseDTO sendMultiPhone(final DynamicObject dObject, final String phone) {
        // Returns flag "-1" for a blank phone and "4" when SMS is not permitted; otherwise it
        // returns the folded result of one sendOneSms call per semicolon-separated number.
        MultiSendResponseDTO status = new MultiSendResponseDTO();
        ArrayList<SendStatusDTO> statusList = new ArrayList<>();
        status.setPhonesStatus(statusList);
        String phoneFlag = "-1";
        try {
            if (!StringUtils.isEmpty(phone)) {
                // When an EK SmsService is registered, the organisation and licence checks below
                // are not needed for sending.
                boolean isEkSms = EkServiceFactory.getSmsService() != null;
                //短信使用权限
                boolean msgSendAuthByTaxNo = MsgSendAuthHelper.msgSendAuthByOrgId(DynamicObjectUtil.getDynamicObjectLongValue(dObject.get("orgid")));
                LOGGER.info(String.format("sendPhone 是否开启短信权限%s", msgSendAuthByTaxNo));
                //短信许可权限
                int invoiceMsgAuth = ImcLicenseServiceHelper.getInvoiceMsgAuth();
                LOGGER.info(String.format("sendPhone 是否开启短信许可权限%s", invoiceMsgAuth));
                // 未开通短信权限
                if (!isEkSms && (!msgSendAuthByTaxNo || invoiceMsgAuth <= 0)) {
                    //未开短信权限
                    phoneFlag = "4";
                } else {
                    // Reached when an EK service exists, or when the organisation is authorised
                    // and the licence count is positive. Otherwise flag "4" is reported and
                    // nothing is sent.
                    String[] phoneArray = phone.split(";");
                    for (String onePhone : phoneArray) {
                        MsgResponse response = sendOneSms(dObject, onePhone);
                        String onePhoneFlag = "1";
                        if (null != response) {
                            onePhoneFlag = "0000".equals(response.getErrorCode()) ? "0" : "1";
                            LOGGER.info(String.format("phoneResponse:%s", JSONObject.toJSONString(response)));
                        }
                        statusList.add(new SendStatusDTO(onePhone, onePhoneFlag));
                        // Same folding as for email. For example, results 1, 0 give "1" and then
                        // "x".
                        if (phoneFlag.equals("-1")) {
                            phoneFlag = onePhoneFlag;
                        }
                        if (!phoneFlag.equals(onePhoneFlag)) {
                            phoneFlag = "x";
                        }
                    }
                }
                // Set whenever a phone was supplied, even when sending was not permitted;
                // sendMultiEmail may overwrite it afterwards.
                dObject.set("pushtype", "0");//短信
            }
        } catch (Exception e) {
            LOGGER.error("发送短信失败", e);
            // Wraps any failure, including a failure in the authorisation lookups, so the caller
            // marks the whole push failed.
            throw new MsgException(e, ResManager.loadKDString("发送短信失败", "SendMsgEmailService_151", "imc-bdm-common"));
        }
        status.setFlag(phoneFlag);
        return status;
    }

    /**
     * Sends one SMS and returns a response instead of throwing. Every caught failure becomes an
     * error code on the response, and the outcome is passed to PushFailMsgEmailService with
     * channel "sms".
     */
    public static MsgResponse sendOneSms(DynamicObject invoice, String phone) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("sendSms-" + phone);
        }
        // A null phone falls back to the invoice's buyer phone. sendMultiPhone never passes null,
        // since split always yields strings.
        if (phone == null) {
            phone = invoice.getString("buyerphone");
        }
        MsgResponse response = new MsgResponse();
        try {
            Map<String, Object> reqData = new HashMap<>();
            String smsCode;

            // An invalid number raises a plain Exception. The generic catch below turns it into
            // code "0005" with a generic SMS failure message, so the detailed text reaches only
            // the log.
            if (!RegexUtil.isMobile(phone)) {
                throw new Exception(String.format(ResManager.loadKDString("发票编号：%1$s手机号码不正确：%2$s", "SendMsgEmailService_192", "imc-bdm-common"), invoice.getString("invoiceno"), phone));
            }
            SmsService smsService = EkServiceFactory.getSmsService();
            // With an EK service its response is used as is; the template code, file links and
            // encrypted post below are skipped.
            if (smsService != null) {
                // 调用EK短信接口
                response = smsService.sendSms(invoice, phone);
            } else {
                // getSmsCode picks the template by setting priority and filter match, and falls
                // back to DEFULT_CODE.
                smsCode = SendMsgEmailService.getSmsCode(invoice);
                reqData.put("phone", phone);
                reqData.put("smsCode", smsCode);

                // File links are looked up by the invoice's order number.
                InvoiceFileUrlInfo fileUrlInfo = InvoiceFileUrlInfoHelper.getFileUrlInfo(invoice.getString("orderno"));
                Map<String, Object> data = new HashMap<>();
                // For all-electronic invoices the main link follows the enterprise's preferred
                // file type; other invoices use the plain file URL.
                String invoiceUrl = getFileType(invoice, fileUrlInfo);
                data.put(INVOICE_URL, invoiceUrl);
                data.put(JPG_URL, fileUrlInfo.getSnapshotUrl());

                // Only all-electronic invoices get separate XML, PDF and OFD links; others send
                // just the main link and the snapshot.
                if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) {
                    data.put(XML_URL, fileUrlInfo.getXmlUrl());
                    data.put(PDF_URL, fileUrlInfo.getPdfUrl());
                    data.put(OFD_URL, fileUrlInfo.getFileUrl());
                }

                // Copies the template fields from the invoice. issuetime is formatted when it is a
                // Date. issuesource is not copied; it only sets filetype: "0", "3" or "12" give
                // "ofd", "1" or "2" give "pdf", and any other value leaves filetype absent. All
                // other keys are copied as is, including null values.
                for (String key : fields) {
                    Object value = invoice.get(key);
                    if ("issuetime".equals(key) && value instanceof Date) {
                        Date date = (Date) value;
                        data.put(key, DateUtils.format(date));
                    } else if ("issuesource".equalsIgnoreCase(key)) {
                        //OFD
                        if (value.equals("0") || value.equals("3")
                                || value.equals("12")) {
                            data.put("filetype", "ofd");
                        } else if (value.equals("1") || value.equals("2")) {
                            data.put("filetype", "pdf");
                        }
                    } else {
                        data.put(key, value);
                    }
                }
                reqData.put("data", data);
                // Repeated at the top level because doPost reads salertaxno from there to choose
                // the remote configuration and the token cache entry.
                reqData.put("salertaxno", invoice.getString("salertaxno"));
                response = doPost(SMS_URL, reqData, phone);
            }
        } catch (MsgException e) {
            // A MsgException from doPost, such as code "0002" when no token was obtained, keeps
            // its own code and message.
            LOGGER.error("sendSmsFailed " + e.getErrorMsg());
            response.setErrorCode(e.getErrorCode());
            response.setErrorMsg(e.getErrorMsg());
        } catch (Exception e) {
            LOGGER.error("sendSmsFailed ", e);
            // Every other failure, including an invalid phone number, gets code "0005".
            response.setErrorCode("0005");
            response.setErrorMsg("短信发送失败");
        }
        //发送失败 记录失败开票数据
        PushFailMsgEmailService.saveFailMsgEmail(response, invoice, phone, "sms");
        // The failure-record call above runs after both success and caught failures, with the
        // number actually used. The caller reads success only from the response's error code.
        return response;
    }

    /**
     * Starts from the generic file URL. For all-electronic invoices it looks up the seller
     * enterprise by tax number and its bdm_send_epinfo_setting. fileType "0" selects PDF, "2" XML,
     * "3" the snapshot, and an empty value PDF. Any other value, or a missing setting, keeps the
     * generic URL.
     */
    private static String getFileType(DynamicObject invoice, InvoiceFileUrlInfo fileUrlInfo) {
        String invoiceUrl = fileUrlInfo.getFileUrl();
        if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) {
            DynamicObject epInfo = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "",
                    new QFilter("number", "=", invoice.getString("salertaxno")).toArray());
            QFilter filter = new QFilter("epinfo", "=", epInfo.getPkValue());
            // All properties of the setting are loaded, although only fileType is read here.
            DynamicObject msgSettingDO = BusinessDataServiceHelper.loadSingle("bdm_send_epinfo_setting", PropertieUtil.getAllPropertiesSplitByComma("bdm_send_epinfo_setting"), filter.toArray());
            //按企业设置的文件类型选择链接
            if (msgSettingDO != null) {
                String fileType = msgSettingDO.getString("fileType");
                if ("0".equals(fileType)) {
                    invoiceUrl = fileUrlInfo.getPdfUrl();
                } else if ("2".equals(fileType)) {
                    invoiceUrl = fileUrlInfo.getXmlUrl();
                } else if ("3".equals(fileType)) {
                    invoiceUrl = fileUrlInfo.getSnapshotUrl();
                } else if (StringUtils.isEmpty(fileType)) {
                    //fileType 为空默认pdf
                    invoiceUrl = fileUrlInfo.getPdfUrl();
                }
            }
        }
        return invoiceUrl;
    }

    /**
     * Returns the dxnrid of the first matching SMS template, trying settings in priority order, or
     * DEFULT_CODE when none is loaded or none matches.
     */
    public static String getSmsCode(DynamicObject invoice) {
        //根据优先级筛选对应短信模板
        QFilter qFilter = new QFilter("billstatus", "=", String.valueOf(SmsBillStatusEnum.AUDIT_SUCCESS.getStatus()));//已审核
        qFilter.and("status", "=", "1");//启用
        // Only settings that are both audited and enabled ("1") are candidates.
        DynamicObject[] smsSettings = BusinessDataServiceHelper.load("bdm_sms_setting", "id,billno,filtertag,priority,dxnrid", qFilter.toArray());
        if (0 == smsSettings.length) {
            return DEFULT_CODE;
        }

        // Sorted by ascending priority, so a setting with priority 1 is tried before one with
        // priority 2.
        List<DynamicObject> smsSettingList = Arrays.stream(smsSettings).sorted(Comparator.nullsLast(Comparator.comparing(e -> e.getInt("priority")))).collect(Collectors.toList());
        for (DynamicObject smsSetting : smsSettingList) {
            String filterTag = smsSetting.getString("filtertag");
            Object invoicePkValue = invoice.getPkValue();
            // Each candidate costs one query: the invoice's own id combined with the setting's
            // filter tag on sim_vatinvoice. A row back means the invoice satisfies that setting's
            // conditions.
            QFilter filter1 = new QFilter("id", "=", invoicePkValue);
            //按模板的过滤条件匹配发票
            filter1.and(SchemeHelper.getQFilerByTag(filterTag, "sim_vatinvoice"));
            DynamicObject matchedInvoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", "id", filter1.toArray());
            if (null != matchedInvoice) {
                return smsSetting.getString("dxnrid");
            }
        }
        // No candidate's filter matched this invoice.
        return DEFULT_CODE;
    }

    /**
     * orgid may hold a loaded reference object or a raw id. Both are reduced to a long id before
     * the organisation lookup.
     */
    private static DynamicObject getEpInfoOrg(DynamicObject invoice) {
        DynamicObject epInfoByOrg;
        if (invoice.get("orgid") instanceof DynamicObject) {
            epInfoByOrg = TaxUtils.getOrgDynamicObject(invoice.getDynamicObject("orgid").getLong("id"));
        } else {
            epInfoByOrg = TaxUtils.getOrgDynamicObject(invoice.getLong("orgid"));
        }
        return epInfoByOrg;
    }

    /**
     * Returns the id of the first enabled setting that has an items row whose epinfo key equals
     * epId. Otherwise it returns the id of the first enabled setting numbered "YZYXSZ01_s", or ""
     * when neither exists or the array is empty.
     */
    private static String matchMailSettingIdByEpId(final DynamicObject[] enableMailSettings, String epId) {
        String mailSettingId = "";
        if (null != enableMailSettings && 0 != enableMailSettings.length) {
            for (DynamicObject enableMailSetting : enableMailSettings) {
                DynamicObjectCollection items = enableMailSetting.getDynamicObjectCollection("items");
                for (DynamicObject item : items) {
                    DynamicObject epInfoObj = item.getDynamicObject("epinfo");
                    // Keys are compared as strings, so epId must be in the same text form that
                    // String.valueOf gives for the key.
                    if (null == epInfoObj || !epId.equals(String.valueOf(epInfoObj.getPkValue()))) {
                        continue;
                    }
                    mailSettingId = enableMailSetting.getString("id");
                    return mailSettingId;
                }
            }
            // Fallback, used only when no setting lists the enterprise explicitly.
            List<DynamicObject> defaultMailSettings = Arrays.stream(enableMailSettings).filter(a -> a.getString("number").equals("YZYXSZ01_s")).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(defaultMailSettings)) {
                mailSettingId = String.valueOf(defaultMailSettings.get(0).getPkValue());
            }
            return mailSettingId;
        }
        return mailSettingId;
    }

    /**
     * 根据发票匹配邮箱设置
     */
    public static String matchMailSettingByInvoice(DynamicObject invoice) {
        // Maps an invoice to the id of an enabled bdm_mail setting via its organisation's
        // enterprise record. It returns null and logs the reason when the organisation, the
        // enterprise, any enabled setting or a match is missing.
        DynamicObject epInfoByOrg = getEpInfoOrg(invoice);
        if (null == epInfoByOrg) {
            LOGGER.info(String.format("发票代码:%s,发票号码:%s,未找到开票企业信息", invoice.getString("invoicecode"), invoice.getString("invoiceno")));
            return null;
        }
        DynamicObject epBaseInfo = epInfoByOrg.getDynamicObject("epinfo");
        if (null == epBaseInfo) {
            LOGGER.info(String.format("发票代码:%s,发票号码:%s,未找到开票企业信息", invoice.getString("invoicecode"), invoice.getString("invoiceno")));
            return null;
        }
        // The enterprise key as text, compared against each setting's item rows.
        String epId = epBaseInfo.getPkValue().toString();
        // Loads every property so that the items entries with epinfo are available to
        // matchMailSettingIdByEpId.
        String allPropertiesSplitByComma = PropertieUtil.getAllPropertiesSplitByComma("bdm_mail", true);
        QFilter[] enableFilters = new QFilter("status", "=", MailSettingConstant.Status.ENABLE.getValue()).toArray();
        DynamicObject[] enableMailSettings = BusinessDataServiceHelper.load("bdm_mail", allPropertiesSplitByComma, enableFilters);
        if (null == enableMailSettings || 0 == enableMailSettings.length) {
            LOGGER.info(String.format("发票代码:%s,发票号码:%s,未找到启用状态的邮件设置", invoice.getString("invoicecode"), invoice.getString("invoiceno")));
            return null;
        }
        String mailSettingId = matchMailSettingIdByEpId(enableMailSettings, epId);
        // The "" from matchMailSettingIdByEpId becomes null here, so callers only need a null
        // check.
        if (StringUtils.isEmpty(mailSettingId)) {
            LOGGER.info(String.format("发票代码:%s,发票号码:%s,未匹配到启用状态的邮件设置", invoice.getString("invoicecode"), invoice.getString("invoiceno")));
            return null;
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("发票代码:%s,发票号码:%s,重发自定义邮箱bdm_mail_settings——id:%s", invoice.getString("invoicecode"), invoice.getString("invoiceno"), mailSettingId));
        }
        return mailSettingId;
    }

    /**
     * Sends to each semicolon-separated address and folds the results like sendMultiEmail. Mixed
     * results return a new FAIL response saying the push partly succeeded; otherwise it returns
     * the last address's response. For example, results success, success return the second
     * success, and failure, failure return the second failure.
     */
    public static MsgResponse emailMultiDefaultOrBySelf(final DynamicObject invoice, String email) {
        //拆分email
        String[] split = email.split(";");
        MsgResponse response = null;
        String emailFlag = "-1";// 不发送邮件 1: 失败，0：成功
        for (String emailSplit : split) {
            response = emailOneDefaultOrBySelf(invoice, emailSplit);
            String oneEmailFlag = "1";
            if (null != response) {
                LOGGER.info(String.format("emailResponse:%s", JSONObject.toJSONString(response)));
                oneEmailFlag = "0000".equals(response.getErrorCode()) ? "0" : "1";
            }
            if (emailFlag.equals("-1")) {
                emailFlag = oneEmailFlag;
            }
            if (!emailFlag.equals(oneEmailFlag)) {
                emailFlag = "x";
            }
        }
        if ("x".equals(emailFlag)) {
            return new MsgResponse(ErrorType.FAIL.getCode(), ResManager.loadKDString("部分推送成功", "SendMsgEmailService_158", "imc-bdm-common"));
        }
        return response;
    }


    /**
     * 重发邮件/开票自动推送邮件
     *
     * @param invoice 发票实体
     * @param email   email
     * @return 发送结果
     */
    public static MsgResponse emailOneDefaultOrBySelf(final DynamicObject invoice, String email) {
        // Chooses the sending route from the invoice's mail setting. A custom-mail option sends
        // over SMTP, or through the remote service when modernauth is on, using either the
        // built-in HTML body or the setting's own template. Any other option sends through the
        // remote email endpoint. Every path ends by passing the response to
        // PushFailMsgEmailService with channel "email".
        String mailSettingId = matchMailSettingByInvoice(invoice);
        MsgResponse msgResponse = null;
        String invoiceCode = invoice.getString("invoicecode");
        String invoiceNo = invoice.getString("invoiceno");

        // Attachment candidates are built before the setting is known and are used only on the
        // attachment-sending branches.
        Map<String, String> attachedMap = initAttachedMap(invoice, invoiceCode, invoiceNo);
        if (null != mailSettingId) {
            // The id string from matchMailSettingByInvoice is loaded back as a full bdm_mail
            // object.
            DynamicObject emailObject = BusinessDataServiceHelper.loadSingle(mailSettingId, "bdm_mail");
            if (emailObject != null) {
                // Used only by the external-service branch, to prune the links sent to the remote
                // template.
                String mailLinkFormat = getMailLinkFormat(invoice, emailObject);
                String isEmail = emailObject.getString("sendinvoiceoption");
                boolean isSendAttachement = emailObject.getBoolean("attachementsend");
                //1,自定义邮件
                if (isEmail.equals(MailSettingConstant.SendInvoiceOption.CUSTOM_MAIL.getValue())) {
                    // The title is resolved from the setting first. The default-style branch then
                    // replaces it with a fixed title, so mailtitle applies only to the custom
                    // style.
                    String template = emailObject.getString("mailtempoption");
                    String emailTitle = MailSettingHelper.replacePlaceholder(emailObject.getString("mailtitle"), invoice, Boolean.TRUE);
                    if (template.equals(MailSettingConstant.MailTempOption.DEFAULT_STYLE.getValue())) {
                        // The built-in HTML is filled from the invoice's own URL fields, not from
                        // InvoiceFileUrlInfo.
                        String emailTemp = makeHtmlTemp(invoice);
                        emailTitle = ResManager.loadKDString("【示例票务平台】您申请的发票数据已送达", "SendMsgEmailService_159", "imc-bdm-common");

                        if (isSendAttachement) {
                            msgResponse = sendAttachementEmailBySelf(email, emailTitle, emailTemp, attachedMap, emailObject);
                        } else {
                            msgResponse = sendEmailBySelf(emailTemp, email, emailObject, emailTitle);
                        }

                    } else if (template.equals(MailSettingConstant.MailTempOption.CUSTOM_STYLE.getValue())) {
                        // Placeholders in the stored body are replaced from the invoice values.
                        String mailTempDataBase = MailSettingHelper.replacePlaceholder(emailObject.getString("mailbody_tag"), invoice, Boolean.FALSE);

                        if (isSendAttachement) {
                            msgResponse = sendAttachementEmailBySelf(email, emailTitle, mailTempDataBase, attachedMap, emailObject);
                        } else {
                            msgResponse = sendEmailBySelf(mailTempDataBase, email, emailObject, emailTitle);
                        }

                    }
                    // A template option matching neither style leaves no response, which the null
                    // check below turns into the "no matching setting" error.
                    if (msgResponse == null) {
                        LOGGER.info("未匹配到邮模版");
                    }
                }
                //2,调用外部服务发送邮件
                else {
                    // External sending: the remote template receives the invoice data, pruned by
                    // the link format, plus the attachment flag.
                    msgResponse = sendEmail(invoice, email, mailLinkFormat, isSendAttachement);
                }
            }
        }
        //3,邮箱没有匹配到邮箱设置。收件人邮箱为空。邮件信息存在空缺
        if (msgResponse == null) {
            // Covers a missing setting, a setting that failed to load and an unknown template
            // option. All get code "0005" and the same message.
            msgResponse = new MsgResponse();
            msgResponse.setErrorMsg(ResManager.loadKDString("所选发票组织下未找到匹配的邮箱设置", "SendMsgEmailService_161", "imc-bdm-common"));
            msgResponse.setErrorCode("0005");
        }
        // Runs for successes too; the response and the address go to the failure-record service
        // together.
        PushFailMsgEmailService.saveFailMsgEmail(msgResponse, invoice, email, "email");
        return msgResponse;
    }

    /**
     * Maps each file URL to an attachment name made of the invoice code and number plus an
     * extension. All-electronic invoices add the XML file as ".zip", the PDF and the OFD. Others
     * add fileurl once, as ".ofd" for OFD devices and ".pdf" otherwise. Because URLs are the keys,
     * two fields holding the same URL yield one attachment.
     */
    private static Map<String, String> initAttachedMap(DynamicObject invoice, String invoiceCode, String invoiceNo) {
        Map<String, String> attachedMap = new HashMap<>();
        //全电文件生成
        if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) {
            if (StringUtils.isNotEmpty(invoice.getString("xmlfileurl"))) {
                attachedMap.put(invoice.getString("xmlfileurl"), invoiceCode + invoiceNo + ".zip");
            }
            if (StringUtils.isNotEmpty(invoice.getString("pdffileurl"))) {
                attachedMap.put(invoice.getString("pdffileurl"), invoiceCode + invoiceNo + ".pdf");
            }
            if (StringUtils.isNotEmpty(invoice.getString("fileurl"))) {
                attachedMap.put(invoice.getString("fileurl"), invoiceCode + invoiceNo + ".ofd");
            }
        } else {
            if (DeviceHelper.isOfdDevice(invoice.getString("issuesource"))) {
                if (StringUtils.isNotEmpty(invoice.getString("fileurl"))) {
                    attachedMap.put(invoice.getString("fileurl"), invoiceCode + invoiceNo + ".ofd");
                }
            } else {
                if (StringUtils.isNotEmpty(invoice.getString("fileurl"))) {
                    attachedMap.put(invoice.getString("fileurl"), invoiceCode + invoiceNo + ".pdf");
                }
            }
        }
        return attachedMap;
    }

    /**
     * Returns the configured link format only for all-electronic invoices that are not paper, with
     * a default-style template and a maillinkformat field on the setting. Null in every other
     * case, which leaves all links in place.
     */
    private static String getMailLinkFormat(DynamicObject invoice, DynamicObject emailObject) {
        //全电发票且非全电纸票时按邮件链接格式展示 URL
        if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype")) && !AllEleAuthHelper.isElePaper(invoice.get("iselepaper"))) {
            String template = emailObject.getString("mailtempoption");
            if (!MailSettingConstant.MailTempOption.DEFAULT_STYLE.getValue().equals(template)) {
                return null;
            }
            if (!DynamicObjectUtil.checkDynamicObjectHasField(emailObject, "maillinkformat")) {
                return null;
            }
            return emailObject.getString("maillinkformat");
        }
        return null;
    }

    /**
     * 使用本服务器自己SMTP服务发邮件
     *
     * @param content     邮件html内容
     * @param email       收件人
     * @param emailObject 邮箱设置基础资料dynamicobject
     * @return msgResponse
     */
    public static MsgResponse sendEmailBySelf(String content, String email, DynamicObject emailObject, String emailTitle) {
        // Sends one HTML email over SMTP with the setting's server, port, SSL flag and
        // credentials. With modernauth it delegates to the remote service, without attachments.
        // Failures become error codes, not exceptions.
        LOGGER.info("sendEmail_sendEmailBySelf_" + email);
        if (emailObject.getBoolean("modernauth")) {
            return sendEmailByModernAuth(email, emailTitle, content, null);
        }
        MsgResponse response = new MsgResponse();
        String serverAddress = emailObject.getString("serveraddress");
        int port = emailObject.getInt("port");
        boolean ssl = emailObject.getBoolean("ssl");
        String userName = emailObject.getString("username");
        String passwd = emailObject.getString("password");
        // A blank sender display name is replaced with a fixed default name.
        String clientname = StringUtils.isBlank(emailObject.getString("clientname")) ? "示例平台" : emailObject.getString("clientname");
        // The session comes from MailSettingHelper, unlike the attachment path, which builds its
        // own through getSession.
        Session emailSession = MailSettingHelper.getEmailSession(serverAddress, port, ssl);
        try {
            MimeMessage message = createMimeMessage(emailSession, userName, email, content, emailTitle, clientname);
            // 3、创建邮件的传输对象
            Transport transport = emailSession.getTransport();
            transport.connect(userName, passwd);
            // 5、发送邮件
            transport.sendMessage(message, message.getAllRecipients());
            // 6、关闭连接
            transport.close();
            // "0000" is the code that sendMultiEmail and emailMultiDefaultOrBySelf treat as
            // success.
            response.setErrorCode("0000");
            response.setErrorMsg(ResManager.loadKDString("邮件发送成功", "SendMsgEmailService_163", "imc-bdm-common"));
            LOGGER.info("sendEmail_sendEmailBySelf_success");
        } catch (MsgException e) {
            LOGGER.error("sendEmail_sendEmailBySelf_MsgException", e.getErrorMsg());
            response.setErrorCode(e.getErrorCode());
            response.setErrorMsg(e.getErrorMsg());
        } catch (Exception e) {
            LOGGER.error("sendEmail_sendEmailBySelf_失败 ", e);
            response.setErrorCode("0005");
            response.setErrorMsg(ResManager.loadKDString("邮件发送失败", "SendMsgEmailService_165", "imc-bdm-common"));
        }
        return response;
    }

    /**
     * Builds a single-recipient HTML message. The sender name, recipient display name and subject
     * are encoded as UTF-8, and the recipient is always shown with the fixed name "我". saveChanges
     * updates the headers before the message is handed to a transport. receiveMail must be one
     * address; callers split lists beforehand.
     */
    public static MimeMessage createMimeMessage(Session session, String sendMail, String receiveMail, String content, String emailTitle, String clientname) throws Exception {
        // 1、创建一封邮件
        MimeMessage message = new MimeMessage(session);
        // 2、From: 发件人
        message.setFrom(new InternetAddress(sendMail, clientname, "UTF-8"));
        // 3、To: 收件人
        message.setRecipient(MimeMessage.RecipientType.TO, new InternetAddress(receiveMail, "我", "UTF-8"));
        // 4、Subject: 邮件主题
        message.setSubject(emailTitle, "UTF-8");
        // 5、Content: 邮件正文（可以使用html标签）
        message.setContent(content, "text/html;charset=UTF-8");
        // 6、设置发信时间
        message.setSentDate(new Date());
        // 7、保存设置
        message.saveChanges();
        return message;
    }

    /**
     * 调用外部服务api发邮件
     *
     * @param invoice 发票实体
     * @param email   email
     * @return 发送结果
     */
    public static MsgResponse sendEmail(DynamicObject invoice, String email, String mailLinkFormat, boolean isSendAttachement) {
        // Posts one email request to the remote service using the "ismc" template and returns its
        // response. A null address falls back to the invoice's buyer email. Failures are caught
        // and returned as codes.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("sendEmail_" + email);
        }
        if (email == null) {
            email = invoice.getString("buyeremail");
        }
        MsgResponse response = new MsgResponse();
        try {
            Map<String, Object> reqData = new HashMap<>();
            reqData.put("templateType", "ismc");
            reqData.put("email", email);
            // The data map carries the file links, the invoice fields and, when requested, the
            // attachment flag.
            reqData.put("data", getDataMapByInvoice(invoice, mailLinkFormat, isSendAttachement));
            // reqData has no top-level salertaxno here, so doPost and getToken receive null as the
            // tax number.
            response = doPost(EMAIL_URL, reqData, email);
        } catch (MsgException e) {
            LOGGER.error("sendEmail_邮件发送失败", e);
            response.setErrorCode(e.getErrorCode());
            response.setErrorMsg(e.getErrorMsg());
        } catch (Exception e) {
            LOGGER.error("sendEmail_邮件发送失败", e);
            response.setErrorCode("0005");
            response.setErrorMsg("邮件发送失败");
        }
        return response;
    }

    /**
     * Starts with all four links plus the generic file URL, then copies the invoice fields.
     * issuesource decides filetype: all-electronic invoices get "ofd", an ofdurl and no
     * invoiceurl; OFD devices get "ofd" and an ofdurl; the rest get "pdf", with pdfurl overwritten
     * by the generic file URL. The link format then prunes the result.
     */
    private static Map<String, Object> getDataMapByInvoice(DynamicObject invoice, String mailLinkFormat, boolean isSendAttachement) {
        InvoiceFileUrlInfo fileUrlInfo = InvoiceFileUrlInfoHelper.getFileUrlInfo(invoice.getString("orderno"));
        Map<String, Object> data = new HashMap<>();
        data.put(INVOICE_URL, fileUrlInfo.getFileUrl());
        data.put(JPG_URL, fileUrlInfo.getSnapshotUrl());
        data.put(XML_URL, fileUrlInfo.getXmlUrl());
        data.put(PDF_URL, fileUrlInfo.getPdfUrl());
        // "Y" is the value the remote service receives to request attachments; no flag is sent
        // otherwise.
        if (isSendAttachement) {
            data.put("attachedFlag", "Y");
        }
        for (String key : fields) {
            Object value = invoice.get(key);
            // Dates are formatted before serialisation; a non-Date value is copied unchanged.
            if ("issuetime".equals(key) && value instanceof Date) {
                Date date = (Date) value;
                data.put(key, DateUtils.format(date));
            } else if ("issuesource".equalsIgnoreCase(key)) {
                if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) {
                    data.put("filetype", "ofd");
                    data.put(OFD_URL, fileUrlInfo.getFileUrl());
                    // 全电没有invoiceurl这个字段
                    data.remove(INVOICE_URL);
                } else if (DeviceHelper.isOfdDevice(String.valueOf(value))) {
                    data.put("filetype", "ofd");
                    data.put(OFD_URL, fileUrlInfo.getFileUrl());
                } else {
                    data.put("filetype", "pdf");
                    data.put(PDF_URL, fileUrlInfo.getFileUrl());
                }
            } else {
                data.put(key, value);
            }
        }
        removeUrlByMailLinkFormat(data, mailLinkFormat);
        return data;
    }

    /**
     * Keeps only the link entries whose key appears as a substring of the format. For example, the
     * format "pdfurl ofdurl" removes xmlurl and jpgurl. invoiceurl is never removed here.
     */
    private static void removeUrlByMailLinkFormat(Map<String, Object> data, String mailLinkFormat) {
        if (mailLinkFormat == null || data == null) {
            return; // 如果 mailLinkFormat 为 null 或者 data 为 null，则不执行任何操作
        }
        if (!mailLinkFormat.contains(PDF_URL)) {
            data.remove(PDF_URL);
        }
        if (!mailLinkFormat.contains(OFD_URL)) {
            data.remove(OFD_URL);
        }
        if (!mailLinkFormat.contains(XML_URL)) {
            data.remove(XML_URL);
        }
        if (!mailLinkFormat.contains(JPG_URL)) {
            data.remove(JPG_URL);
        }
    }

    /**
     * Picks the remote configuration by the request's salertaxno, gets a token and AES-encrypts
     * the JSON body with the configured key. It posts the body and maps the reply's errcode and
     * description into a MsgResponse. It throws MsgException "0002" when no token is returned.
     */
    private static MsgResponse doPost(String url, Map<String, Object> data, String phone) throws Exception {
        MsgResponse response;
        AwsConfigDTO awsConfig = AwsFpyService.getAwsConfigByTaxNo(data.get("salertaxno"));
        String token = getToken(awsConfig, data);
        if (null == token) {
            LOGGER.info("sendMsg_获取token失败");
            throw new MsgException("0002", ResManager.loadKDString("获取token失败", "SendMsgEmailService_169", "imc-bdm-common"));
        }
        // The endpoint path ends in "access_token=", so the token is appended without a separator.
        String reqUrl = getUrl(awsConfig.getUrl(), url) + token;

        String content = SerializationUtils.toJsonString(data);
        String encryptKey = awsConfig.getEncryptKey();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("sendMsg_request_%s, %s, %s", phone, url, content));
        }
        // ECB-mode AES with the tax number's key; the plain JSON appears only in the log line
        // above.
        String body = AES128.ecbEncrypt(content, encryptKey);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("sendMsg_body:" + url + "  " + body);
        }
        String result;
        // In unit tests no request is made and a success errcode is returned.
        if (UnitTestHelper.isUnitTest()) {
            JSONObject json = new JSONObject();
            json.put("errcode", ErrorType.SUCCESS.getCode());
            result = json.toJSONString();
        } else {
            // Uses the configuration's proxy, no extra headers and 15000 for both timeouts.
            result = HttpUtil.doPostJson(reqUrl, awsConfig.getProxyUrl(), null, body, 15000, 15000);
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("sendMsg_result_%s, %s", phone, result));
        }

        // Only errcode and description are read, so any other reply fields are ignored.
        JSONObject json = JSONObject.parseObject(result);

        response = new MsgResponse();
        response.setErrorCode(json.getString("errcode"));
        response.setErrorMsg(json.getString("description"));
        return response;
    }

    /**
     * Returns the cached token for the tax number when present. Otherwise it requests a new one
     * and caches it only when the reply's errcode is "0000". Exceptions are logged and swallowed,
     * leaving the value read from the cache as the result.
     */
    private static String getToken(AwsConfigDTO awsConfig, Map<String, Object> data) {
        Object taxNo = data.get("salertaxno");
        String token = CacheHelper.get(CACHE_KEY + taxNo);
        if (StringUtils.isNotBlank(token)) {
            return token;
        }
        try {
            // The same millisecond value goes into the sign and into the timestamp field of the
            // request.
            Long time = System.currentTimeMillis();
            String url = awsConfig.getUrl();
            LOGGER.info("获取AWS发票云token-" + url);
            String clientId = awsConfig.getClientId();
            String clientSecret = awsConfig.getClientSecret();
            LOGGER.info(String.format("clientid:%s", clientId));

            // The sign is the lowercase MD5 hex of client id, client secret and timestamp
            // concatenated in that order.
            String sign = MD5.md5Hex(clientId + clientSecret + time).toLowerCase();
            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("client_id", clientId);
            paraMap.put("sign", sign);
            paraMap.put("timestamp", String.valueOf(time));
            String reqBody = SerializationUtils.toJsonString(paraMap);
            HashMap<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json;charset=UTF-8");
            String result = HttpClientUtils.postjson(getUrl(url, TOKEN_URL), header, reqBody, 10000, 15000);
            LOGGER.info("获取AWS发票云token-response" + result);
            JSONObject json = JSONObject.parseObject(result);
            if (json != null && "0000".equals(json.getString("errcode"))) {
                token = json.getString("access_token");
                // The key includes the tax number, so each seller's token expires on its own after
                // 5 * 60 = 300 units.
                CacheHelper.put(CACHE_KEY + taxNo, token, 5 * 60); // 保留5分钟
            }
        } catch (Exception e) {
            LOGGER.error("获取AWS发票云token失败", e);
        }
        return token;
    }

    /**
     * Joins with exactly one slash when the base lacks one: "svc/api" with "base/oauth/token"
     * gives "svc/api/base/oauth/token", and "svc/api/" gives the same. A path starting with "/" is
     * not trimmed.
     */
    private static String getUrl(String baseUrl, String url) {
        if (baseUrl.endsWith("/")) {
            return baseUrl + url;
        } else {
            return baseUrl + "/" + url;
        }
    }

    /**
     * 尝试使用aws接口发送邮件
     *
     * @param email            发送邮件
     * @param uploadZipFileUrl zip包地址
     * @param dynamicObjects   发票
     * @throws Exception
     */
    public static void sendEmailZip(String email, String uploadZipFileUrl, ArrayList<DynamicObject> dynamicObjects) throws Exception {
        // Shortcut that sends without requesting attachments.
        sendEmailZip(email, uploadZipFileUrl, dynamicObjects, false);
    }

    /**
     * Posts one encrypted request carrying a zip link, the address and a summary of each invoice.
     * It reads credentials from dim_imc_config_fpy and takes the token and base URL from
     * AwsFpyService rather than getToken. Unlike the other senders it throws KDBizException on an
     * empty reply or a non-success errcode.
     */
    public static void sendEmailZip(String email, String uploadZipFileUrl, ArrayList<DynamicObject> dynamicObjects, boolean isSendAttachement) throws Exception {
        Map<String, String> awsConfigMap = ImcConfigUtil.getValue("dim_imc_config_fpy");
        String clientId = ImcConfigUtil.getValue(awsConfigMap, "clientid", "dim_imc_config_fpy_clientid");
        String clientSecret = ImcConfigUtil.getValue(awsConfigMap, "clientsecret", "dim_imc_config_fpy_clientsecret");
        String encryptKey = ImcConfigUtil.getValue(awsConfigMap, "encryptkey", "dim_imc_config_fpy_encryptkey");
        // Missing credentials are only logged; the method still requests a token and sends.
        if (StringUtils.isBlank(clientId) || StringUtils.isBlank(clientSecret)) {
            LOGGER.info("获取aws许可数量未配置连接信息" + SerializationUtils.toJsonString(awsConfigMap));
        }
        AwsFpyService awsFpyService = AwsFpyService.newInstance();
        String accessToken = awsFpyService.getAccessToken(clientId, clientSecret);
        String baseUrl = awsFpyService.getBaseUrl();
        String proxy = awsFpyService.getProxy();
        String url = getUrl(baseUrl, SEND_INVOICE_DOWNLOAD_EMAIL) + accessToken;
        // Empty header map; the request body is the encrypted string alone.
        HashMap<String, String> headers = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("zipFileUrl", uploadZipFileUrl);
        jsonObject.put("email", email);
        if (isSendAttachement) {
            jsonObject.put("attachedFlag", "Y");
        }
        JSONArray jsonArray = new JSONArray();
        for (DynamicObject invoiceDO : dynamicObjects) {
            JSONObject invoiceJson = new JSONObject();
            // stripTrailingZeros only removes zeros: 12.50 becomes 12.5, and 100.00 becomes 1E+2,
            // whose scale is -2.
            invoiceJson.put("invoiceamount", invoiceDO.getBigDecimal("invoiceamount").stripTrailingZeros());
            invoiceJson.put("totalamount", invoiceDO.getBigDecimal("totalamount").stripTrailingZeros());
            invoiceJson.put("salername", invoiceDO.getString("salername"));
            invoiceJson.put("salertaxno", invoiceDO.getString("salertaxno"));
            invoiceJson.put("invoiceno", invoiceDO.getString("invoiceno"));
            invoiceJson.put("invoicecode", invoiceDO.getString("invoicecode"));
            invoiceJson.put("buyername", invoiceDO.getString("buyername"));
            // Issue time is sent as a date only, in yyyy-MM-dd form.
            invoiceJson.put("issuetime", DateUtils.format(invoiceDO.getDate("issuetime"), "yyyy-MM-dd"));
            jsonArray.add(invoiceJson);
        }
        jsonObject.put("invoiceData", jsonArray);
        // The whole JSON object, including the invoice array, is encrypted with the configured
        // key.
        String reqBody = AES128.ecbEncrypt(jsonObject.toJSONString(), encryptKey);

        String s = HttpUtil.doPostJson(url, proxy, headers, reqBody);
        LOGGER.info("sendResult:" + s);
        if (StringUtils.isBlank(s)) {
            throw new KDBizException(ResManager.loadKDString("发送邮件返回结果为空", "SendMsgEmailService_174", "imc-bdm-common"));
        }
        JSONObject result = JSONObject.parseObject(s);
        // The errcode from the reply is compared with the success code; a mismatch raises the
        // remote description as a business exception.
        if (!ErrorType.SUCCESS.getCode().equals(result.get("errcode"))) {
            throw new KDBizException(result.getString("description"));
        }
    }

    /**
     * 使用本服务器自己SMTP服务发带有附件的邮件
     *
     * @param content      邮件html内容
     * @param reciverEmail 收件人
     * @param emailObject  邮箱设置基础资料dynamicobject
     * @return msgResponse
     */
    public static MsgResponse sendAttachementEmailBySelf(String reciverEmail, String title, String content, Map<String, String> attachedMap,
                                                         DynamicObject emailObject) {
        // Sends one message to all semicolon-separated recipients, with an HTML body and one
        // attachment per map entry, over a session from getSession. With modernauth it delegates
        // to the remote service. Any exception becomes code "0005".
        if (emailObject.getBoolean("modernauth")) {
            return sendEmailByModernAuth(reciverEmail, title, content, attachedMap);
        }
        MsgResponse response = new MsgResponse();
        //1,创建会话对象
        Session emailSession = getSession(emailObject);
        String userName = emailObject.getString("username");
        // Same default display name rule as in sendEmailBySelf.
        String clientname = StringUtils.isBlank(emailObject.getString("clientname")) ? "示例平台" : emailObject.getString("clientname");
        MimeMessage message = new MimeMessage(emailSession);
        try {
            InternetAddress from = new InternetAddress(userName, clientname);
            message.setFrom(from);

            // Unlike the plain path, every address is placed in a single message.
            String[] reciverEmailArray = reciverEmail.split(";");
            InternetAddress[] adds = new InternetAddress[reciverEmailArray.length];
            for (int i = 0; i < reciverEmailArray.length; i++) {
                adds[i] = new InternetAddress(reciverEmailArray[i]);
            }
            message.setRecipients(Message.RecipientType.TO, adds);
            //邮件发送日期
            message.setSentDate(new Date());

            //4,设置邮件主题
            message.setSubject(title);

            //5,创建消息体对象
            BodyPart messageBodyPart = new MimeBodyPart();
            //6,设置消息内容
            messageBodyPart.setContent(content, "text/html;charset=utf-8");

            //7,创建mimemultipart对象，邮件内容包含正文和附件
            Multipart multipart = new MimeMultipart();
            //8,添加内文
            multipart.addBodyPart(messageBodyPart);

            //9,逐个添加附件对象
            Iterator<Map.Entry<String, String>> entries = attachedMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String fileUrl = entry.getKey();
                String fileName = entry.getValue();
                //10,创建消息体对象
                MimeBodyPart mimeBodyPart = new MimeBodyPart();
                if (fileUrl.startsWith("http")) {
                    fileUrl = AwsFpyService.replaceUrl(fileUrl);
                    mimeBodyPart.setDataHandler(new DataHandler(new InvoiceURLDataSource(new URL(fileUrl.replace("%3A", ":").replace("%2F", "/")))));
                } else {
                    mimeBodyPart.setDataHandler(new DataHandler(new InvoiceFileDataSource(fileUrl, fileName)));
                }
                // encodeText encodes non-ASCII file names for the MIME header; pure ASCII names
                // are returned unchanged.
                mimeBodyPart.setFileName(MimeUtility.encodeText(fileName));
                multipart.addBodyPart(mimeBodyPart);
            }

            //13,将mimemultipart设置到mimemessage
            message.setContent(multipart);

            //14,使用transport，发送邮件
            Transport.send(message);
            // Transport.send authenticates through the session's Authenticator, because no
            // explicit connect is made on this path.
            response.setErrorCode("0000");
            response.setErrorMsg(ResManager.loadKDString("邮件发送成功", "SendMsgEmailService_163", "imc-bdm-common"));
            LOGGER.info("sendEmail_sendEmailBySelf_success");
        } catch (Exception e) {
            // MsgException is not told apart here; every failure gets "0005" and a generic
            // message.
            LOGGER.error(e.getMessage(), e);
            response.setErrorCode("0005");
            response.setErrorMsg(ResManager.loadKDString("邮件发送失败", "SendMsgEmailService_165", "imc-bdm-common"));
        }
        return response;
    }


    /**
     * Delegates sending to the remote service with template "ModernAuth", passing title, HTML body
     * and a tenant id from configuration. At most one file link is sent: from the entries whose
     * name contains "pdf" or "发票压缩包", the last one iterated wins. For an all-electronic invoice's
     * ".zip", ".pdf" and ".ofd" names, only the ".pdf" qualifies.
     */
    private static MsgResponse sendEmailByModernAuth(String reciverEmail, String title, String content, Map<String, String> attachedMap) {
        MsgResponse response = new MsgResponse();
        try {
            Map<String, Object> reqData = new HashMap<>();
            reqData.put("templateType", "ModernAuth");
            reqData.put("email", reciverEmail);

            Map<String, Object> data = new HashMap<>();
            data.put("emailTitle", title);
            data.put("content", content);
            if (attachedMap != null) {
                for (Map.Entry<String, String> entry : attachedMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // 只上传pdf文件或发票压缩包的链接
                    if (value.contains("pdf") || value.contains("发票压缩包")) {
                        data.put("fileName", value);
                        data.put("pdfUrl", key);
                    }
                }
            }
            data.put("tenantId", ImcConfigUtil.getValue(CacheKeyEnum.MAIL_AUTH_TENANT));
            reqData.put("data", data);
            // No salertaxno is set in reqData, so doPost selects its configuration with a null tax
            // number.
            response = doPost(EMAIL_URL, reqData, reciverEmail);
        } catch (MsgException e) {
            LOGGER.error("sendEmail_邮件发送失败", e);
            response.setErrorCode(e.getErrorCode());
            response.setErrorMsg(e.getErrorMsg());
        } catch (Exception e) {
            LOGGER.error("sendEmail_邮件发送失败", e);
            response.setErrorCode("0005");
            response.setErrorMsg("邮件发送失败");
        }
        return response;
    }

    /**
     * Builds SMTP properties from the setting: host, port, sender, credentials and SSL handling,
     * plus the proxy and extra properties from MailSettingHelper. It returns a session whose
     * Authenticator supplies the stored credentials.
     */
    private static Session getSession(DynamicObject emailObject) {
        //1,连接邮件服务器配置信息
        Properties properties = new Properties();
        String address = emailObject.getString("serveraddress");
        Object port = emailObject.get("port");
        String userName = emailObject.getString("username");
        String passwd = emailObject.getString("password");
        LOGGER.info(String.format("host:%s,port:%s,username:%s", address, port, userName));
        properties.setProperty("mail.smtp.auth", "true");
        properties.setProperty("mail.smtp.host", address);
        properties.setProperty("mail.smtp.port", String.valueOf(port));
        properties.setProperty("mail.smtp.from", userName);
        properties.setProperty("mail.user", userName);
        properties.setProperty("mail.password", passwd);

        boolean ssl = emailObject.getBoolean("ssl");
        // With SSL, the implicit SSL connection is enabled. Without it, both SSL and STARTTLS are
        // disabled and socket factory fallback is turned off for the same port.
        if (ssl) {
            properties.setProperty("mail.smtp.ssl.enable", "true");
        } else {
            properties.setProperty("mail.smtp.ssl.enable", "false");
            properties.setProperty("mail.smtp.starttls.enable", "false");
            properties.setProperty("mail.smtp.socketFactory.fallback", "false");
            properties.setProperty("mail.smtp.socketFactory.port", String.valueOf(port));
        }
        // Both helpers write into the same Properties object before the session is created, so
        // their settings are part of it.
        MailSettingHelper.addProxy(properties);
        MailSettingHelper.addExtProperties(properties, address);

        //授权信息
        Authenticator authenticator = new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // The credentials are read back from the session properties each time
                // authentication is needed.
                String userName = properties.getProperty("mail.user");
                String password = properties.getProperty("mail.password");
                return new PasswordAuthentication(userName, password);
            }
        };
        //2,使用环境属性和授权信息，创建会话对象session
        return Session.getInstance(properties, authenticator);
    }

    /**
     * Builds the default-style HTML body from localized labels and invoice values. The invoice
     * code row appears only when a code exists. The snapshot link is always present.
     * All-electronic invoices get PDF, OFD and XML links from their own URL fields; other invoices
     * get one link, under the PDF label, from fileurl.
     */
    private static String makeHtmlTemp(DynamicObject invoiceDO) {

        String invoiceCodeDiv = "";
        if (!StringUtils.isEmpty(invoiceDO.getString("invoicecode"))) {
            String s = ResManager.loadKDString("发票代码：", "SendMsgEmailService_193", "imc-bdm-common");
            invoiceCodeDiv = "              <tr class=\"box-cont\">\n" +
                    "                        <td style=\"width:80px\">" + s + "</td>\n" +
                    "                        <td style=\"color:#212121\">" + invoiceDO.getString("invoicecode") + "</td>\n" +
                    "                    </tr>\n\n";
        }

        String urlDiv = "";
        String s1 = ResManager.loadKDString("PDF版式下载：", "SendMsgEmailService_194", "imc-bdm-common");
        String s2 = ResManager.loadKDString("OFD版式下载：", "SendMsgEmailService_195", "imc-bdm-common");
        String s3 = ResManager.loadKDString("XML版式下载：", "SendMsgEmailService_196", "imc-bdm-common");
        String s4 = ResManager.loadKDString("用科技助力绿色财税新时代", "SendMsgEmailService_197", "imc-bdm-common");
        String s5 = ResManager.loadKDString("尊敬的用户, 您好", "SendMsgEmailService_198", "imc-bdm-common");
        String s6 = ResManager.loadKDString("您开具的发票版式文件已经生成，发票信息如下所示:", "SendMsgEmailService_199", "imc-bdm-common");
        String s7 = ResManager.loadKDString("发票抬头：", "SendMsgEmailService_200", "imc-bdm-common");
        String s8 = ResManager.loadKDString("发票号码：", "SendMsgEmailService_201", "imc-bdm-common");
        String s9 = ResManager.loadKDString("开票时间：", "SendMsgEmailService_202", "imc-bdm-common");
        String s10 = ResManager.loadKDString("开票金额：", "SendMsgEmailService_203", "imc-bdm-common");
        String s11 = ResManager.loadKDString("请点击下面的地址下载需要的格式，以便作为您维权凭证和报销凭证", "SendMsgEmailService_204", "imc-bdm-common");
        String s12 = ResManager.loadKDString("如点击无效，请复制链接地址到浏览器中打开", "SendMsgEmailService_205", "imc-bdm-common");
        String s13 = ResManager.loadKDString("发票图片下载：", "SendMsgEmailService_206", "imc-bdm-common");
        String s14 = ResManager.loadKDString("微信扫一扫领取发票", "SendMsgEmailService_207", "imc-bdm-common");
        String s15 = ResManager.loadKDString("温馨提示", "SendMsgEmailService_208", "imc-bdm-common");
        String s16 = ResManager.loadKDString("OFD版式文件电子发票，需增值税电子发票OFD阅读器才能打开，点击下方链接下载阅读器：", "SendMsgEmailService_209", "imc-bdm-common");

        // All-electronic invoices link their separate PDF, OFD and XML file fields.
        if (InvoiceUtils.isAllEInvoice(invoiceDO.getString("invoicetype"))) {
            urlDiv = "                <div class=\"link\">\n" +
                    "                    <p class=\"link_title\" class='box-product-item'>" + s1 + "</p>\n" +
                    "                    <a class=\\\"link_name\\\" href=" + invoiceDO.getString("pdffileurl") + " target=\\\"_blank\\\">" + invoiceDO.getString("pdffileurl") + "</a>\n" +
                    "                </div>\n" +
                    "                <div class=\"link\">\n" +
                    "                    <p class=\"link_title\" class='box-product-item'>" + s2 + "</p>\n" +
                    "                    <a class=\\\"link_name\\\" href=" + invoiceDO.getString("fileurl") + " target=\\\"_blank\\\">" + invoiceDO.getString("fileurl") + "</a>\n" +
                    "                </div>\n" +
                    "                <div class=\"link\">\n" +
                    "                    <p class=\"link_title\" class='box-product-item'>" + s3 + "</p>\n" +
                    "                    <a class=\\\"link_name\\\" href=" + invoiceDO.getString("xmlfileurl") + " target=\\\"_blank\\\">" + invoiceDO.getString("xmlfileurl") + "</a>\n" +
                    "                </div>\n";
        } else {
            // Other invoices show only fileurl, labelled as the PDF download.
            urlDiv = "                <div class=\"link\">\n" +
                    "                    <p class=\"link_title\" class='box-product-item'>" + s1 + "</p>\n" +
                    "                    <a class=\\\"link_name\\\" href=" + invoiceDO.getString("fileurl") + " target=\\\"_blank\\\">" + invoiceDO.getString("fileurl") + "</a>\n" +
                    "                </div>\n";
        }

        // Amounts lose trailing zeros and print in plain notation, so 120.50 shows as "120.5" and
        // 100.00 as "100". The issue date is shown as yyyy-MM-dd.
        return "<html lang=\"en\">\n" +
                "    <head>\n" +
                "        <meta charset=\"UTF-8\" />\n" +
                "        <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>\n" +
                "        <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\"/>\n" +
                "        <style type=\"text/css\">\n" +
                "            *{margin: 0;padding: 0;}\n" +
                "            body { width: 100%;background: #f8f8f8;padding: 0;margin: 0; }\n" +
                "            p { margin: 0; padding: 0; }\n" +
                "            .container {width: 90%; min-width: 1200px;margin: 0 auto;background: #fff;}\n" +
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
                "            .link .link_name {cursor: pointer;color: #3598ff;font-size: 16px;}\n" +
                "            .link .link_name:hover {color: #86d9f0;}\n" +
                "            .box .box-txt {margin-left: 5px;color: #212121;}\n" +
                "            .second_title {color: #212121;font-weight: bold;}\n" +

                "        </style>\n" +
                "    </head>\n" +
                "    <body>\n" +
                "        <div class='container'>\n" +
                "            <div class='header'>\n" +
                "                <img src=\"https://img.invoice-cloud.example/static/gallery/img/digital/pic_logo.png\" alt=\"slogan\" />\n" +
                "                <span style=\"display: inline-block;margin: 0 10px; width:1px;height: 12px;background-color: #d9d9d9;\"></span>\n" +
                "                <span>" + s4 + "</span>\n" +
                "            </div>\n" +
                "            <div class='content'>\n" +
                "                <p class='nav'>" + s5 + "</p>\n" +
                "                <p class='tips'>" + s6 + "</p>\n" +
                "                <table class=\"box\" style=\"width:100%;background: #f2f6ff;padding: 16px 24px;margin-top: 8px;margin-bottom: 40px;border-radius: 8px;-webkit-border-radius: 8px;position: relative;\">\n" +
                "                    <tr class=\"box-cont\">\n" +
                "                        <td style=\"width:80px\">" + s7 + "</td>\n" +
                "                        <td style=\"color:#212121\">" + invoiceDO.getString("buyername") + "</td>\n" +
                "                    </tr>\n" + invoiceCodeDiv +
                "                <tr class=\"box-cont\">\n" +
                "                    <td style=\"width:80px\">" + s8 + "</td>\n" +
                "                    <td style=\"color:#212121\">" + invoiceDO.getString("invoiceno") + "</td>\n" +
                "                </tr>\n" +
                "                <tr class=\"box-cont\">\n" +
                "                    <td style=\"width:80px\">" + s9 + "</td>\n" +
                "                    <td style=\"color:#212121\">" + DateUtils.format(invoiceDO.getDate("issuetime"), "yyyy-MM-dd") + "</td>\n" +
                "                </tr>\n" +
                "                <tr class=\"box-cont\">\n" +
                "                    <td style=\"width:80px\">" + s10 + "</td>\n" +
                "                    <td style=\"color:#212121\">" + invoiceDO.getBigDecimal("totalamount").stripTrailingZeros().toPlainString() + "</td>\n" +
                "                </tr>\n" +
                "            </table>\n" +
                "            <div class=\"linkCont\">\n" +
                "                <div class=\"link_txt\">\n" +
                "                    <p class=\"second_title\" style=\"margin-top:40px;margin-bottom: 8px;\">" + s11 + "</p>\n" +
                "                    <span class=\"tips\">" + s12 + "</span>\n" +
                "                    <div class=\"link\">\n" +
                "                        <p class=\"link_title\" class='box-product-item'>" + s13 + "</p>\n" +
                "                        <a class=\"link_name\" href=" + invoiceDO.getString("snapshoturl") + " target=\"_blank\">" + invoiceDO.getString("snapshoturl") + "</a>\n" +
                "                    </div>\n" + urlDiv +
                "</div>\n" +
                "    <div class=\"imgIcon\" style=\"display: none;\">\n" +
                "    <img src= \"https://img.invoice-cloud.example/static/gallery/img/digital/get_invoices.png\" alt=\"取票\">n    <p>" + s14 + "</p>\n" +
                "    </div>\n" +
                "</div>\n" +
                "<div class='box' style=\"margin-top:24px\">\n" +
                "<p class=\"box_title\">" + s15 + "</p>\n" +
                "<p class=\"box_tips\">" + s16 + "</p>\n" +
                "<a class=\"box_tips\" href=\"https://guangdong.chinatax.gov.cn/gdsw/mmsw_xzfw/2022-11/23/content_bceb9b78d80e46a89d0b41a9abdf469e.shtml\" target=\"_blank\">https://guangdong.chinatax.gov.cn/gdsw/mmsw_xzfw/2022-11/23/content_bceb9b78d80e46a89d0b41a9abdf469e.shtml</a>\n" +
                "</div>\n" +
                "</div>\n" +
                "<table\n" +
                "class=\"footer\"\n" +
                "style=\"background: #2a395d;padding-top: 32px;height: 170px;padding: 24px 150px;box-sizing: border-box;width: 100%;\">\n" +
                "<div style='${ofdDisplay!\"\"}'>\n" +
                "<tbody>\n" +
                "    <tr>\n" +
                "        <td>\n" +
                "            <a href=\"https://www.invoice-cloud.example\"><img src= \"https://img-sit.invoice-cloud.example/static/gallery/img/digital/banner.png\" alt=\"banner\"></a>\n" +
                "        </td>\n" +
                "    </tr>\n" +
                "</tbody>\n" +
                "</div>\n" +
                "</table>\n" +
                "</div>\n" +
                "</body>\n" +
                "</html>";

    }


}
