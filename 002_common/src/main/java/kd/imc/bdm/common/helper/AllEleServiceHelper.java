/*
 * Routes component requests for a tax number to one of three back ends and turns the JSON reply
 * into typed response objects. requestWebSocket and doPostList choose the back end. When the
 * all_ele_mock_invoice setting is present, the reply is simulated from classpath JSON. When the
 * bdm_ek_service setting is present, the call goes to a dispatched service. Otherwise an HTTP call
 * is built by getWebSocketUrl and getClientResponse. The HTTP path reads the client id, secret and
 * encryption key from bdm_einvoice_account, caches the access token per tax number, and encrypts
 * POST bodies with AES128.ecbEncrypt. A reply whose errcode is not success is checked for a
 * token-expired message so the cached token can be dropped. The login check, login dialog and
 * paper-invoice cancel helpers are all built on doPost.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.constant.InvoiceType;
import kd.imc.bdm.common.constant.allele.AllEleInterfaceTypeEnum;
import kd.imc.bdm.common.constant.allele.AllEleLonType;
import kd.imc.bdm.common.dto.allele.AllEleLoginRequestDTO;
import kd.imc.bdm.common.dto.allele.AllEleLoginResponseDTO;
import kd.imc.bdm.common.dto.allele.AllElePaperInvoiceCancelRequestDTO;
import kd.imc.bdm.common.dto.allele.AllEleRequestDTO;
import kd.imc.bdm.common.dto.allele.AllEleResponseDTO;
import kd.imc.bdm.common.dto.allele.AllEleResponseListDTO;
import kd.imc.bdm.common.dto.allele.AllEleVehicleResponseDTO;
import kd.imc.bdm.common.dto.aws.AwsConfigDTO;
import kd.imc.bdm.common.helper.honortest.AllEleDownLoadHonorDTO;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.message.model.MsgResponse;
import kd.imc.bdm.common.service.ApiLogService;
import kd.imc.bdm.common.service.AwsFpyService;
import kd.imc.bdm.common.util.AES128;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;
import kd.imc.bdm.common.util.RandomString;
import kd.imc.bdm.common.util.UUID;
import kd.imc.bdm.common.util.ViewUtil;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Every member is static. The only state kept across calls is the CacheHelper entries, whose keys
 * are the prefixes below followed by a tax number.
 */
public class AllEleServiceHelper {

    /**
     * Form id of the login dialog. isNeedLogin passes it twice to ViewUtil.openDialog.
     */
    public static final String BDM_TAX_LOGIN = "bdm_tax_login";
    private static Log LOGGER = LogFactory.getLog(AllEleServiceHelper.class);

    /**
     * Cache key prefix; the full key is this prefix plus the tax number. getAwsAccessToken reads
     * the entry and clearCache removes it.
     */
    public static final String accessToken = "accessToken_";

    /**
     * Cache key prefix, followed by a tax number, for the remaining credit quota. The simulated
     * async-issue reply reads it to compute availableVolume.
     */
    public static final String creditQuota = "creditQuota_";

    public static final String totalCreditQuota = "totalCreditQuota_";

    /**
     * Ten-character prefix of every simulated red confirmation bill number. Ten random characters
     * are appended, giving 20 characters in all.
     */
    public static final String TEST_CONFIRM_NO = "1234567890";

    /**
     * 获取aws弹性云鉴权
     *
     * @param taxNo 税号
     * @return token
     */
    public static String getAwsAccessToken(String taxNo) {
        // Tokens are cached per tax number. A non-blank cached value is returned without touching
        // the database or the remote service.
        String accessTokenCacheKey = accessToken + taxNo;

        String accessTokenCache = CacheHelper.get(accessTokenCacheKey);
        if (StringUtils.isNotBlank(accessTokenCache)) {
            return accessTokenCache;
        }
        // On a cache miss the credentials come from getAwsConfig. That call sits outside the try,
        // so its MsgException for a missing account escapes unchanged rather than being rewrapped
        // below.
        AwsConfigDTO awsConfig = getAwsConfig(taxNo);
        AwsFpyService awsFpyService = AwsFpyService.newInstance();
        try {
            String accessToken = awsFpyService.getAccessToken(awsConfig.getClientId(), awsConfig.getClientSecret());
            // Stores the new token with a lifetime argument of 86400 (60*60*24). clearCache
            // removes it earlier if a reply reports the token as expired.
            CacheHelper.put(accessTokenCacheKey, accessToken, 60 * 60 * 24);
            return accessToken;
        } catch (Exception e) {
            // Any failure while fetching the token becomes a MsgException with the FAIL code. When
            // reached through requestWebSocket, that becomes an rpa9999 response.
            throw new MsgException(ErrorType.FAIL.getCode(), e.getMessage());
        }
    }

    /**
     * Only the first row matching the tax number is used. A missing row and a blank client id
     * raise different messages: the first tells the user to upgrade in the configuration list, the
     * second to update or import the activation code.
     */
    public static AwsConfigDTO getAwsConfig(String taxNo) {
        QFilter filter = new QFilter("taxno", "=", taxNo);
        DynamicObject[] accounts = BusinessDataServiceHelper.load("bdm_einvoice_account", PropertieUtil.getAllPropertiesSplitByComma("bdm_einvoice_account"), filter.toArray());
        if (accounts.length == 0) {
            throw new MsgException(String.format(ResManager.loadKDString("未查询到税号%s的aws租户信息，请前往发票云》基础资料》企业管理》数电配置列表，进行升级数电发票", "AllEleServiceHelper_0", "imc-bdm-common", new Object[0]), taxNo));
        }

        String clientId = accounts[0].getString("clientid");
        if (StringUtils.isBlank(clientId)) {
            throw new MsgException(String.format(ResManager.loadKDString("未查询到税号%s的aws租户信息，请前往发票云》基础资料》企业管理》数电配置列表，进行更新或者导入激活码(已导入对应企业的激活码选择更新，未导入选择导入激活码)", "AllEleServiceHelper_1", "imc-bdm-common", new Object[0]), taxNo));
        }

        AwsConfigDTO awsConfig = new AwsConfigDTO();
        awsConfig.setClientId(clientId);
        // Only the client id is checked. The secret and encrypt key are copied as read; the key
        // later feeds AES128.ecbEncrypt in getClientResponse.
        awsConfig.setClientSecret(accounts[0].getString("clientsecret"));
        awsConfig.setEncryptKey(accounts[0].getString("encryptkey"));
        return awsConfig;
    }

    /**
     * 获取websocket地址
     */
    private static String getWebSocketUrl(String taxNo, AllEleRequestDTO request) {
        // The URL is the service base URL, then the versioned path for the request path, then a
        // query string such as ?taxNo=X&fpdk_type=4&access_token=T&reqid=...&operationType=1.
        StringBuilder urlBuilder = new StringBuilder(AwsFpyService.newInstance().getBaseUrl());
        // url path
        urlBuilder.append(AllEleInterfaceTypeEnum.getVersionByRequestPath(request.getRequest_path()));
        // query 参数
        urlBuilder.append('?').append("taxNo=").append(taxNo);
        urlBuilder.append("&fpdk_type=4");
        urlBuilder.append('&').append("access_token=").append(getAwsAccessToken(taxNo));
        // reqid joins the current trace id with six random characters, so repeated calls within
        // one trace still get distinct ids.
        urlBuilder.append('&').append("reqid=").append(RequestContext.get().getTraceId()).append('-').append(RandomString.nextString(6, false, false));
        // The optional name parameter comes from per-tax-number configuration. For login-status
        // calls, getClientResponse adds the long link name only when this parameter is absent.
        String nameConfig = ImcConfigUtil.getValue("websocket_config_name", taxNo);
        if (StringUtils.isNotBlank(nameConfig)) {
            urlBuilder.append('&').append("name=").append(nameConfig);
        }
        // operationType defaults to 1 when the request carries none.
        if (StringUtils.isNotBlank(request.getOperationType())) {
            urlBuilder.append('&').append("operationType=").append(request.getOperationType());
        } else {
            urlBuilder.append('&').append("operationType=1");
        }
        return urlBuilder.toString();
    }

    /**
     * 登录
     *
     * @param taxNo          税号
     * @param eleInterface   登录接口类型
     * @param account        账号编码
     * @return 登录响应结果
     */
    public static AllEleResponseDTO<AllEleLoginResponseDTO> eleLogin(String taxNo, AllEleInterfaceTypeEnum eleInterface, String account) {
        // Login requests always set checkAuth to true. The account may be blank; on the HTTP path
        // getClientResponse then fills in the enterprise default account.
        AllEleLoginRequestDTO loginRequest = new AllEleLoginRequestDTO();
        loginRequest.setRequest_path(eleInterface.getRequestPath());
        loginRequest.setCheckAuth(Boolean.TRUE);
        loginRequest.setAccount(account);
        return eleLogin(taxNo, loginRequest);
    }
    /**
     * Sends a prepared login request as a POST and parses its data as AllEleLoginResponseDTO.
     */
    public static AllEleResponseDTO<AllEleLoginResponseDTO> eleLogin(String taxNo, AllEleLoginRequestDTO loginRequest) {
        return doPost(taxNo, loginRequest, AllEleLoginResponseDTO.class);
    }

    /**
     * 组件接口请求
     *
     * @param taxNo   税号
     * @param request 请求参数
     * @param clazz   返回数据中data结构
     * @return 数电组件响应结果
     */
    public static <T> AllEleResponseDTO<T> doPost(String taxNo, AllEleRequestDTO request, Class<T> clazz) {
        // A POST with no query parameters. All three back ends receive the request object, but
        // only the HTTP back end acts on GET versus POST.
        return requestWebSocket(taxNo, request, clazz, "POST", null);
    }

    /**
     * 组件接口请求
     *
     * @param taxNo       税号
     * @param request     请求参数
     * @param clazz       返回数据中data结构
     * @param queryParams query参数
     * @return 数电组件响应结果
     */
    public static <T> AllEleResponseDTO<T> doGet(String taxNo, AllEleRequestDTO request, Class<T> clazz,
                                                 Map<String, String> queryParams) {
        // queryParams go to HttpUtil.doGet on the HTTP path and to the dispatched service as a map
        // entry. On the simulated path, async-issue queries read serialNo from them.
        return requestWebSocket(taxNo, request, clazz, "GET", queryParams);
    }

    /**
     * 组件接口请求
     *
     * @param taxNo        税号
     * @param request      请求参数
     * @param clazz        返回数据中data结构
     * @param methodName   request请求方法
     * @param queryParams  request query参数
     * @return 数电组件响应结果
     */
    private static <T> AllEleResponseDTO<T> requestWebSocket(String taxNo, AllEleRequestDTO request,
                                                             Class<T> clazz, String methodName, Map<String, String> queryParams) {
        try {
            String methodBody = "";
            // The simulation setting is looked up per tax number, so simulation can be on for some
            // taxpayers and off for others.
            boolean isVirtual = StringUtils.isNotBlank(ImcConfigUtil.getValue("all_ele_mock_invoice", taxNo));
            if (isVirtual) {
                methodBody = virtualAllEle(request, taxNo, queryParams);
            } else {
                // The setting must hold at least four comma-separated parts, passed in order to
                // invokeService. Fewer parts raise an index exception that ends in the generic
                // catch below.
                String serviceConfig = ImcConfigUtil.getValue("bdm_ek_service", "AllEleService");
                if (StringUtils.isNotBlank(serviceConfig)) {
                    String[] configs = serviceConfig.split(",");
                    Map<String, Object> param = new HashMap<>(4);
                    param.put("taxNo", taxNo);
                    param.put("AllEleRequestDTO", request);
                    param.put("queryParams", queryParams);
                    // The dispatched service must return a JSON string of the same shape as the
                    // HTTP reply. A non-String result fails the cast and also lands in the generic
                    // catch.
                    methodBody = (String) DispatchServiceHelper.invokeService(configs[0], configs[1], configs[2], configs[3], param);
                } else {
                    String requestUrl = getWebSocketUrl(taxNo, request);
                    methodBody = getClientResponse(taxNo, request, requestUrl, methodName, queryParams);
                }
            }
            // The reply must be a JSON object with errcode, description and optionally data. data
            // is parsed into clazz whether or not the call succeeded, so a failure reply can still
            // carry a data object.
            JSONObject jsonObject = JSONObject.parseObject(methodBody);
            T obj = null;
            if (jsonObject.containsKey("data")) {
                obj = JSONObject.parseObject(jsonObject.getString("data"), clazz);
            }
            if (!ErrorType.SUCCESS.getCode().equals(jsonObject.getString("errcode"))) {
                // Called for any errcode other than SUCCESS.
                clearCache(jsonObject, taxNo);
            }
            // isVirtual is passed on so callers can tell simulated results from real ones.
            return new AllEleResponseDTO<>(isVirtual, jsonObject.getString("errcode"), jsonObject.getString("description"), obj);
        } catch (MsgException e) {
            // All three catches return errcode rpa9999 instead of throwing. Business exceptions
            // keep their message; anything else is logged and reported to the caller only by trace
            // id.
            return new AllEleResponseDTO<>("rpa9999", e.getErrorMsg());
        } catch (KDBizException e) {
            return new AllEleResponseDTO<>("rpa9999", e.getMessage());
        } catch (Exception e) {
            LOGGER.error("do component request error,caused by ", e);
            return new AllEleResponseDTO<>("rpa9999", String.format(ResManager.loadKDString("内部处理异常，traceid为[%s]", "AllEleServiceHelper_2", "imc-bdm-common", new Object[0]), RequestContext.get().getTraceId()));
        }
    }

    /**
     * 组件接口请求(分页查询等返回数据为集合格式)
     *
     * @param taxNo   税号
     * @param request 请求参数
     * @param clazz   集合中的元素类型
     * @return 数电组件响应结果
     */
    public static <T> AllEleResponseListDTO<T> doPostList(String taxNo, AllEleRequestDTO request, Class<T> clazz) {
        // Chooses the back end as requestWebSocket does, except the dispatched call gets no
        // queryParams entry and the simulated call gets an empty map.
        try {
            String methodBody = "";
            boolean isVirtual = StringUtils.isNotBlank(ImcConfigUtil.getValue("all_ele_mock_invoice", taxNo));
            if (isVirtual) {
                methodBody = virtualAllEle(request, taxNo, new HashMap<>(1));
            } else if (StringUtils.isNotBlank(ImcConfigUtil.getValue("bdm_ek_service", "AllEleService"))) {
                String[] configs = ImcConfigUtil.getValue("bdm_ek_service", "AllEleService").split(",");
                Map<String, Object> param = new HashMap<>(4);
                param.put("taxNo", taxNo);
                param.put("AllEleRequestDTO", request);
                methodBody = (String) DispatchServiceHelper.invokeService(configs[0], configs[1], configs[2], configs[3], param);
            } else {
                String requestUrl = getWebSocketUrl(taxNo, request);
                methodBody = getClientResponse(taxNo, request, requestUrl, "POST", null);
            }
            // The reply is parsed twice. The list DTO takes the envelope fields, and the raw
            // object lets data be re-read as a typed list of clazz.
            AllEleResponseListDTO responseDTO = JSONObject.parseObject(methodBody, AllEleResponseListDTO.class);
            JSONObject jsonObject = JSONObject.parseObject(methodBody);
            if (!ErrorType.SUCCESS.getCode().equals(jsonObject.getString("errcode"))) {
                clearCache(jsonObject, taxNo);
            } else {
                if (jsonObject.containsKey("data")) {
                    responseDTO.setData(JSONObject.parseArray(jsonObject.getString("data"), clazz));
                }
            }
            return responseDTO;
        } catch (MsgException e) {
            // These catches use code 9999, not the rpa9999 used by requestWebSocket, so callers
            // comparing codes must treat the two methods separately.
            return new AllEleResponseListDTO<>("9999", e.getErrorMsg());
        } catch (KDBizException e) {
            return new AllEleResponseListDTO<>("9999", e.getMessage());
        } catch (Exception e) {
            LOGGER.error("do component request error,caused by ", e);
            return new AllEleResponseListDTO<>("9999", String.format(ResManager.loadKDString("内部处理异常，traceid为[%s]", "AllEleServiceHelper_2", "imc-bdm-common", new Object[0]), RequestContext.get().getTraceId()));
        }
    }

    /**
     * Performs the HTTP exchange. It adjusts the URL per interface, fills a default account,
     * encrypts and sends the body, writes logs, and maps network exceptions to MsgException with a
     * retry hint.
     */
    private static String getClientResponse(String taxNo, AllEleRequestDTO request,
                                            String requestUrl, String methodName,
                                            Map<String, String> queryParams) {
        try {
            // For login-status calls the request must be an AllEleLoginRequestDTO, or the cast
            // fails. Its long link name is appended only if getWebSocketUrl added no configured
            // name.
            if (AllEleInterfaceTypeEnum.GET_LOGIN_STATUS.getRequestPath().equals(request.getRequest_path())) {
                AllEleLoginRequestDTO login = (AllEleLoginRequestDTO)request;
                if (!requestUrl.contains("&name=")) {
                    requestUrl += "&name=" + login.getLongLinkName();
                }
            } else if (AllEleInterfaceTypeEnum.QUERY_CREDIT_QUOTA.getRequestPath().equals(request.getRequest_path())) {
                // 查询剩余额度接口不使用缓存
                requestUrl += "&disableCache=true";
            }
            // Credentials are loaded before the account checks, so a missing tenant is reported
            // first.
            AwsConfigDTO awsConfig = getAwsConfig(taxNo);
            DynamicObject account = AllEleAuthHelper.getAccountByTaxNo(taxNo);
            if (account == null) {
                throw new MsgException(String.format(ResManager.loadKDString("税号:[%s]未查询到账号信息，请前往基础资料-企业管理-数电配置进行相关配置", "AllEleServiceHelper_3", "imc-bdm-common", new Object[0]), taxNo));
            } else if (StringUtils.isBlank(request.getAccount())) {
                String defaultAccount;
                defaultAccount = AllEleAuthHelper.getEpDefaultAccount(account, true);
                if (StringUtils.isBlank(defaultAccount)) {
                    throw new MsgException(String.format(ResManager.loadKDString("税号:[%s]未查询到默认的数电账号，请前往基础资料-企业管理-数电配置进行相关配置", "AllEleServiceHelper_4", "imc-bdm-common", new Object[0]), taxNo));
                } else {
                    request.setAccount(defaultAccount);
                }
            }
            // The plain JSON is kept for the API log and the info log; only the encrypted form is
            // sent.
            String requestStr = JSONObject.toJSONString(request);
            ApiLogService apiLogService = new ApiLogService(request.getRequest_path(), requestUrl, requestStr);
            String req = AES128.ecbEncrypt(requestStr, awsConfig.getEncryptKey());

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("数电组件请求税号[%s],请求接口[%s],请求数据:[%s] ", taxNo, request.getRequest_path(), requestStr));
            }
            // The POST body is a single-field object, {"data": ciphertext}.
            JSONObject requestJson = new JSONObject();
            requestJson.put("data", req);

            // The same read time is passed as both timeout arguments of doPostJson.
            int readTime = ComponentServiceHelper.getReadTime();
            String resData;
            boolean isSaveLog = true;
            if ("GET".equals(methodName)) {
                // GET sends no body: the encrypted JSON is used only on POST, and GET carries its
                // input in the URL and queryParams.
                resData = HttpUtil.doGet(requestUrl, null, queryParams, null);
                // The API log is skipped for polling-style calls: async issue queries whose reply
                // text contains 1304, login status and login check. Every other call, POST
                // included, is logged.
                if (AllEleInterfaceTypeEnum.ASYNC_ISSUE_INVOICE_QUERY.getRequestPath().equals(request.getRequest_path()) && StringUtils.isNotBlank(resData) && resData.contains("1304")) {
                    isSaveLog = false;
                } else if (AllEleInterfaceTypeEnum.GET_LOGIN_STATUS.getRequestPath().equals(request.getRequest_path())) {
                    isSaveLog = false;
                } else if (AllEleInterfaceTypeEnum.LOGIN_CHECK.getRequestPath().equals(request.getRequest_path())) {
                    isSaveLog = false;
                }
            } else {
                resData = HttpUtil.doPostJson(requestUrl, null, requestJson.toJSONString(), readTime, readTime);
            }
            if (isSaveLog) {
                apiLogService.saveLog(resData);
            }
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("数电组件请求税号[%s],请求接口[%s],返回数据:[%s]", taxNo, request.getRequest_path(), resData));
            }

            // An empty reply counts as a failure, with a message asking the user to retry so data
            // stays consistent.
            if (StringUtils.isEmpty(resData)) {
                //未获取到响应数据
                throw new MsgException(ResManager.loadKDString("与税控系统通讯失败，为保证数据一致，请重试", "AllEleServiceHelper_7", "imc-bdm-common", new Object[0]));
            }
            return resData;
        } catch (NoHttpResponseException e) {
            // NoHttpResponseException, connection timeout and response timeout each get their own
            // retry message. An existing MsgException is rethrown as is, and anything else becomes
            // a trace-id message.
            LOGGER.error("do component request error,caused by ", e);
            throw new MsgException(ResManager.loadKDString("NoHttpResponseException,请稍后重试", "AllEleServiceHelper_8", "imc-bdm-common", new Object[0]));
        } catch (ConnectTimeoutException e) {
            LOGGER.error("do component request error,caused by ", e);
            throw new MsgException(ResManager.loadKDString("连接超时，请稍后重试", "AllEleServiceHelper_9", "imc-bdm-common", new Object[0]));
        } catch (SocketTimeoutException e) {
            LOGGER.error("do component request error,caused by ", e);
            throw new MsgException(ResManager.loadKDString("响应超时，请稍后重试", "AllEleServiceHelper_10", "imc-bdm-common", new Object[0]));
        } catch (MsgException e) {
            LOGGER.error("excepiton,caused by ", e);
            throw e;
        } catch (Exception e) {
            LOGGER.error("excepiton,caused by ", e);
            throw new MsgException(String.format(ResManager.loadKDString("内部处理异常，traceid为[%s]", "AllEleServiceHelper_2", "imc-bdm-common", new Object[0]), RequestContext.get().getTraceId()));
        }
    }

    /**
     * The expiry text is loaded through ResManager, so the reply description must contain that
     * same localized text to match. After removal, the next getAwsAccessToken call fetches a fresh
     * token.
     */
    private static void clearCache(JSONObject jsonObject, String taxNo) {
        String description = jsonObject.getString("description");
        if (StringUtils.isNotBlank(description) && description.contains(ResManager.loadKDString("token已经失效", "AllEleServiceHelper_11", "imc-bdm-common", new Object[0]))) {
            CacheHelper.remove(accessToken + taxNo);
        }
    }

    /**
     * Builds a reply with the same envelope as the remote service: errcode SUCCESS and, when a
     * body exists, a data object. The base body is read from classpath elemock/ plus the interface
     * description plus .json. A missing file leaves it empty, and read errors are ignored.
     */
    private static String virtualAllEle(AllEleRequestDTO request, String taxNo,
                                        Map<String, String> queryParams) {

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("数电mock请求税号[%s],请求接口[%s],请求数据:[%s] ", taxNo,
                    request.getRequest_path(), JSONObject.toJSONString(request)));
        }

        JSONObject json = new JSONObject();
        json.put("errcode", ErrorType.SUCCESS.getCode());
        String jsonStr = "";
        JSONObject data = new JSONObject();
        try (InputStream inStream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("elemock/" + AllEleInterfaceTypeEnum.getDescByRequestPath(request.getRequest_path()) + ".json")) {
            if (inStream != null) {
                jsonStr = IOUtils.toString(inStream, "utf-8");
            }
        } catch (IOException e) {
            //ignore
        }
        
        // For invoice issuing, requests whose red confirm bill number or original invoice number
        // contain the values below are checked against the stored confirmation bill. A status
        // other than 01 or 04 returns an RPA_CONFIRM_STATUS_ERROR reply at once, with no data.
        if (AllEleInterfaceTypeEnum.OPEN_INVOICE.getRequestPath().equals(request.getRequest_path())) {
            JSONObject issueInvoiceJson = JSONObject.parseObject(JSONObject.toJSONString(request));
            if (StringUtils.contains(issueInvoiceJson.getString("redConfirmBillNo"), "066574780154360004")
                    || StringUtils.contains(issueInvoiceJson.getString("originalInvoiceNo"), "06657478015436000")) {
                QFilter filter = new QFilter("number", "=", issueInvoiceJson.getString("redConfirmBillNo"));
                DynamicObject redDynamic = BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", "confirmstatus", filter.toArray());
                if (redDynamic != null && !StringUtils.equals(redDynamic.getString("confirmstatus"), "01") && !StringUtils.equals(redDynamic.getString("confirmstatus"), "04")) {
                    json.put("errcode", ErrorType.RPA_CONFIRM_STATUS_ERROR.getCode());
                    // getConfirmInfo turns the stored status code into its readable label for the
                    // message.
                    json.put("description", String.format(ResManager.loadKDString("开票失败，当前红字发票确认单状态为：%s", "AllEleServiceHelper_12", "imc-bdm-common", new Object[0]), getConfirmInfo(redDynamic.getString("confirmstatus"))));
                    return json.toJSONString();
                }
            }
            // This branch needs the file body to parse. The reply copies serialNo from the
            // request, and it gets a fixed drawer label only when the request has no drawer.
            JSONObject issueJson = JSONObject.parseObject(jsonStr);
            issueJson.put("serialNo", issueInvoiceJson.getString("serialNo"));
            if (StringUtils.isEmpty(issueInvoiceJson.getString("drawer"))) {
                issueJson.put("drawer", ResManager.loadKDString("虚拟开票", "AllEleServiceHelper_13", "imc-bdm-common", new Object[0]));
            }
            jsonStr = issueJson.toJSONString();
        } else if (AllEleInterfaceTypeEnum.ASYNC_ISSUE_INVOICE_QUERY.getRequestPath().equals(request.getRequest_path())) {
            // availableVolume is the cached quota, commas removed, minus the absolute invoice
            // amount; with no cached value, 999999999.99 is used. Example: a cached 1,000.00 and
            // an amount of -200 give 800.00.
            String creditQuotaStr = CacheHelper.get(creditQuota + taxNo);
            BigDecimal creditQuota = StringUtils.isNotBlank(creditQuotaStr) ? new BigDecimal(creditQuotaStr.replaceAll(",", "")) : new BigDecimal("999999999.99");
            JSONObject responseJson = JSONObject.parseObject(jsonStr);
            responseJson.put("govSerialNo", queryParams.get("serialNo"));
            // The invoice is found by order number equal to the serialNo query parameter, first in
            // sim_vatinvoice and then in sim_vatinvoice_vehicles.
            DynamicObject invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", String.join(",", "id", "invoiceamount", "invoicetype"),
                    new QFilter("orderno", "=", queryParams.get("serialNo")).toArray());
            if (null == invoice) {
                invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice_vehicles", String.join(",", "id", "invoiceamount", "invoicetype"),
                        new QFilter("orderno", "=", queryParams.get("serialNo")).toArray());
            }
            // The invoice number is the id right-padded with zeros to 20 characters, then cut to
            // 20. Example: a 19-digit id gets one trailing 0, while a longer id is truncated.
            String invoiceIdStr = String.valueOf(invoice.getLong("id"));
            StringBuilder invoiceNo = new StringBuilder(invoiceIdStr);
            if (invoiceIdStr.length() < 20) {
                for (int i = 0; i < 20 - invoiceIdStr.length(); i++) {
                    invoiceNo.append('0');
                }
            }
            responseJson.put("invoiceNo", invoiceNo.substring(0, 20));
            responseJson.put("invoiceDate", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            responseJson.put("availableVolume", creditQuota.subtract(invoice.getBigDecimal("invoiceamount").abs()));
            // Paper invoices with a positive amount, and vehicle-normal invoices, keep the
            // 20-character value as etaxInvoiceNo. It is also split into a 12-character invoice
            // code and an 8-character invoice number.
            if (InvoiceUtils.isPaperInvoice(invoice.getString("invoicetype"))
                    && invoice.getBigDecimal("invoiceamount").compareTo(BigDecimal.ZERO) > 0
                    || InvoiceType.ALL_E_VEHICLE_NORMAL.getTypeCode().equals(invoice.getString("invoicetype"))) {
                responseJson.put("etaxInvoiceNo", invoiceNo);
                responseJson.put("invoiceCode", invoiceNo.substring(0, 12));
                responseJson.put("invoiceNo", invoiceNo.substring(12));
            }
            jsonStr = responseJson.toJSONString();
        } else if (AllEleInterfaceTypeEnum.RED_CONFIRM_BILL_APPLY.getRequestPath().equals(request.getRequest_path())) {
            // Applies only to the special invoice type. The counterparty tax number is the
            // buyer's, or the seller's when enteridentity is 1. If it belongs to a known
            // enterprise, the status becomes 02, or 03 when enteridentity is 1; otherwise the
            // file's status is kept.
            JSONObject applyJson = JSONObject.parseObject(jsonStr);
            JSONObject applyRequestJson = JSONObject.parseObject(JSONObject.toJSONString(request));
            if (InvoiceType.ALL_E_SPECIAL.getBaseCode().equals(applyRequestJson.getString("invoiceType"))) {
                DynamicObject redConfirm = QueryServiceHelper.queryOne("sim_red_confirm_bill", String.join(",", "enteridentity", "buyertaxno", "salertaxno"),
                        new QFilter("orderno", "=", applyRequestJson.getString("serialNo")).toArray());
                if (redConfirm != null) {
                    String buyerTaxNo = redConfirm.getString("buyertaxno");
                    if ("1".equals(redConfirm.getString("enteridentity"))) {
                        buyerTaxNo = redConfirm.getString("salertaxno");
                    }
                    if (QueryServiceHelper.exists("bdm_enterprise_baseinfo",
                            new QFilter("number", "=", buyerTaxNo).toArray())) {
                        applyJson.put("redConfirmBillStatus", "02");
                        if ("1".equals(redConfirm.getString("enteridentity"))) {
                            applyJson.put("redConfirmBillStatus", "03");
                        }

                    }
                }
            }
            // Each apply reply gets a fresh 20-character uuid, a 20-character bill number starting
            // with TEST_CONFIRM_NO, and the current time as its entry date.
            applyJson.put("govRedConfirmBillUuid", RandomString.nextString(20, false, false));
            applyJson.put("redConfirmBillNo", TEST_CONFIRM_NO + RandomString.nextString(10, true, false));
            applyJson.put("redConfirmEnterDate", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            jsonStr = applyJson.toJSONString();
        } else if (AllEleInterfaceTypeEnum.PAGE_QUERY_INVOICE_BODY.getRequestPath().equals(request.getRequest_path()) ||
                AllEleInterfaceTypeEnum.PAGE_QUERY_FULL_INVOICE_BODY.getRequestPath().equals(request.getRequest_path()) ||
                AllEleInterfaceTypeEnum.RED_CONFIRM_BILL_QUERY.getRequestPath().equals(request.getRequest_path())) {
            // Paged queries put the file text itself under data with fixed paging values: one
            // element, page 1, size 50. jsonStr is then cleared so the object merge at the end is
            // skipped, and doPostList parses data as an array.
            LOGGER.info("mock...");
            json.put("totalElement", 1);
            json.put("pageNo", 1);
            json.put("pageSize", 50);
            json.put("data", jsonStr);
            jsonStr = "";
        } else if (AllEleInterfaceTypeEnum.RED_CONFIRM_BILL_REVOKE.getRequestPath().equals(request.getRequest_path())) {
            // A revocation only replaces the uuid with a fresh random value.
            JSONObject revokeJson = JSONObject.parseObject(jsonStr);
            revokeJson.put("govRedConfirmBillUuid", RandomString.nextString(20, false, false));
            jsonStr = revokeJson.toJSONString();
        } else if (AllEleInterfaceTypeEnum.RED_CONFIRM_BILL_UPDATE.getRequestPath().equals(request.getRequest_path())) {
            // Confirmation type Y yields status 04. Any other type yields 06 when the request's
            // seller tax number equals the calling tax number, and 05 otherwise.
            JSONObject uploadRequestJson = JSONObject.parseObject(JSONObject.toJSONString(request));
            JSONObject updateJson = JSONObject.parseObject(jsonStr);
            updateJson.put("govRedConfirmBillUuid", RandomString.nextString(20, false, false));
            if (StringUtils.equals(uploadRequestJson.getString("confirmationType"), "Y")) {
                updateJson.put("redConfirmBillStatus", "04");
            } else {
                String redConfirmBillStatus = StringUtils.equals(uploadRequestJson.getString("salerTaxNo"), taxNo) ? "06" : "05";
                updateJson.put("redConfirmBillStatus", redConfirmBillStatus);
            }
            jsonStr = updateJson.toJSONString();
        } else if (AllEleInterfaceTypeEnum.RED_CONFIRM_BILL_DETAIL_QUERY.getRequestPath().equals(request.getRequest_path())) {
            // If govRedConfirmBillUuid is non-empty and matches a stored bill, that bill is
            // converted to AllEleDownLoadHonorDTO and replaces the file body. Otherwise the file
            // body is returned unchanged.
            JSONObject confirmRedJson = JSONObject.parseObject(JSONObject.toJSONString(request));
            String govRedConfirmBillUuid = confirmRedJson.getString("govRedConfirmBillUuid");
            if (StringUtils.isNotEmpty(govRedConfirmBillUuid)) {
                QFilter filter = new QFilter("govuuid", "=", govRedConfirmBillUuid);
                DynamicObject redDynamic = BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill", true), filter.toArray());
                if (redDynamic != null) {
                    AllEleDownLoadHonorDTO confirmResult = DynamicObjectUtil.dynamicObject2Bean(AllEleDownLoadHonorDTO.class, redDynamic);
                    jsonStr = JSON.toJSONString(confirmResult);
                }

            }

        } else if (AllEleInterfaceTypeEnum.ELE_PAPER_MOTORVEHICLE_INFO_QUERY.getRequestPath().equals(request.getRequest_path())) {
            // Vehicle info queries ignore the request and return fixed field values with a fresh
            // random vehicle uuid.
            AllEleVehicleResponseDTO dto = new AllEleVehicleResponseDTO();
            dto.setBusinessNo("232323");
            dto.setChassisNo("232323");
            dto.setComplianceNo("232323");
            dto.setEngineNo("yyyyxx22323");
            dto.setImportNo("2323323333333");
            dto.setManufacturer("比亚迪");
            dto.setModel("广东深圳");
            dto.setTaxationVoucher("12332155444");
            dto.setVehicleCapacity("13");
            dto.setVehicleType("载货汽车");
            dto.setVehicleWeight("32");
            dto.setOrigin("广东深圳比亚迪制造厂");
            dto.setVehicleUuid(UUID.randomUUID());
            jsonStr = JSONObject.toJSONString(dto);
        }

        // Merges the body into data, so the body must be a JSON object here. When it is empty the
        // reply has no data key, and requestWebSocket returns null data.
        if (StringUtils.isNotEmpty(jsonStr)) {
            data.putAll(JSONObject.parseObject(jsonStr));
            json.put("data", data);
        }
        String responseStr = json.toJSONString();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("数电mock请求税号[%s],请求接口[%s],返回数据:[%s]", taxNo,
                    request.getRequest_path(), responseStr));
        }
        return responseStr;
    }

    /**
     * Maps the confirmation status codes 01 to 10 to readable labels. Null, empty or any other
     * code gives an empty string.
     */
    private static String getConfirmInfo(String code) {
        String msg = "";
        if (StringUtils.isEmpty(code)) {
            return msg;
        }
        switch (code) {
            case "01":
                msg = "无需确认";
                break;
            case "02":
                msg = "销方录入待购方确认";
                break;
            case "03":
                msg = "购方录入待销方确认";
                break;
            case "04":
                msg = "购销双方已确认";
                break;
            case "05":
                msg = "作废（销方录入购方否认）";
                break;
            case "06":
                msg = "作废（购方录入销方否认）";
                break;
            case "07":
                msg = "作废（超72小时未确认）";
                break;
            case "08":
                msg = "作废（发起方已撤销）";
                break;
            case "09":
                msg = "作废（确认后撤销）";
                break;
            case "10":
                msg = "作废（异常凭证）";
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * 判断是否需要登录，需要登录则打开登录页面
     * @return boolean true：已打开，需要登录，false：未打开，不用登录
     */
    public static boolean isNeedLogin(AbstractFormPlugin plugin, Map<String, Object> param) {
        // Sellers for which EnterpriseHelper.isLqptChannel is true skip the check and return
        // false.
        String taxNo = (String) param.get("salertaxno");
        // 联全票通不做登录校验
        if (EnterpriseHelper.isLqptChannel(taxNo)) {
            return false;
        }
        // Runs LOGIN_CHECK for the seller tax number and the optional account. If the call fails,
        // its description (or a generic login-failed text) is shown and true is returned without
        // opening the dialog.
        AllEleResponseDTO<AllEleLoginResponseDTO> loginInfo = eleLogin((String) param.get("salertaxno"),
                AllEleInterfaceTypeEnum.LOGIN_CHECK, (String) param.get("account"));
        if (!loginInfo.getSuccess()) {
            String description = loginInfo.getDescription();
            plugin.getView().showErrorNotification(StringUtils.isBlank(description) ? ResManager.loadKDString("登录失败", "AllEleServiceHelper_24", "imc-bdm-common", new Object[0]) : description);
            return true;
        } else {
            AllEleLoginResponseDTO data = loginInfo.getData();
            // 短链或者已登录无需走登录流程
            if (data.getNeedAuth() || (!AllEleLonType.AUTO_LOGIN.equals(data.getLoginType()) && data.getEtaxAccountType() == -1)) {
                // Reached when the reply needs authentication, or when the login type is not
                // AUTO_LOGIN and etaxAccountType is -1. The dialog receives the original params
                // plus taxNo, the long link name and the login web URLs.
                Map<String, Object> map = new HashMap<>(4);
                map.putAll(param);
                map.put("taxNo", param.get("salertaxno"));
                map.put("longLinkName", loginInfo.getData().getLongLinkName());
                map.put("loginWebUrls", loginInfo.getData().getLoginWebUrl());
                ViewUtil.openDialog(plugin, map, BDM_TAX_LOGIN, BDM_TAX_LOGIN);
                return true;
            }
            return false;
        }
    }
    
    /**
     * 数电纸票作废
     *
     * @param invoice     发票信息
     * @param cancelReason 作废原因
     * @return 作废结果
     */
    public static MsgResponse elePaperInvoiceAbolish(DynamicObject invoice, String cancelReason) {
        // Only the invoice code and number, the seller tax number and the mapped reason are sent.
        // A blank reason throws before any request is made.
        AllElePaperInvoiceCancelRequestDTO dto = new AllElePaperInvoiceCancelRequestDTO();
        dto.setInvoiceCode(invoice.getString("invoicecode"));
        dto.setInvoiceNo(invoice.getString("invoiceno"));
        if (StringUtils.isBlank(cancelReason)) {
            throw new KDBizException(ResManager.loadKDString("作废原因不能为空", "AllEleServiceHelper_25", "imc-bdm-common", new Object[0]));
        }
        dto.setReason(getCancelCode(cancelReason));
        dto.setSalerTaxNo(invoice.getString("salertaxno"));
        dto.setRequest_path(AllEleInterfaceTypeEnum.ELE_PAPER_INVOICE_CANCEL.getRequestPath());
        // Any data in the reply is ignored, and only errcode and description are copied out.
        // Failures therefore come back in the MsgResponse rather than as exceptions.
        AllEleResponseDTO<AllEleResponseDTO> response = AllEleServiceHelper.doPost(invoice.getString("salertaxno"), dto, AllEleResponseDTO.class);
        MsgResponse msgResponse = new MsgResponse();
        msgResponse.setErrorCode(response.getErrcode());
        msgResponse.setErrorMsg(response.getDescription());
        return msgResponse;
    }
    /**
     * Maps the reason text to a code. Filled in wrongly (填写有误) gives 01, goods returned (销货退回)
     * gives 04, service terminated (服务终止) gives 03, and any other text gives 05.
     */
    private static String getCancelCode(String cancelReason) {
        if ("填写有误".equals(cancelReason)) {
            return "01";
        } else if ("销货退回".equals(cancelReason)) {
            return "04";
        } else if ("服务终止".equals(cancelReason)) {
            return "03";
        }
        return "05";
    }
}
