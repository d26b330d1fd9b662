/*
 * Connection settings for the invoice cloud: client id, client secret and encryption key carry
 * BeanFieldAnnotation mappings, while the service URL and proxy URL carry none.
 */
package kd.imc.bdm.common.dto.aws;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 发票云（aws）连接配置
 */
public class AwsConfigDTO {

    /**
     * The annotated names use snake_case, as client_id here, while the Java fields use camelCase,
     * so a change to either side must keep the annotation value matching the source field.
     */
    @BeanFieldAnnotation(dynamicFiled = "client_id")
    private String clientId;

    /**
     * Held as a plain string and returned unchanged by getClientSecret.
     */
    @BeanFieldAnnotation(dynamicFiled = "client_secret")
    private String clientSecret;

    @BeanFieldAnnotation(dynamicFiled = "encrypt_key")
    private String encryptKey;

    /**
     * 发票云地址
     */
    private String url;

    /**
     * 代理地址
     */
    private String proxyUrl;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }
}
