/*
 * Maps each special enterprise qualification stored in tobaccomark to a two-digit string code,
 * '01' to '07', and a Chinese name. These cover tobacco production and wholesale, purchasing, oil
 * wholesale and storage, and crude oil storage and sales.
 */
package kd.imc.bdm.common.constant;

/**
 * 企业特定资质（bdm_enterprise_info.tobaccomark）
 */
public enum EnterpriseQualificationEnum {

    TOBACCO_PRODUCE("01", "卷烟生产企业"),

    TOBACCO_WHOLESALE("02", "卷烟批发企业"),

    PURCHASE("03", "收购企业"),

    OIL_WHOLESALE("04", "成品油批发企业"),

    OIL_STORAGE("05", "成品油仓储企业"),

    CRUDE_OIL_STORAGE("06", "原油仓储企业"),

    CRUDE_OIL_SALE("07", "原油销售企业");

    private final String code;

    private final String name;

    EnterpriseQualificationEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
