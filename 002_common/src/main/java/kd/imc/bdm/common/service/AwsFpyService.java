/*
 * Calls a remote invoice HTTP API. newInstance reads the base URL and proxy from the
 * "dim_imc_config_fpy" config group and refuses a blank URL. For an org-scoped call, getAwsConfig
 * resolves client credentials, getAccessToken returns a per-org cached token or signs a fresh
 * token request, getUrl adds the token to the endpoint path, and the JSON body is AES-encrypted
 * before it is posted. Failures in that path come back as a JSON object with errcode "0001" and a
 * description rather than as exceptions. getAppJson follows a similar path keyed by tax number,
 * and the static replaceUrl rewrites known service hosts to the configured base URL.
 */
package kd.imc.bdm.common.service;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.constant.AwsFpyConstant;
import kd.imc.bdm.common.dto.aws.AwsConfigDTO;
import kd.imc.bdm.common.helper.UnitTestHelper;
import kd.imc.bdm.common.util.AesUtil;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.MD5;

import org.apache.commons.lang3.StringUtils;

public class AwsFpyService {

    private static Log LOGGER = LogFactory.getLog(AwsFpyService.class);


    /**
     * baseUrl prefixes the token endpoint and every URL built by getUrl; proxy goes to every POST,
     * while the GET path does not use it.
     */
    private String baseUrl;
    private String proxy;

    /**
     * Private, so every instance comes from newInstance and has a non-blank baseUrl.
     */
    private AwsFpyService(String baseUrl, String proxy) {
        this.baseUrl = baseUrl;
        this.proxy = proxy;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getProxy() {
        return proxy;
    }

    public static AwsFpyService newInstance() {
        Map<String, String> dimImcConfigFpyMap = ImcConfigUtil.getValue("dim_imc_config_fpy");

        String url = ImcConfigUtil.getValue(dimImcConfigFpyMap, "url", "dim_imc_config_fpy_url");
        // A blank URL throws, telling the user to set up the authorization configuration first.
        if (StringUtils.isBlank(url)) {
            throw new KDBizException(ResManager.loadKDString("请先到发票云》系统管理》发票云授权配置,配置好授权信息",
                    "AwsFpyService_0", "imc-bdm-common", new Object[0]));
        }

        // The proxy is not checked and may be blank.
        return new AwsFpyService(url, ImcConfigUtil.getValue(dimImcConfigFpyMap, "proxy", "dim_imc_config_fpy_url_proxy"));
    }

    /**
     * 获取单据所需数据组装后应用接口发起请求
     *
     * @param msgType 接口类型
     * @param orgId   组织ID
     * @param body    请求实体
     * @return JSONObject
     */
    public JSONObject postAppJson(String msgType, Long orgId, Map<String, Object> body, String inputClientId) {
        JSONObject result = new JSONObject();

        try {
            // 获取各组织token
            AwsConfigDTO configResult = this.getAwsConfig(inputClientId);
            // The cached token is keyed by orgId alone, so calls for the same org with different
            // client ids share one cached token.
            String token = getAccessToken(orgId, configResult);
            // 获取请求地址
            String url = getUrl(msgType, token);
            // The JSON body is encrypted with the configuration's encrypt key, and the ciphertext
            // is what gets posted; getUrl appends encry_type=GCM to match.
            String req = AesUtil.encrypt(JSONObject.toJSONString(body), configResult.getEncryptKey());
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(MessageFormat.format("开始同步aws销项数据,请求地址{0},请求参数{1},加密后字符串{2}",
                        url, JSONObject.toJSONString(body), req));
            }
            // 请求
            return this.postAppJson(url, req, "UTF-8");
        } catch (GeneralSecurityException e) {
            LOGGER.error("请求发票云加密异常", e);
            result.put("description", ResManager.loadKDString("AES加密失败", "AwsFpyService_3", "imc-bdm-common", new Object[0]));
        } catch (Exception e) {
            LOGGER.error("请求发票云异常", e);
            result.put("description", e.getMessage());
        }
        // Reached only from the two catch blocks; both failure kinds share errcode "0001".
        result.put("errcode", "0001");
        return result;
    }

    public JSONObject postAppJson(String url, String body, String charset) {

        // Any failure in the request or the JSON parse is logged and turned into null, so callers
        // must check for null.
        try {
            // 请求
            String response = HttpUtil.doPostJson(url, proxy, null, body);
            return JSONObject.parseObject(response);
        } catch (Exception e) {
            LOGGER.error("postAppJson-Exception:", e);
            return null;
        }
    }

    public JSONObject postAppJson(String url, String body) throws IOException {
        // Exceptions from the request are not caught here and propagate to the caller; only a
        // parse failure is logged together with the raw response and yields null.
        String response = HttpUtil.doPostJson(url, proxy, null, body);
        try {
            return JSONObject.parseObject(response);
        } catch (Exception e) {
            LOGGER.error("postAppJson-Exception:" + response, e);
        }
        return null;
    }

    /**
     * 调用应用接口
     *
     * @param msgType
     * @return
     * @throws IOException
     */
    public JSONObject getAppJson(String msgType, String taxNo, Map<String, String> param) throws IOException {
        // Credentials come from the tax-number lookup, and a new token is requested on every call
        // because this path bypasses the per-org cache.
        AwsConfigDTO awsConfig = getAwsConfigByTaxNo(taxNo);
        String accessToken = getAccessToken(awsConfig.getClientId(), awsConfig.getClientSecret());
        String url = getUrl(msgType, accessToken);

        return getAppJson(url, param);
    }

    public JSONObject getAppJson(String url, Map<String, String> param) {
        // Sent without the proxy, unlike the POST overloads.
        String response = HttpUtil.doGet(url, param);
        try {
            return JSONObject.parseObject(response);
        } catch (Exception e) {
            LOGGER.error("getAppJson-Exception:" + response, e);
        }
        return null;
    }


    /**
     * 根据组织id从缓存获取token,无对应组织Cache信息则通过clientId和密钥进行授权
     *
     * @param orgId
     * @return
     * @throws IOException
     */
    public String getAccessToken(Long orgId, AwsConfigDTO configResult) throws IOException {
        // For orgId 100 the key is "bdm_aws_fpy_token:100".
        String key = "bdm_aws_fpy_token:" + orgId;
        String token = CacheHelper.get(key);
        if (StringUtils.isNotEmpty(token)) {
            return token;
        }

        LOGGER.info("获取发票云配置：clientId=" + configResult.getClientId());
        String access_token = getAccessToken(configResult.getClientId(), configResult.getClientSecret());
        // Only a non-empty token is cached, so a failed or empty result is retried on the next
        // call.
        if (StringUtils.isNotEmpty(access_token)) {
            CacheHelper.put(key, access_token, 1800);
        }
        return access_token;
    }

    /**
     * Aws发票云token授权接口
     *
     * @return access_token
     */
    public String getAccessToken(String clientId, String clientSecret) throws IOException {
        JSONObject jsonObject = new JSONObject();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 hex of clientId, clientSecret and the millisecond timestamp
        // concatenated in that order; only client_id, timestamp and sign are sent, never the
        // secret.
        String sign = MD5.md5Hex(clientId + clientSecret + timestamp);
        String url = baseUrl + "/base/oauth/token";
        jsonObject.put("sign", sign);
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("client_id", clientId);

        LOGGER.info("请求发票云token clientId:" + clientId);
        LOGGER.info("请求发票云token:" + url + " param:" + jsonObject.toJSONString());
        JSONObject resultObj;
        // In unit-test mode an empty object replaces the network call; it has no errcode, so it
        // falls into the failure branch below and throws.
        if (UnitTestHelper.isUnitTest()) {
            resultObj = new JSONObject();
        } else {
            resultObj = postAppJson(url, jsonObject.toJSONString());
        }
        // A null result means the response could not be parsed into a JSON object.
        if (resultObj == null) {
            LOGGER.info("请求发票云token失败:返回为空或格式错误");
            throw new KDBizException(ResManager.loadKDString("请求发票云token失败，返回为空或格式错误",
                    "AwsFpyService_15", "imc-bdm-common", new Object[0]));
        }
        LOGGER.info("请求发票云token返回:" + resultObj.toJSONString());
        // Only errcode "0000" counts as success. Any other code throws with the server's
        // description as the message.
        if ("0000".equals(resultObj.get("errcode"))) {
            return resultObj.getString("access_token");
        } else {
            LOGGER.info("请求发票云token失败:" + resultObj);
            throw new KDBizException(resultObj.getString("description"));
        }
    }

    /**
     * 获取应用授权配置信息，根据clientId获取配置信息
     *
     * @return AwsConfigDTO
     */
    public AwsConfigDTO getAwsConfig(String inputClientId) {
        // A blank client id throws before any config is read, even when the tenant-client-id mode
        // below would ignore it.
        if (StringUtils.isBlank(inputClientId)) {
            LOGGER.error("dim_imc_config_fpy_clientId配置为空");
            throw new KDBizException(
                    String.format(ResManager.loadKDString("%s_clientId配置为空",
                            "AwsFpyService_14", "imc-bdm-common", new Object[0]), "dim_imc_config_fpy"));
        }
        AwsConfigDTO awsConfig = new AwsConfigDTO();
        Map<String, String> awsConfigMap = ImcConfigUtil.getValue("dim_imc_config_fpy");
        String use_tenant_clientid = ImcConfigUtil.getValue(awsConfigMap, "use_tenant_clientid", "dim_imc_config_fpy_use_tenant_clientid");
        // With "1" the credentials come from the global config group and inputClientId is not used
        // further; otherwise the row in er_bd_kdinvoicecloudcfg whose client_id matches is used.
        if ("1".equals(use_tenant_clientid)) {
            awsConfig.setClientId(ImcConfigUtil.getValue(awsConfigMap, "clientid", "dim_imc_config_fpy_clientid"));
            awsConfig.setClientSecret(ImcConfigUtil.getValue(awsConfigMap, "clientsecret", "dim_imc_config_fpy_clientsecret"));
            awsConfig.setEncryptKey(ImcConfigUtil.getValue(awsConfigMap, "encryptkey", "dim_imc_config_fpy_encryptkey"));
        } else {
            DynamicObject configResult = QueryServiceHelper.queryOne("er_bd_kdinvoicecloudcfg",
                    "client_id,client_secret,encrypt_key",
                    new QFilter("client_id",
                            "=", inputClientId).toArray());
            // A missing row, or a blank id, secret or key in it, fails with a message naming the
            // requested client id.
            if (configResult == null
                    || StringUtils.isBlank(configResult.getString("client_id"))
                    || StringUtils.isBlank(configResult.getString("client_secret"))
                    || StringUtils.isBlank(configResult.getString("encrypt_key"))) {
                LOGGER.error("当前组织未配置发票云接口参数，请先配置发票云接口参数");
                throw new KDBizException(
                        String.format(
                                ResManager.loadKDString(
                                        "获取发票云配置有误，clientid为%s，无法同步，请前往系统服务云-》基础资料-》财务数据-》发票云配置中进行相关配置",
                                        "AwsFpyService_12", "imc-bdm-common", new Object[0]),
                                inputClientId));
            }
            awsConfig.setClientId(configResult.getString("client_id"));
            awsConfig.setClientSecret(configResult.getString("client_secret"));
            awsConfig.setEncryptKey(configResult.getString("encrypt_key"));
        }
        return awsConfig;
    }

    public String getUrl(String type, String token) {
        return this.baseUrl + AwsFpyConstant.getUrl(type) + "?access_token=" + token + "&encry_type=GCM";
    }

    public static AwsConfigDTO getAwsConfigByTaxNo(Object taxNo) {
        // Only an enabled configuration row whose taxregnum matches is considered.
        QFilter enableQFilter = new QFilter("enable", "=", Boolean.TRUE).and("taxregnum", "=", taxNo);
        DynamicObject configResult = QueryServiceHelper.queryOne("er_bd_kdinvoicecloudcfg",
                "client_id,client_secret,encrypt_key", new QFilter[]{enableQFilter});
        Map<String, String> awsConfigMap = ImcConfigUtil.getValue("dim_imc_config_fpy");

        /**
         * 可配置从租户服务云的基础资料中去取
         */
        AwsConfigDTO awsConfig;
        // Falls back to the global config group whenever no row matches or any of the three
        // credential columns is blank.
        if (configResult == null || StringUtils.isBlank(configResult.getString("client_id"))
                || StringUtils.isBlank(configResult.getString("client_secret")) || StringUtils.isBlank(configResult.getString("encrypt_key"))) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("未成系统云中获取到clientid，从全局配置中获取");
            }
            awsConfig = new AwsConfigDTO();
            awsConfig.setClientId(ImcConfigUtil.getValue(awsConfigMap, "clientid", "dim_imc_config_fpy_clientid"));
            awsConfig.setClientSecret(ImcConfigUtil.getValue(awsConfigMap, "clientsecret", "dim_imc_config_fpy_clientsecret"));
            awsConfig.setEncryptKey(ImcConfigUtil.getValue(awsConfigMap, "encryptkey", "dim_imc_config_fpy_encryptkey"));
        } else {
            awsConfig = DynamicObjectUtil.dynamicObject2Bean(AwsConfigDTO.class, configResult);
        }
        // URL and proxy always come from the global group, whichever source supplied the
        // credentials; the proxy is read directly by its full key.
        awsConfig.setUrl(ImcConfigUtil.getValue(awsConfigMap, "url", "dim_imc_config_fpy_url"));
        awsConfig.setProxyUrl(awsConfigMap.get("dim_imc_config_fpy_url_proxy"));
        return awsConfig;
    }

    /**
     * aws发票云地址替换
     *
     * @param url 源地址
     * @return 目的地址
     */
    public static String replaceUrl(String url) {
        // A blank URL is returned unchanged.
        if (StringUtils.isBlank(url)) {
            return url;
        }
        // 优先使用替换配置
        Map<String, String> config = ImcConfigUtil.getValue("replace_url_config");
        if (!CollectionUtils.isEmpty(config)
                && StringUtils.isNotBlank(config.get("beReplaced"))
                && StringUtils.isNotBlank(config.get("replaceTo"))) {
            // replaceAll treats beReplaced as a regular expression and replaceTo as a replacement
            // string in which $ and \ are special. When both are set, this rule wins and the host
            // rewriting below is skipped.
            url = url.replaceAll(config.get("beReplaced"), config.get("replaceTo"));
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("替换后的地址为%s", url));
            }
            return url;
        }

        Map<String, String> map = ImcConfigUtil.getValue("dim_imc_config_fpy");
        // 请求地址
        String awsUrl = ImcConfigUtil.getValue(map, "url", "dim_imc_config_fpy_url");
        if (StringUtils.isNotBlank(awsUrl)) {
            // 如果地址最后有/，则去除
            if (awsUrl.endsWith("/")) {
                awsUrl = awsUrl.substring(0, awsUrl.length() - 1);
            }
            // The three known hosts are each rewritten to the configured base. A blank base leaves
            // url untouched.
            url = url.replaceAll("https://api.invoicecloud.example", awsUrl);
            url = url.replaceAll("https://api-sit.invoicecloud.example/test", awsUrl);
            url = url.replaceAll("https://api-dev.invoicecloud.example/test", awsUrl);
        }

        return url;
    }
}
