/*
 * Builds a new Apache HttpClient on each call, with set timeouts, a redirect setting and an
 * optional proxy written as "host:port". The one-argument overload uses the class defaults: 20 s
 * to connect, 60 s to read, with redirects on. The caller owns the returned client and must close
 * it.
 */
package kd.imc.bdm.lqpt.utils;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;

/**
 * http连接工具类
 */
public class LqptHttpUtils {

    private static Log logger = LogFactory.getLog(LqptHttpUtils.class);

    /**
     * Times are in milliseconds, as RequestConfig expects: 20000 is 20 seconds to open a
     * connection, and 60000 is 60 seconds of socket inactivity.
     */
    private static int connectTimeout = 20000;
    private static int socketTimeout = 60000;

    /**
     * 获取连接
     */
    public static CloseableHttpClient getConnection(String proxy) {

        return getConnection(proxy, true, connectTimeout, socketTimeout);

    }

    /**
     * 获取连接
     */
    public static CloseableHttpClient getConnection(String proxy, boolean redirectsEnabled, int connectTime, int readTime) {

        // Waits up to 1200000 ms (20 minutes) for a connection from the pool. Unlike the connect
        // and read times, the caller cannot change it.
        int connectionRequestTimeout = 1200000;

        // 配置超时时长
        RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(connectionRequestTimeout).setConnectTimeout(connectTime).setSocketTimeout(readTime)
                .setRedirectsEnabled(redirectsEnabled).build();

        HttpClientBuilder httpClientBuilder = HttpClients.custom().setDefaultRequestConfig(requestConfig);

        // 有代理
        if (StringUtils.isNotEmpty(proxy)) {
            // Only the first two colon-separated parts are read, so "host:8080" gives host "host"
            // and port 8080. A value with no colon is rejected below, and a non-numeric port makes
            // parseInt throw NumberFormatException.
            String[] values = proxy.trim().split(":");
            if (values.length < 2) {
                throw new KDBizException(ResManager.loadKDString("代理配置格式错误", "LqptHttpUtils_0", "imc-bdm-lqpt", new Object[0]));
            }
            HttpHost httpHost = new HttpHost(values[0], Integer.parseInt(values[1]));
            httpClientBuilder.setProxy(httpHost);
        }

        return httpClientBuilder.build();
    }
}
