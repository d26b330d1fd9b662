package kd.imc.bdm.common.constant.allele;

/**
 * 数电登录方式
 */
public class AllEleLonType {

    /**
     * 自动登录（账号密码登录，无需人工扫码）
     */
    public static final String AUTO_LOGIN = "1";
}
