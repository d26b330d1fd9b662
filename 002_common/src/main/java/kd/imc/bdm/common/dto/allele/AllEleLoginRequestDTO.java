/*
 * Login request for the fully digital component; it adds an auth-check flag and a long link name
 * to the path, operation type and account inherited from AllEleRequestDTO.
 */
package kd.imc.bdm.common.dto.allele;

/**
 * 数电登录请求
 */
public class AllEleLoginRequestDTO extends AllEleRequestDTO {
    /**
     * Boxed Boolean, so it stays null when never set, which differs from false.
     */
    private Boolean checkAuth;
    private String longLinkName;

    public Boolean getCheckAuth() {
        return checkAuth;
    }

    public void setCheckAuth(Boolean checkAuth) {
        this.checkAuth = checkAuth;
    }

    public String getLongLinkName() {
        return longLinkName;
    }

    public void setLongLinkName(String longLinkName) {
        this.longLinkName = longLinkName;
    }
}
