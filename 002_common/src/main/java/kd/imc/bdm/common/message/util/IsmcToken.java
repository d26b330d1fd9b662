/*
 * Gets an access token for a tax-control cloud service and caches it. The constructor loads the
 * service settings into paramMap. getToken returns the cached token if there is one; otherwise
 * putToken reloads the settings and logs in. Login takes two steps: it posts the app credentials
 * to get an app token, then posts the user, user type and that app token to get the access token.
 * The static login methods take explicit credentials and never touch the cache. removeCache drops
 * the token so the next getToken logs in again.
 */
package kd.imc.bdm.common.message.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.StringUtils;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;

public class IsmcToken {


    /**
     * Shared by the static login methods and by instances.
     */
    private static Log LOGGER = LogFactory.getLog(IsmcToken.class);


    /**
     * 获取apptoken
     */
    public static final String getAppTokenUrl = "/api/getAppToken.do";
    /**
     * 登录获取token
     */
    public static final String loginUrl = "/api/login.do";

    /**
     * token存在缓存的key
     */
    public static final String TOKEN_KEY = "ismc_token";
    /**
     * 税控系统云的基础配置
     */
    private Map<String, String> paramMap;


    public IsmcToken() {
        // getProxy, getConfig and getRequestUrl read this snapshot until putToken replaces it.
        paramMap = ImcConfigUtil.getValue("bdm_ismc_config");
    }

    /**
     * 代理地址
     */
    public String getProxy() {
        return paramMap.get("bdm_ismc_config_url_proxy");
    }

    /**
     * 获取云参数配置
     */
    public String getConfig(String key) {
        return paramMap.get(key);
    }


    public String getRequestUrl(String url) {
        // The base URL and the path are joined as plain strings, so with getAppTokenUrl the result
        // is the configured base followed by "/api/getAppToken.do".
        return paramMap.get("bdm_ismc_config_url") + url;
    }


    public String getToken() {
        // A cached token is returned without reading the settings again or checking them.
        String tokenCache = CacheHelper.get(TOKEN_KEY);
        if (tokenCache != null) {
            return tokenCache;
        }

        return putToken();
    }

    public String putToken() {
        //重新获取下应用参数,
        paramMap = ImcConfigUtil.getValue("bdm_ismc_config");
        // An empty settings map fails here, before any request is sent.
        if (paramMap.isEmpty()) {
            throw new MsgException(ResManager.loadKDString("未配置税控系统云信息,请前往发票云=》系统管理=》云应用参数配置菜单进行相关配置", "IsmcToken_1", "imc-bdm-common"));
        }
        String token = login(
                paramMap.get("bdm_ismc_config_url"),
                paramMap.get("bdm_ismc_config_url_proxy"),
                paramMap.get("bdm_ismc_config_appid"),
                paramMap.get("bdm_ismc_config_appsecuret"),
                paramMap.get("bdm_ismc_config_accountid"),
                paramMap.get("bdm_ismc_config_user")
        );
        // The token is stored under TOKEN_KEY with 60 * 60 = 3600 as its lifetime argument. Later
        // getToken calls reuse it until the cache drops it or removeCache runs.
        CacheHelper.put(TOKEN_KEY, token, 60 * 60);
        return token;
    }

    public void removeCache() {
        // Deleting the key makes the next getToken call go through putToken and log in again.
        CacheHelper.remove(TOKEN_KEY);
    }


    public static String login(String baseUrl, String proxy, String appId, String appSecuret, String accountId, String user) {
        // Uses "UserName" as the user type when the caller gives none.
        return login(baseUrl, proxy, appId, appSecuret, accountId, user, "UserName");
    }

    public static String login(String baseUrl, String proxy, String appId, String appSecuret, String accountId, String user, String userType) {

        // The app token must be fetched first, because the login body carries it as "apptoken".
        String app_token = getAppToken(baseUrl, proxy, appId, appSecuret, accountId);
        JSONObject params = new JSONObject();
        params.put("user", user);
        params.put("usertype", userType);
        params.put("apptoken", app_token);
        params.put("accountId", accountId);
        try {
            String data = HttpUtil.doPostJson(baseUrl + loginUrl, proxy, null, params.toJSONString());
            JSONObject json = JSONObject.parseObject(data);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("getToken_result_state:" + (json == null ? null : json.getString("state")));
            }
            // Only a state of exactly "success" is accepted. Any other state raises MsgException
            // with the service's errorMsg in its message.
            if (!"success".equals(json.getString("state"))) {
                throw new MsgException(String.format(ResManager.loadKDString("登录税控系统云失败：%s", "IsmcToken_10", "imc-bdm-common"), json.getString("errorMsg")));
            }
            JSONObject respData = json.getJSONObject("data");
            // The access token is read from data.access_token in the login response.
            return respData.getString("access_token");
        } catch (IOException e) {
            // Transport failures from the POST are wrapped in MsgException with the IOException as
            // its cause.
            throw new MsgException(e, ResManager.loadKDString("登录税控系统云异常", "IsmcToken_4", "imc-bdm-common"));
        }

    }


    /**
     * Sends appId, appSecuret and accountId in the JSON body, and returns data.app_token from a
     * successful response.
     */
    private static String getAppToken(String baseUrl, String proxy, String appId, String appSecuret, String accountId) {
        String data = null;
        JSONObject map = new JSONObject();
        map.put("appId", appId);
        map.put("appSecuret", appSecuret);
        map.put("accountId", accountId);
        try {
            if (LOGGER.isInfoEnabled()) {
                // 日志中不输出appSecuret
                JSONObject logBody = new JSONObject();
                logBody.put("appId", appId);
                logBody.put("accountId", accountId);
                LOGGER.info(String.format("请求地址是：%s,请求体是:%s", baseUrl + getAppTokenUrl, logBody.toJSONString()));
            }
            data = HttpUtil.doPostJson(baseUrl + getAppTokenUrl, proxy, null, map.toJSONString());
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("请求返回的data长度是：%s", data == null ? 0 : data.length()));
            }
            // A null or blank body raises KDBizException. A body whose state is not "success"
            // raises MsgException instead.
            if (StringUtils.isBlank(data)) {
                throw new KDBizException(ResManager.loadKDString("请求税控云AppToken返回结果为空", "IsmcToken_7", "imc-bdm-common"));
            }
            JSONObject json = JSON.parseObject(data);
            if (!"success".equals(json.getString("state"))) {
                throw new MsgException(String.format(ResManager.loadKDString("获取税控系统云app_token失败：%s", "IsmcToken_8", "imc-bdm-common"), json.getString("errorMsg")));
            }
            JSONObject respData = json.getJSONObject("data");
            return respData.getString("app_token");
        } catch (IOException e) {
            // The IOException's own message is added to the error text.
            throw new MsgException(e, String.format(ResManager.loadKDString("获取税控系统云app_token异常:%s", "IsmcToken_9", "imc-bdm-common"), e.getMessage()));
        }
    }


}
