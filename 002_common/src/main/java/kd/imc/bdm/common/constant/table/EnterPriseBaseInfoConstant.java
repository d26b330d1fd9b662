/*
 * Holds field keys of the enterprise base info record, plus nested classes with the string codes
 * for its issue channel, enterprise role and authorization status.
 */
package kd.imc.bdm.common.constant.table;

public class EnterPriseBaseInfoConstant {


    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String ORG = "org";

    /**
     * 全电授权状态
     */
    public static final String AUTHORIZESTATUS = "authorizestatus";

    /**
     * 规格
     */
    public static final String SPECIFICATIONS = "specifications";

    /**
     * 是否出具凭证
     */
    public static final String ISVOUCHER = "isvoucher";

    /**
     * 权限类型
     */
    public static final String AUTH_TYPE = "authtype";

    /**
     * 开票渠道类型
     */
    public static final String ISSUECHANNEL = "issuechannel";

    /**
     * 企业角色
     */
    public static final String ENTERPRISE_ROLE = "enterpriserole";

    /**
     * 立企ID
     */
    public static final String LEQI_ID = "leqiid";

    /**
     * 立企ID密钥
     */
    public static final String LEQI_SECRET = "leqisecret";
    /**
     * 立企接入企业信息
     */
    public static final String LEQI_ACCESSEPINFO = "accessepinfo";
    /**
     * 是否支持数电
     */
    public static final String IS_ALL_ELE = "isallele";
    /**
     * 是否直接出具 普票、专票
     */
    public static final String PUBLIC_PERSON = "publicperson";

    /**
     * LQPT_AWS and LQPT_PUIBLIC_CLOUD share the code "1", so a stored "1" cannot tell them apart.
     * Naming both as case labels of one switch will not compile.
     */
    public static class AllEleIssueChannelEnum {
        public static final String RPA = "0";
        public static final String LQPT_AWS = "1";
        public static final String LQPT = "2";
        //云上
        public static final String LQPT_PUIBLIC_CLOUD = "1";

    }

    public static class EnterPriseRoleEnum {
        /**
         * Codes "1" and "2" for the access and using enterprise roles.
         */
        public static final String ACCESS_ENTERPRISES = "1";
        public static final String USE_ENTERPRISES = "2";
    }

    /**
     * "0" means not yet authorized, "1" success and "2" failure; compare them as strings.
     */
    public static class AuthorizeStatusEnum {
        public static final String UN_AUTH = "0";
        public static final String AUTH_SUCCESS = "1";
        public static final String AUTH_FAIL = "2";
    }
}
