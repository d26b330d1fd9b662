/*
 * Sends an encrypted message request to the tax control cloud and turns the reply into a
 * MsgResponse. The short send reads a read timeout from configuration and delegates to the full
 * send. The full send stamps the tenant and account from the request context, encrypts the request
 * data with a key from the token's config, and dispatches through a local microservice call for
 * private deployments or through an HTTP JSON post otherwise. The reply data is decrypted with the
 * same key, and failures inside the try are returned as error codes rather than thrown.
 */
package kd.imc.bdm.common.message.send;

import com.alibaba.fastjson.JSONObject;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.message.model.MsgRequest;
import kd.imc.bdm.common.message.model.MsgResponse;
import kd.imc.bdm.common.message.util.IsmcToken;
import kd.imc.bdm.common.util.AES128;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;

public class MessageSendService {

    private static final Log LOGGER = LogFactory.getLog(MessageSendService.class);

    /**
     * Default read timeout, 180000, used when the dim_read_time config is blank or cannot be
     * parsed.
     */
    public static final int READ_TIMEOUT = 180000;

    public MessageSendService() {
    }

    public static MsgResponse send(MsgRequest msgRequest) {
        // The same value serves as both connect and read timeout; the null token and empty URL
        // make the full send build a new token and derive the URL from it.
        final int readTime = getReadTime();
        return send(msgRequest, null, "", readTime, readTime);
    }

    public static MsgResponse send(MsgRequest msgRequest, IsmcToken ismcToken, String url, int connectionTimeout,
        int readTimeout) {
        // The request is changed in place: tenant, account and then reqData, which is overwritten
        // with ciphertext, so a MsgRequest should not be sent again expecting its plain data.
        msgRequest.setTenantId(RequestContext.get().getTenantId());
        msgRequest.setImcAccountId(RequestContext.get().getAccountId());
        MsgResponse msgResponse = new MsgResponse();
        try {
            if (null == ismcToken) {
                ismcToken = new IsmcToken();
            }
            // This must run before serialization so the JSON carries the encrypted payload.
            setRequestData(msgRequest, ismcToken);
            String reqStr = SerializationUtils.toJsonString(msgRequest);
            String respStr;
            // 私有化部署时走微服务调用，否则走http请求
            if ("imc_deploy_private".equals(ismcToken.getConfig("bdm_ismc_config_deploy"))) {
                respStr = (String) DispatchServiceHelper.invokeBizService("ismc", "dim", "MessageReceive", "messageReceive",
                    new Object[]{reqStr});
            } else {
                if (StringUtils.isBlank(url)) {
                    // This is used only when no URL was passed; the token goes into the query
                    // string.
                    url = ismcToken.getRequestUrl("/kapi/app/dim/msgreceive?access_token=" + ismcToken.getToken());
                }
                if (LOGGER.isInfoEnabled()) {
                    // The token is masked before logging, e.g. "...?access_token=abc&x=1" becomes
                    // "...?access_token=***&x=1".
                    LOGGER.info("请求税控系统云 url === " + String.valueOf(url).replaceAll("access_token=[^&]*", "access_token=***"));
                }
                respStr = HttpUtil.doPostJson(url, ismcToken.getProxy(), null, reqStr, connectionTimeout, readTimeout);
            }
            // A blank reply raises KDBizException, which the generic catch below turns into a FAIL
            // response.
            if (StringUtils.isBlank(respStr)) {
                throw new KDBizException(ResManager.loadKDString("请求税控系统云，返回为空", "MessageSendService_1", "imc-bdm-common"));
            }
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(msgRequest.getMsgType() + "respStr:" + respStr);
            }
            JSONObject json = JSONObject.parseObject(respStr);
            // The raw errorCode is kept in every case except the duplicate-void reply; only the
            // data is replaced by its decrypted form.
            msgResponse.setErrorCode(json.getString("errorCode"));
            String message = json.getString("message");
            msgResponse.setErrorMsg(message);
            String respData = json.getString("data");
            msgResponse.setRespData(respData);
            // Decryption runs for every other reply whatever its errorCode; any failure is
            // rethrown as MsgException and reported by the MsgException catch below.
            try {
                // msg中包含"请勿重复作废"文本时，视为作废成功
                if (String.valueOf(message).contains("请勿重复作废")) {
                    msgResponse.setErrorCode(ErrorType.SUCCESS.getCode());
                    msgResponse.setErrorMsg(ErrorType.SUCCESS.getName());
                    msgResponse.setRespData(ResManager.loadKDString("发票已作废", "MessageSendService_3", "imc-bdm-common"));
                } else {
                    respData = AES128.decrypt(respData, getEncrypt(ismcToken));
                    LOGGER.info(String.format("%s Response ErrorCode:%s", msgRequest.getMsgType(), json.getString("errorCode")));
                    msgResponse.setRespData(respData);
                }
            } catch (Exception e2) {
                LOGGER.error(msgRequest.getMsgType() + " 消息解密失败");
                throw new MsgException(e2, ResManager.loadKDString("消息解密失败", "MessageSendService_6", "imc-bdm-common"));
            }
        } catch (SocketTimeoutException e) {
            // A socket timeout is mapped to FAIL with a "tax device timed out, try again later"
            // message, and nothing is logged.
            msgResponse.setErrorCode(ErrorType.FAIL.getCode());
            msgResponse.setErrorMsg("请求税控设备超时，请稍后再试");
        } catch (MsgException e) {
            LOGGER.error(e.toString(), e);
            msgResponse.setErrorCode(e.getErrorCode());
            msgResponse.setErrorMsg(e.getErrorMsg());
        } catch (Exception e) {
            LOGGER.error(msgRequest.getMsgId() + "发送异常" + e.getMessage(), e);
            msgResponse.setErrorCode(ErrorType.FAIL.getCode());
            msgResponse.setErrorMsg("发送异常:" + e.getMessage());
        }
        return msgResponse;
    }

    /**
     * Strings are kept as they are, other objects become JSON, and null stays null before
     * encryption; any failure is wrapped in MsgException, which send reports.
     */
    private static void setRequestData(MsgRequest msgRequest, IsmcToken ismcToken) {
        String reqDataStr = null;
        try {
            if (msgRequest.getReqData() != null) {
                if (msgRequest.getReqData() instanceof String) {
                    reqDataStr = msgRequest.getReqData().toString();
                } else {
                    reqDataStr = SerializationUtils.toJsonString(msgRequest.getReqData());
                }
            }
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(msgRequest.getMsgType() + "Request:" + reqDataStr);
            }
            reqDataStr = AES128.encrypt(reqDataStr, getEncrypt(ismcToken));

        } catch (Exception e) {
            throw new MsgException(e, ResManager.loadKDString("消息加密失败", "MessageSendService_10", "imc-bdm-common"));
        }
        msgRequest.setReqData(reqDataStr);
    }

    /**
     * Reads the key from the token's bdm_ismc_config_encryptkey setting; one send uses the same
     * token, and so the same key, to encrypt and to decrypt, and the log line never shows the key.
     */
    private static String getEncrypt(IsmcToken ismcToken) {
        String key_en_crypt = ismcToken.getConfig("bdm_ismc_config_encryptkey");
        if (StringUtils.isEmpty(key_en_crypt)) {
            key_en_crypt = "PLACEHOLDER_KEY_";
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("请求税控系统云 encryptkey === ***");
        }
        return key_en_crypt;
    }

    /**
     * When the config is blank this uses READ_TIMEOUT and also caches {"dim_read_time":"180000"}
     * under dim_read_time with a lifetime of 5*60*60 = 18000. A non-numeric value or any error
     * keeps the default, e.g. "abc" returns 180000.
     */
    private static int getReadTime() {
        int readTime = READ_TIMEOUT;
        try {
            String configValue = ImcConfigUtil.getValue("dim_read_time", "dim_read_time");
            if (org.apache.commons.lang.StringUtils.isBlank(configValue)) {
                configValue = String.valueOf(READ_TIMEOUT);
                Map<String, String> map = new HashMap<>(1);
                map.put("dim_read_time", String.valueOf(READ_TIMEOUT));
                String cacheStr = SerializationUtils.toJsonString(map);
                CacheHelper.put("dim_read_time", cacheStr, 5 * 60 * 60);
            }
            readTime = Integer.parseInt(configValue);
        } catch (Exception ignored) {

        }
        return readTime;
    }
}
