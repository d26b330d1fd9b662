/*
 * Result of a fully digital login check: whether auth is needed, the login type, the e-tax account
 * type, a long link name and a login web URL, each returned as set.
 */
package kd.imc.bdm.common.dto.allele;

/**
 * 数电登录检测结果
 */
public class AllEleLoginResponseDTO {
    /**
     * Primitive boolean, so getNeedAuth returns false when setNeedAuth was never called.
     */
    private boolean needAuth;
    private String loginType;
    /**
     * Primitive int, so it reads 0 when unset and can't signal absence.
     */
    private int etaxAccountType;
    private String longLinkName;
    private String loginWebUrl;

    public boolean getNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getEtaxAccountType() {
        return etaxAccountType;
    }

    public void setEtaxAccountType(int etaxAccountType) {
        this.etaxAccountType = etaxAccountType;
    }

    public String getLongLinkName() {
        return longLinkName;
    }

    public void setLongLinkName(String longLinkName) {
        this.longLinkName = longLinkName;
    }

    public String getLoginWebUrl() {
        return loginWebUrl;
    }

    public void setLoginWebUrl(String loginWebUrl) {
        this.loginWebUrl = loginWebUrl;
    }
}
