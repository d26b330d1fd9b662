/*
 * Keys into the parameter configuration. Each constant pairs a config type, which groups settings,
 * with a config key inside that group, and the enum only names the pairs without reading any
 * values. Several constants share a type, such as the four mail proxy entries under mail_proxy and
 * the four under sim_invoice_callback_config.
 */
package kd.imc.bdm.common.enums;

/**
 * 参数配置（invsm_param_configuration）的配置类型与配置 key
 */
public enum CacheKeyEnum {

    /**
     * 回写应收单时从单据开票关系取数：1 总是，2 无回写记录时不报错
     */
    SIM_CALL_BACK_AR_BILL_FROM_BILL_INV_RELATION("sim_botp_config", "call_back_ar_bill_from_bill_inv_relation"),

    /**
     * 作废时不回写、从开票关系取数的来源系统（逗号分隔）
     */
    SIM_WRITEBACK_CONFIG_CANCEL("sim_writeback_config", "cancel"),

    /**
     * 红冲时从开票关系取数的来源系统（逗号分隔）
     */
    SIM_WRITEBACK_CONFIG_REDPUSH("sim_writeback_config", "redpush"),

    /**
     * 开票失败是否回调，0 不回调
     */
    SIM_ERROR_CALLBACK("sim_invoice_callback_config", "error_callback"),

    /**
     * 开票失败是否强制回调，1 强制
     */
    SIM_ERROR_FORCE_CALLBACK("sim_invoice_callback_config", "error_force_callback"),

    /**
     * 全部组织自动开票配置（JSON：{"all":[{salertaxno,...}]}）
     */
    SIM_ALL_AUTO_ISSUE_CONFIG("sim_auto_issue_config", "all"),

    /**
     * 回调取原始单据关系的方式，merge 取合并关系
     */
    SIM_INVOICE_CALLBACK_CONFIG("sim_invoice_callback_config", "callback_relation"),

    /**
     * 购方红字信息表来源的发票是否回调，1 回调
     */
    INVOICE_SYSTEMSOURCE_FROM_BUYER_RED_INFO("sim_invoice_callback_config", "systemsource_from_buyer_red_info"),

    /**
     * 原始单据归档实体（配置 key 为源实体标识）
     */
    ORIGINAL_BILL_BACKUP("original_bill_backup", ""),

    /**
     * 邮件 socks 代理
     */
    EMAIL_SOCKS_HOST_PROXY("mail_proxy", "socks_host"),

    /**
     * Port companion of the socks host entry, under the same mail_proxy type.
     */
    EMAIL_SOCKS_PORT_PROXY("mail_proxy", "socks_port"),

    /**
     * 邮件 http 代理
     */
    EMAIL_SOCKS_HTTP_HOST_PROXY("mail_proxy", "http_host"),

    /**
     * Port companion of the http host entry; only the key name lives here, so converting the
     * stored port text is left to the reader.
     */
    EMAIL_SOCKS_HTTP_PORT_PROXY("mail_proxy", "http_port"),

    /**
     * 现代认证邮件经发票云转发时的租户
     */
    MAIL_AUTH_TENANT("bdm_mail_param", "mail_auth_tenant");

    /**
     * Group name shared by related constants, for example sim_writeback_config for both cancel and
     * redpush.
     */
    private final String configType;

    /**
     * Key inside the group; a value is found by type and key together, not by key alone.
     */
    private final String configKey;

    CacheKeyEnum(String configType, String configKey) {
        this.configType = configType;
        this.configKey = configKey;
    }

    public String getConfigType() {
        return configType;
    }

    public String getConfigKey() {
        return configKey;
    }
}
