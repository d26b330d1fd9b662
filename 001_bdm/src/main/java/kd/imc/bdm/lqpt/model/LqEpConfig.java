/*
 * Mutable bean holding one enterprise's connection settings for the platform: the taxpayer, the
 * two platform numbers that identify it, the encryption secret, base address, proxy, sandbox flag
 * and HTTP timeouts. Nothing is validated here, and each value is kept exactly as set.
 */
package kd.imc.bdm.lqpt.model;

/**
 * 乐企企业连接配置
 */
public class LqEpConfig {

    /**
     * 纳税人识别号
     */
    private String nsrsbh;

    /**
     * 使用单位平台编号
     */
    private String sydwptbh;

    /**
     * 接入单位平台编号
     */
    private String jrdwptbh;

    /**
     * 加密秘钥
     */
    private String lqSecret;

    /**
     * 乐企地址
     */
    private String baseUrl;

    /**
     * 代理 host:port
     */
    private String proxy;

    /**
     * 沙箱测试标志
     */
    private String sxcsbz;

    /**
     * 连接超时（毫秒）
     */
    private int connectTimeout = 60 * 1000;

    /**
     * 读取超时（毫秒）
     */
    private int socketTimeout = 60 * 1000;

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSydwptbh() {
        return sydwptbh;
    }

    public void setSydwptbh(String sydwptbh) {
        this.sydwptbh = sydwptbh;
    }

    public String getJrdwptbh() {
        return jrdwptbh;
    }

    public void setJrdwptbh(String jrdwptbh) {
        this.jrdwptbh = jrdwptbh;
    }

    public String getLqSecret() {
        return lqSecret;
    }

    public void setLqSecret(String lqSecret) {
        this.lqSecret = lqSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getSxcsbz() {
        return sxcsbz;
    }

    public void setSxcsbz(String sxcsbz) {
        this.sxcsbz = sxcsbz;
    }

    /**
     * Defaults to 60 * 1000 = 60000 ms, i.e. 60 seconds, unless setConnectTimeout replaces it; the
     * setter accepts any int with no range check.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Read timeout with the same 60000 ms default; it is also in milliseconds, so 30 seconds is
     * passed as 30000.
     */
    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }
}
