/*
 * Builds one encrypted call to a remote ability/service endpoint and turns the reply into an
 * LqptResponse. newInstance checks the config and request, reads the ability and service ids from
 * the request class's annotation, and may pick a subclass named there by reflection. doBusiness
 * serializes the request through getRequestContent, SM4-encrypts it with the config secret, posts
 * it to the URL from getInterfaceUrl, then checks the HTTP status, the Error object and the
 * decrypted returncode before mapping the data through parseResult. responseStr keeps the last raw
 * or decrypted reply, which saveLog later writes to a log record, so saveLog belongs after
 * doBusiness.
 */
package kd.imc.bdm.lqpt.service.ability;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Constructor;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.helper.ThreadPoolsHelper;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.TaxUtils;
import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.utils.SM4Util;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;

/**
 * 乐企平台接口调用基类
 * 不用自己处理http调用
 */
public class LqptAbilityService {
    static Log log = LogFactory.getLog(LqptAbilityService.class);

    private String abilityId;

    private String serviceId;

    /**
     * Set to the raw reply once the post returns, then replaced by the decrypted Data when that
     * stage is reached; it stays null if the post throws, and saveLog stores whatever it holds as
     * the response tag.
     */
    private String responseStr;
    /**
     * Protected so subclasses can serialize it differently in getRequestContent.
     */
    protected LqptRequest request;

    /**
     * Fully qualified response class name taken from the annotation; when empty, getResponseClass
     * derives a name from the request class instead.
     */
    private String responClass;

    private LqEpConfig lqEpConfig;

    /**
     * Any subclass named in the annotation must declare a constructor with exactly this parameter
     * list, because newInstance looks it up by these five types.
     */
    public LqptAbilityService(LqptRequest request, LqEpConfig config, String abilityId, String serviceId, String responClass) {
        this.request = request;
        this.abilityId = abilityId;
        this.serviceId = serviceId;
        this.responClass = responClass;
        this.lqEpConfig = config;
    }

    /**
     * Checks run in order and the first failure decides the error code thrown. The request class
     * must carry LqAbilityAnnotation with non-empty ability and service values, and the config
     * must have a base URL, secret and both unit numbers.
     */
    public static LqptAbilityService newInstance(LqptRequest request, LqEpConfig config) {
        if (StringUtils.isEmpty(request.getNsrsbh())) throw new KDBizException(LqptErrorCode.CONNECT_NSRSBH_EMPTY);
        if (config == null || StringUtils.isBlank(config.getBaseUrl()))
            throw new KDBizException(LqptErrorCode.CONNECT_LQCONFIG_EMPTY);
        if (StringUtils.isBlank(config.getLqSecret()))
            throw new KDBizException(LqptErrorCode.CONNECT_SECRET_EMPTY);
        if (StringUtils.isBlank(config.getJrdwptbh()))
            throw new KDBizException(LqptErrorCode.CONNECT_JRQY_EMPTY);
        if (StringUtils.isBlank(config.getSydwptbh()))
            throw new KDBizException(LqptErrorCode.CONNECT_SYQY_EMPTY);
        if (StringUtils.isBlank(config.getLqSecret()))
            throw new KDBizException(LqptErrorCode.CONNECT_SECRET_EMPTY);

        // 判断存在注解
        LqAbilityAnnotation ability = request.getClass().getAnnotation(LqAbilityAnnotation.class);
        if (ability == null) throw new KDBizException(LqptErrorCode.CONNECT_ABILITY_EMPTY);

        String abilityId = ability.ability();

        if (StringUtils.isEmpty(abilityId)) throw new KDBizException(LqptErrorCode.CONNECT_ABILITY_EMPTY);

        String serviceId = ability.service();

        if (StringUtils.isEmpty(serviceId)) throw new KDBizException(LqptErrorCode.CONNECT_SERVICE_EMPTY);

        // Only blank ids are filled, so ids the caller already set win over the annotation for the
        // URL and the extra headers.
        if (StringUtils.isBlank(request.getAbilityId()))
            request.setAbilityId(abilityId);

        if (StringUtils.isBlank(request.getServiceId()))
            request.setServiceId(serviceId);
        String abilityClass = ability.className();
        if (!StringUtils.isEmpty(abilityClass)) {
            try {
                // Class.forName, getDeclaredConstructor and newInstance report a missing class, a
                // missing constructor or a throwing constructor as ReflectiveOperationException,
                // so any of these falls back to the base class below.
                final Class<?> cla = Class.forName(abilityClass);
                Constructor<?> cons = cla.getDeclaredConstructor(LqptRequest.class, LqEpConfig.class, String.class, String.class, String.class);
                return (LqptAbilityService) cons.newInstance(request, config, abilityId, serviceId, ability.response());
            } catch (ReflectiveOperationException e) {
                // 自定义实现类不可用时使用默认实现
            }
        }
        return new LqptAbilityService(request, config, abilityId, serviceId, ability.response());
    }

    /**
     * HTTP status codes for which a non-200 reply is also flagged as a business failure; only the
     * keys are read, matched against the httpStatusCode string.
     */
    private static final ImmutableMap<String, String> BUSNESS_FAIL_CODE = new ImmutableMap.Builder<String, String>()
            .put("40322", "直连单位无资格")
            .put("40321", "使用单位无资格")
            .put("4055", "通过平台序号未查询到此使用单位信息")
            .put("4054", "通过平台序号未查询到此直连单位信息")
            .put("4047", "未查询到该单位的测试批次号")
            .put("4049", "未查询到该能力与对应服务的相关信息")
            .put("4032", "使用单位无授权服务")
            .put("4033", "使用单位未授权此服务")
            .put("4057", "报文解密失败")
            .build();

    /**
     * A null body means getRequestContent() is sent; any other body is encrypted as given. Errcode
     * is 0000 on success, otherwise LQ_ERROR_START followed by the remote code. No exception
     * leaves this method: failures become SEND_ERROR or a timeout or protocol response.
     */
    public LqptResponse doBusiness(String body) {
        // Built before the try so the catch blocks can log it.
        String url = getInterfaceUrl();
        try {
            if (body == null)
                body = getRequestContent();
            // Starts as success; later steps overwrite errcode and description when something
            // fails.
            LqptResponse responseObject = new LqptResponse();
            responseObject.setErrcode("0000");
            responseObject.setDescription(ResManager.loadKDString("成功", "LqptAbilityService_0", "imc-bdm-lqpt"));
            // 请求接口参数是一个完整的json数据
            String content = SM4Util.encryptEcb(lqEpConfig.getLqSecret(), body);
            StringEntity httpEntity = new StringEntity(content, "UTF-8");
            Map<String, String> headers = new HashMap<>(4);
            headers.put("Content-Type", "text/plain; charset=utf-8");
            headers.put("jrdwptbh", lqEpConfig.getJrdwptbh());
            headers.put("sydwptbh", lqEpConfig.getSydwptbh());
            // The service and ability headers are added only when the bdm_lqpt config key headers
            // equals addNewheader, with the same request-first fallback as getInterfaceUrl.
            if ("addNewheader".equals(ImcConfigUtil.getValue("bdm_lqpt", "headers"))) {
                headers.put("fwbm", StringUtils.isNotBlank(request.getServiceId()) ? request.getServiceId() : serviceId);
                headers.put("nlbm", StringUtils.isNotBlank(request.getAbilityId()) ? request.getAbilityId() : abilityId);
            }
            // The sandbox flag header is sent only when the config has a non-empty value.
            if (!StringUtils.isEmpty(lqEpConfig.getSxcsbz())) {
                headers.put("sxcsbz", lqEpConfig.getSxcsbz());
            }
            if (log.isInfoEnabled()) {
                log.info(String.format("请求header为[%s]", JSONObject.toJSONString(headers)));
                log.info(String.format("请求乐企接入单位平台编号[%s]，使用单位平台编号[%s]，沙箱测试标志[%s]", lqEpConfig.getJrdwptbh(), lqEpConfig.getSydwptbh(), lqEpConfig.getSxcsbz()));
            }
            // 发送请求
            String result = HttpUtil.doPost(url, lqEpConfig.getProxy(), headers, httpEntity, lqEpConfig.getConnectTimeout(), lqEpConfig.getSocketTimeout());
            // Marked as having reached the platform only after doPost returns; an exception before
            // this point returns a fresh response instead.
            responseObject.setRequestLq(true);
            // 处理结果，根据不同的ability和service解析为不同的结果类
            responseStr = result;
            // The reply is a JSON wrapper with httpStatusCode and body. For example status 40322
            // gives errcode LQ_ERROR_START + "40322", the body text as description and
            // businessFail true, while status 500 gives LQ_ERROR_START + "500" with businessFail
            // left unset.
            JSONObject resultJson = JSONObject.parseObject(result);
            String httpStatusCode = resultJson.getString("httpStatusCode");
            if (!"200".equals(httpStatusCode)) {
                responseObject.setErrcode(LqptErrorCode.LQ_ERROR_START + httpStatusCode);
                responseObject.setDescription(resultJson.getString("body"));
                if (StringUtils.isNotBlank(httpStatusCode) && BUSNESS_FAIL_CODE.containsKey(httpStatusCode)) {
                    responseObject.setBusinessFail(true);
                }
                return responseObject;
            }
            // On status 200 the payload sits in body.Response; a non-empty Error object ends the
            // call as a business failure with its Code appended to LQ_ERROR_START.
            JSONObject responseBody = resultJson.getJSONObject("body");
            JSONObject Response = responseBody.getJSONObject("Response");
            JSONObject error = Response.getJSONObject("Error");
            if (error != null && !error.isEmpty()) {
                responseObject.setBusinessFail(true);
                responseObject.setErrcode(LqptErrorCode.LQ_ERROR_START + error.getString("Code"));
                responseObject.setDescription(ResManager.loadKDString("乐企返回错误，错误信息[%s]", "LqptAbilityService_1", "imc-bdm-lqpt", error.getString("Message")));
                return responseObject;
            }
            // Data is decrypted with the same secret used for the request, and responseStr
            // switches to the plaintext so the log records readable content.
            String Data = Response.getString("Data");
            String afterDecrypt = SM4Util.decryptEcb(lqEpConfig.getLqSecret(), Data);
            responseStr = afterDecrypt;
            JSONObject dataJsonObject = JSONObject.parseObject(afterDecrypt);
            String returncode = dataJsonObject.getString("returncode");
            responseObject.setDescription(dataJsonObject.getString("returnmsg"));
            // Only returncode 00 counts as success; any other code is a business failure, yet the
            // data is still parsed and attached in both cases.
            if ("00".equals(returncode)) {
                responseObject.setErrcode("0000");
            } else {
                responseObject.setBusinessFail(true);
                responseObject.setErrcode(LqptErrorCode.LQ_ERROR_START + returncode);
            }

            responseObject.setData(this.parseResult(dataJsonObject));
            return responseObject;
        } catch (MsgException e) {
            LqptResponse res = getLqptResponse(e.getCause(), url);
            if (res != null) {
                return res;
            }
            return new LqptResponse(LqptErrorCode.SEND_ERROR, false);

        } catch (Exception e) {
            log.info("请求乐企错误", e);
            return new LqptResponse(LqptErrorCode.SEND_ERROR, false);
        }
    }

    /**
     * Returns a response built with true as the second argument, unlike the SEND_ERROR fallbacks,
     * or null for any other cause so the caller uses SEND_ERROR; only the connect-timeout case
     * also sets businessFail.
     */
    private LqptResponse getLqptResponse(Throwable throwable, String url) {
        if (throwable instanceof ConnectTimeoutException) {
            log.info("连接超时{}", url);
            LqptResponse response = new LqptResponse(LqptErrorCode.SOCKET_TIMEOUT, true);
            //连接超时，失败
            response.setBusinessFail(true);
            return response;
        }
        if (throwable instanceof SocketTimeoutException) {
            log.info("处理超时{}", url);
            return new LqptResponse(LqptErrorCode.CONNECT_TIMEOUT, true);
        }

        if (throwable instanceof ClientProtocolException) {
            log.info("协议错误{}", url);
            return new LqptResponse(LqptErrorCode.PROTOCOL_ERROR, true);
        }
        return null;
    }

    /**
     * 获取请求内容
     */
    public String getRequestContent() {
        // The whole request object becomes the JSON body; subclasses override this to change its
        // shape.
        return SerializationUtils.toJsonString(request);
    }

    /**
     * 解析接口返回的结果
     * 给不同的接口准备一个不同的实现类
     */
    protected Object parseResult(JSONObject data) {
        // When the response class has an annotation with a dataField, only that field is
        // converted: an object gives one instance, an array a List of instances. In every other
        // case (no annotation, empty dataField, or a field missing or of another type) the whole
        // data object is converted. Null comes back only when no response class can be loaded.
        log.info("LqAbilitySerivce parseResult:{}", data);
        Class<?> resClass = getResponseClass();
        if (resClass != null) {
            LqAbilityAnnotation ability = resClass.getAnnotation(LqAbilityAnnotation.class);
            if (ability != null) {
                String dataField = ability.dataField();
                if (!StringUtils.isEmpty(dataField)) {

                    Object resultData = data.get(dataField);
                    if (resultData instanceof JSONObject) {
                        return ((JSONObject) resultData).toJavaObject(resClass);
                    } else if (resultData instanceof JSONArray) {
                        JSONArray array = (JSONArray) resultData;
                        List<Object> list = new ArrayList<>(array.size());
                        for (int i = 0; i < array.size(); i++) {
                            list.add(array.getJSONObject(i).toJavaObject(resClass));
                        }
                        return list;
                    }
                }
            }
            return data.toJavaObject(resClass);
        }
        return null;
    }

    /**
     * 获取请求url
     */
    protected String getInterfaceUrl() {
        // Example: base "x/api" with ability A and service S gives "x/api/A/S", and base "x/api/"
        // gives the same URL because the slash check avoids doubling it.
        String ability = StringUtils.isNotBlank(request.getAbilityId()) ? request.getAbilityId() : abilityId;
        String service = StringUtils.isNotBlank(request.getServiceId()) ? request.getServiceId() : serviceId;
        return lqEpConfig.getBaseUrl().endsWith("/") ? lqEpConfig.getBaseUrl() + ability + '/' + service
                : lqEpConfig.getBaseUrl() + '/' + ability + '/' + service;
    }

    /**
     * 获取响应类
     */
    protected Class<?> getResponseClass() {
        // Example of the derived name: a.b.request.FooRequest becomes a.b.response.FooResponse;
        // replace acts on every occurrence of each substring in the full name.
        String className = responClass;
        if (StringUtils.isEmpty(responClass)) {
            className = request.getClass().getName().replace(".request.", ".response.").replace("Request", "Response");
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is only logged; the null makes parseResult return null data rather
            // than fail the call.
            log.info("响应实体类不存在{}", className);
            return null;
        }
    }

    public void saveLog(LqptResponse response, long takeTime) {
        try {
            // Captured on the calling thread so the task logs the caller's trace id and user id.
            // The record is built and saved on the pool thread after this method returns, so the
            // catch covers only failures in getting the context or submitting the task.
            final RequestContext context = RequestContext.get();
            ThreadPoolsHelper.addLqptLogThreadPool.execute(() -> {
                DynamicObject logObject = BusinessDataServiceHelper.newDynamicObject("bdm_lqpt_log");
                logObject.set("tax_no", request.getNsrsbh());
                logObject.set("org", TaxUtils.getOrgDynamicObjectByTaxNo(request.getNsrsbh()).getPkValue());
                // Ability and service ids are concatenated with no separator.
                logObject.set("service", request.getAbilityId() + request.getServiceId());
                logObject.set("traceid", context.getTraceId());
                logObject.set("create_time", new Date());
                // Text values are cut to 19 and 49 characters; StringUtils.substring returns null
                // for a null input.
                logObject.set("error_code", StringUtils.substring(response.getErrcode(), 0, 19));
                logObject.set("req_keyword", StringUtils.substring(request.GETReqKeyword(), 0, 49));
                logObject.set("error_msg", response.getDescription());
                logObject.set("request_tag", SerializationUtils.toJsonString(request));
                // Read when the task runs, so it reflects the last doBusiness call on this
                // instance.
                logObject.set("response_tag", responseStr);
                logObject.set("creater", context.getUserId());
                logObject.set("take_time", takeTime);
                ImcSaveServiceHelper.save(new DynamicObject[]{logObject});
            });
        } catch (Exception e) {

            log.info("记录日志失败" + e.getMessage());
        }
    }

    public String getAbilityId() {
        return abilityId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public LqEpConfig getLqEpConfig() {
        return lqEpConfig;
    }
}
