/*
 * Sends outbound HTTP requests (form posts, GET, JSON and raw posts, multipart file uploads) and
 * returns the response body as a string or parsed JSON. Every request method first resolves a
 * proxy through getProxy, then builds its own client with getConnection and closes that client
 * before returning, so no connection state is shared between calls. Before sending,
 * setConfigHeader adds headers taken from configuration by URL substring. Connect and read
 * timeouts are turned into MsgException with distinct localized messages; other failures become a
 * generic one.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Charsets;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.imc.bdm.common.message.exception.MsgException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * http相关公共方法
 */
public class HttpUtil {
    private static Log logger = LogFactory.getLog(HttpUtil.class);
    /**
     * 600 * 1000 ms is 10 minutes; used as both the connect and the read timeout by the overloads
     * that take no explicit timeouts.
     */
    private static int connectTimeout = 600 * 1000;
    private static int socketTimeout = 600 * 1000;

    public static CloseableHttpClient getConnection(String proxy) {
        return getConnection(proxy, connectTimeout, socketTimeout);
    }

    private static CloseableHttpClient getConnection(String proxy, int connectTime, int readTime) {
        int connectionRequestTimeout = 1200 * 1000;
        RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(connectionRequestTimeout)
                .setConnectTimeout(connectTime).setSocketTimeout(readTime).build();
        HttpClientBuilder httpClientBuilder = HttpClients.custom().setDefaultRequestConfig(requestConfig);
        setSslIgnore(httpClientBuilder);
        //设置代理ip和端口
        if (StringUtils.isNotBlank(proxy)) {
            String[] values = proxy.trim().split(":");
            if (values.length < 2) {
                throw new KDBizException(ResManager.loadKDString("代理配置格式错误", "HttpUtil_0", "imc-bdm-common", new Object[0]));
            }
            HttpHost httpHost = new HttpHost(values[0], Integer.parseInt(values[1]));//ip,端口
            httpClientBuilder.setProxy(httpHost);
        }
        return httpClientBuilder.build();
    }

    /**
     * Installs the JVM default SSL context and the standard hostname verifier, so certificates and
     * host names are checked as usual. If the default context cannot be obtained, the error is
     * only logged and the builder keeps its own defaults.
     */
    public static void setSslIgnore(HttpClientBuilder httpClientBuilder) {
        try {
            SSLContext sslContexts = SSLContext.getDefault();
            httpClientBuilder.setSSLHostnameVerifier(new DefaultHostnameVerifier()).setSSLContext(sslContexts);
        } catch (NoSuchAlgorithmException e) {
            logger.info("创建http连接失败" + e);
        }
    }

    /**
     * 以form表单方式提交post请求
     *
     * @param data
     * @return
     */
    public static String doPostForm(String url, List<NameValuePair> data, Map<String, String> headerMap) {
        // Only configuration can supply a proxy here, because no explicit proxy is passed.
        String proxy = getProxy(url, null);
        CloseableHttpClient httpclient = getConnection(proxy);
        String resultString = "";
        CloseableHttpResponse response = null;
        HttpPost httpPost = null;
        try {
            URI uri = new URI(url);
            httpPost = new HttpPost();
            httpPost.setURI(uri);
            // Caller headers go on first, so setConfigHeader can replace any header with the same
            // name.
            if (null != headerMap && 0 != headerMap.size()) {
                for (Map.Entry<String, String> head : headerMap.entrySet()) {
                    httpPost.setHeader(head.getKey(), head.getValue());
                }
            }
            setConfigHeader(httpPost);
            //表单方式提交
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(data, Charsets.UTF_8.name());

            logger.info("请求接口doPostForm为：{}", url);
            logger.info("请求接口doPostForm参数为：{}", JSON.toJSONString(entity));
            httpPost.setEntity(entity);
            // 执行请求
            response = httpclient.execute(httpPost);
            // 判断返回状态是否为200
            if (response.getStatusLine().getStatusCode() == 200) {
                // Only a 200 response yields a body; any other status returns the empty string,
                // with no exception.
                resultString = EntityUtils.toString(response.getEntity(), Charsets.UTF_8.name());
                logger.info("请求接口doPostForm返回数据为：{}", resultString);
            }
            return resultString;
        } catch (ConnectTimeoutException e) {
            logger.error("do component request error,caused by 连接超时url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(ResManager.loadKDString("连接超时，请稍后重试", "HttpUtil_1", "imc-bdm-common", new Object[0]));
        } catch (SocketTimeoutException e) {
            logger.error("do component request error,caused by 响应超时url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(ResManager.loadKDString("响应超时，请稍后重试", "HttpUtil_2", "imc-bdm-common", new Object[0]));
        } catch (Exception e) {
            logger.error("请求错误doPostForm:url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(ResManager.loadKDString("http请求异常", "HttpUtil_3", "imc-bdm-common", new Object[0]));
        } finally {
            // The response is closed before the client, and the client is closed on every call
            // because a fresh one is built per request.
            try {
                if (null != response) {
                    response.close();
                }
                httpclient.close();
                if (null != httpPost) {
                    httpPost.releaseConnection();
                }
            } catch (IOException e) {
                logger.error("do post form exception", e);
            }
        }
    }

    public static String doGet(String url, Map<String, String> param) {
        return doGet(url, null, param, null);
    }

    /**
     * http get请求
     *
     * @param url
     * @param param
     * @return
     */
    public static String doGet(String url, String proxy, Map<String, String> param, Map<String, String> headers) {
        logger.info("HttpUtil url " + url);
        proxy = getProxy(url, proxy);
        // GET uses fixed 20 s connect and read timeouts instead of the 10-minute defaults.
        CloseableHttpClient httpclient = getConnection(proxy, 20000, 20000);
        String resultString = "";
        CloseableHttpResponse response = null;
        try {
            // 创建uri
            URIBuilder builder = new URIBuilder(url);
            // Each map entry becomes a query parameter that URIBuilder encodes; a null map leaves
            // the URL unchanged.
            if (param != null) {
                Set<Map.Entry<String, String>> entries = param.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    builder.addParameter(entry.getKey(), entry.getValue());
                }
            }
            URI uri = builder.build();

            // 创建http GET请求
            HttpGet httpGet = new HttpGet(uri);
            if (!CollectionUtils.isEmpty(headers)) {
                headers.forEach(httpGet::setHeader);
            }
            setConfigHeader(httpGet);
            // 执行请求
            response = httpclient.execute(httpGet);
            // 判断返回状态是否为200
            if (response.getStatusLine().getStatusCode() == 200) {
                // As with doPostForm, a non-200 status gives back an empty string.
                resultString = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (ConnectTimeoutException e) {
            logger.error("do component request error,caused by 连接超时url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(ResManager.loadKDString("连接超时，请稍后重试", "HttpUtil_1", "imc-bdm-common", new Object[0]));
        } catch (SocketTimeoutException e) {
            logger.error("do component request error,caused by 响应超时url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(ResManager.loadKDString("响应超时，请稍后重试", "HttpUtil_2", "imc-bdm-common", new Object[0]));
        } catch (Exception e) {
            logger.error("get请求错误url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(ResManager.loadKDString("http请求异常", "HttpUtil_3", "imc-bdm-common", new Object[0]));
        } finally {
            try {
                if (response != null) {
                    response.close();
                }
                httpclient.close();
            } catch (IOException e) {
                logger.error("doget exception", e);
            }
        }
        return resultString;
    }

    /**
     * post
     *
     * @param url
     * @param headers
     * @param httpEntity
     * @return
     */
    public static String doPost(String url, String proxy, Map<String, String> headers, HttpEntity httpEntity, int connectTimeout, int socketTimeout) throws IOException {
        logger.info("HttpUtil url " + url);
        proxy = getProxy(url, proxy);
        CloseableHttpClient connection = getConnection(proxy, connectTimeout, socketTimeout);
        HttpPost post = new HttpPost(url);
        String rs;
        CloseableHttpResponse response = null;
        InputStream is = null;
        try {
            // Without caller headers the request asks the server to close the connection; when
            // headers are given, no Connection header is added unless the caller sets it.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String k = entry.getKey();
                    String v = entry.getValue();
                    post.setHeader(k, v);
                }
            } else {
                post.setHeader("Connection", "close");
            }
            setConfigHeader(post);
            logger.info("HttpUtil headers " + SerializationUtils.toJsonString(headers));
            post.setEntity(httpEntity);
            response = connection.execute(post);
            HttpEntity entity = response.getEntity();

            // Decompression is chosen by configuration: with "gzip" set under bdm_lqpt and a
            // response content-encoding containing "gzip", gzip_type "compress" selects the manual
            // stream below, and any other value uses GzipDecompressingEntity. Otherwise the body
            // is read as plain UTF-8.
            if ("gzip".equals(ImcConfigUtil.getValue("bdm_lqpt", "gzip"))) {
                Header[] responseHeaders = response.getHeaders("content-encoding");
                // The match is a substring test, so a value like "x-gzip" also counts as gzip.
                if (responseHeaders != null && Arrays.stream(responseHeaders).anyMatch(header -> header.getValue().contains("gzip"))) {
                    if ("compress".equals(ImcConfigUtil.getValue("bdm_lqpt", "gzip_type"))) {
                        is = new GZIPInputStream(new BufferedInputStream(response.getEntity().getContent()));
                        // 先收集全部字节再解码，避免多字节字符被缓冲区截断
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = is.read(b)) != -1) {
                            out.write(b, 0, n);
                        }
                        rs = out.toString("UTF-8");
                    } else {
                        rs = EntityUtils.toString(new GzipDecompressingEntity(entity), "UTF-8");
                    }
                } else {
                    rs = EntityUtils.toString(entity, "UTF-8");
                }
            } else {
                rs = EntityUtils.toString(entity, "UTF-8");
            }
            // Draining the entity lets the connection be released even on the branches that read
            // it through a separate stream.
            EntityUtils.consume(entity);
        } catch (ConnectTimeoutException e) {
            logger.error("do component request error,caused by 连接超时url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(e, ResManager.loadKDString("连接超时，请稍后重试", "HttpUtil_1", "imc-bdm-common", new Object[0]));
        } catch (SocketTimeoutException e) {
            logger.error("do component request error,caused by 响应超时url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(e, ResManager.loadKDString("响应超时，请稍后重试", "HttpUtil_2", "imc-bdm-common", new Object[0]));
        } catch (Exception e) {
            logger.error("post请求错误url:{}-proxy:{}", url, proxy, e);
            throw new MsgException(e, ResManager.loadKDString("http请求异常", "HttpUtil_3", "imc-bdm-common", new Object[0]));
        } finally {
            try {
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                logger.error("", e);
            }
            // Aborting before release stops any unread transfer so the connection is not reused
            // with leftover data.
            try {
                post.abort();
                post.releaseConnection();
            } catch (Exception e) {
                logger.error("", e);
            }
            // Close failures on the gzip stream are swallowed, as the body has already been read.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
            try {
                connection.close();
            } catch (IOException e) {
                logger.error("", e);
            }
        }
        return rs;
    }

    /**
     * post
     *
     * @param url
     * @param headers
     * @param bodyJson
     * @return
     */
    public static String doPostJson(String url, String proxy, Map<String, String> headers, String bodyJson) throws IOException {
        return doPostJson(url, proxy, headers, bodyJson, connectTimeout, socketTimeout);
    }

    /**
     * post
     *
     * @param url
     * @param headers
     * @param bodyJson
     * @return
     */
    public static String doPostJson(String url, Map<String, String> headers, String bodyJson, int connectTimeout, int socketTimeout) throws IOException {
        return doPostJson(url, "", headers, bodyJson, connectTimeout, socketTimeout);
    }

    /**
     * post
     *
     * @param url
     * @param headers
     * @param bodyJson
     * @return
     */
    public static String doPostJson(String url, String proxy, Map<String, String> headers, String bodyJson, int connectTimeout, int socketTimeout) throws IOException {
        // The two JSON headers are written into the caller's own map, so they remain there after
        // the call and replace any Content-Type or Accept the caller set.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        // A blank body such as "   " is sent as an empty string rather than as whitespace.
        if (StringUtils.isBlank(bodyJson)) {
            bodyJson = "";
        }
        return doPost(url, proxy, headers, new StringEntity(bodyJson, "UTF-8"), connectTimeout, socketTimeout);
    }

    /**
     * 上传发票文件到S3
     *
     * @param url
     * @param is
     * @param fileName
     * @return
     * @throws Exception
     */
    public static JSONObject uploadInvoiceFile2S3(String url, String proxy, InputStream is, String fileName) throws Exception {
        proxy = getProxy(url, proxy);
        CloseableHttpClient httpClient = getConnection(proxy);
        try {
            String result = "";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errcode", "9999");

            HttpPost httpPost = new HttpPost(url);
            RequestConfig config = RequestConfig.custom().setConnectTimeout(60 * 1000)
                    .setConnectionRequestTimeout(60 * 1000).setSocketTimeout(60 * 1000).build();
            httpPost.setConfig(config);
            setConfigHeader(httpPost);

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setCharset(Charset.forName("utf-8"));
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            builder.addBinaryBody("file", is, ContentType.MULTIPART_FORM_DATA, fileName);
            HttpEntity httpEntity = builder.build();
            httpPost.setEntity(httpEntity);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();

            if (responseEntity != null) {
                result = EntityUtils.toString(responseEntity, Charset.forName("UTF-8"));
            }
            if (logger.isInfoEnabled()) {
                logger.info("上传S3返回数据：" + JSONObject.toJSONString(result));
            }
            jsonObject = JSONObject.parseObject(result);
            Object errcode = jsonObject.get("errcode");

            // Only the string "0000" counts as success; a numeric errcode, a missing one, or any
            // other value throws an Exception carrying the raw response text.
            if (!"0000".equals(errcode)) {
                throw new Exception(result);
            }

            return jsonObject;
        } finally {
            // The client is closed in finally whether the upload succeeds or throws.
            httpClient.close();
        }

    }

    /**
     * 上传zip文件
     *
     * @param url
     * @param is
     * @param fileName
     * @return
     * @throws Exception
     */
    public static JSONObject uploadZipFile(String url, String proxy, InputStream is, String fileName, Map<String, String> headers, String clientId) throws Exception {
        proxy = getProxy(url, proxy);
        CloseableHttpClient httpClient = getConnection(proxy);
        try {
            String result = "";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errcode", "9999");

            HttpPost httpPost = new HttpPost(url);
            RequestConfig config = RequestConfig.custom().setConnectTimeout(30 * 1000)
                    .setConnectionRequestTimeout(30 * 1000).setSocketTimeout(30 * 1000).build();
            httpPost.setConfig(config);
            setConfigHeader(httpPost);

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setCharset(Charset.forName("utf-8"));
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            builder.addBinaryBody("file", is, ContentType.MULTIPART_FORM_DATA, fileName);
            if (null != headers) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpPost.setHeader(entry.getKey(), entry.getValue());
                }
            }
            // The text parts travel inside the multipart body, unlike the headers, which go on the
            // request itself.
            builder.addTextBody("appGroup", "imc");
            builder.addTextBody("clientId", clientId);
            builder.addTextBody("delayDelMinuteTime", "133920");
            HttpEntity httpEntity = builder.build();
            httpPost.setEntity(httpEntity);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();

            if (responseEntity != null) {
                result = EntityUtils.toString(responseEntity, Charset.forName("UTF-8"));
            }
            if (logger.isInfoEnabled()) {
                logger.info("上传返回数据：" + JSONObject.toJSONString(result));
            }
            jsonObject = JSONObject.parseObject(result);
            Object errcode = jsonObject.get("errcode");

            if (!"0000".equals(errcode)) {
                throw new Exception(result);
            }

            return jsonObject;
        } finally {
            httpClient.close();
        }

    }


    /**
     * 配置化请求头
     *
     * @param message
     */
    private static void setConfigHeader(HttpRequestBase message) {
        try {
            URI uri = message.getURI();
            if (uri == null)
                return;
            String url = uri.toString();
            //根据配置含对应url添加请求头
            Map<String, String> requestHeader = ImcConfigUtil.getValue("request_header_config");
            if (!CollectionUtils.isEmpty(requestHeader)) {
                requestHeader.forEach((urlCotain, headerStr) -> {
                    if (url.contains(urlCotain)) {
                        JSONObject json = JSONObject.parseObject(headerStr);
                        // Values are cast to String, so a non-string JSON value throws
                        // ClassCastException; the outer catch only logs it, and headers not yet
                        // applied are skipped.
                        json.forEach((k, v) -> message.setHeader(k, (String) v));
                    }
                });
            }
        } catch (Exception e) {
            logger.error(String.format("设置请求头失败，请求地址为[%s]", message.getURI().toString()));
        }
    }

    /**
     * 获取配置代理转发
     * 优先级：接口中传递的代理 > 配置中的代理（先 域名+端口 再 域名）
     *
     * @param url
     * @param proxy 接口中传递的代理
     * @return
     */
    private static String getProxy(String url, String proxy) {
        if (!StringUtils.isEmpty(proxy)) {
            return proxy;
        }
        try {
            URI uri = new URI(url);
            String domain = uri.getHost();
            // getPort returns -1 when the URL has no explicit port, which makes the lookup skip
            // the host:port key.
            int port = uri.getPort();
            proxy = getProxy(domain, port);
        } catch (Exception ignore) {
        }
        return proxy;
    }

    /**
     * 获取配置代理转发
     * 元素主键：域名或 域名+端口（英文冒号分隔）
     * 优先匹配，先 域名+端口 再 域名
     *
     * @param domain
     * @param port
     * @return
     */
    public static String getProxy(String domain, int port) {
        Map<String, String> proxyMap = ImcConfigUtil.getValue("bdm_http_proxy");
        String proxy = null;
        if (port > 0) {
            proxy = proxyMap.get(domain + ':' + port);
        }
        if (StringUtils.isEmpty(proxy)) {
            proxy = proxyMap.get(domain);
        }
        return proxy;
    }
}
