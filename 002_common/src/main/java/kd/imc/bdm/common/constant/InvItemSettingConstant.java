/*
 * Defines the form id and field keys of an invoice item setting, which has one entry field per
 * business type, and an enum that lists those business types. The enum values repeat the entry key
 * strings declared above it, so a key and its enum constant must be changed together.
 */
package kd.imc.bdm.common.constant;

public class InvItemSettingConstant {

    // 单据标识
    public static final String FORM_ID = "bdm_inv_item_setting";

    // 分录标识
    public static final String INV_ITEM_CONFIG_ID = "inv_item_config_ids";

    // 分录 - 接收上级分摊
    public static final String ACCEPT_UP_LEVEL_SHARE = "accept_up_level_share";

    // 分录 - 原始单据新增
    public static final String ORGINAL_BILL_NEW = "orginal_bill_new";

    // 分录 - 原始单据导入
    public static final String ORIGINAL_BILL_IMPORT = "original_bill_import";

    // 分录 - api开票
    public static final String API_INVOICE = "api_invoice";

    // 分录 - 开票补全
    public static final String COMPLETION = "completion";
    
    // 开票补全-发票要素
    public static final String COMPLETION_POLICYLOGO = "completion_policylogo";

    // 通用
    // 创建人
    public static final String CREATER = "creater";
    // 创建时间
    public static final String CREATE_DATE = "createdate";
    // 修改人
    public static final String MODIFIER = "modifier";
    // 修改时间
    public static final String MODIFY_DATE = "modifydate";
    // 组织
    public static final String ORG = "org";
    // 批量开票
    public static final String BATCH_INVOICE = "batch_invoice";
    // 是否来自单据保存
    public static final String SAVE_FROM_BILL = "savefrombill";

    /**
     * Defines six business types, and each value equals its constant name in lower case.
     * COMPLETION_POLICYLOGO has no enum constant.
     */
    public enum BusTypeEnum {
        ACCEPT_UP_LEVEL_SHARE("accept_up_level_share"),
        ORGINAL_BILL_NEW("orginal_bill_new"),
        ORIGINAL_BILL_IMPORT("original_bill_import"),
        API_INVOICE("api_invoice"),
        // 批量开票
        BATCH_INVOICE("batch_invoice"),
        COMPLETION("completion");

        private String value;

        public String getValue() {
			return value;
		}

		/**
		 * Runs once for each constant when the enum is loaded, and stores the key string that
		 * getValue returns.
		 */
		BusTypeEnum(String value) {
            this.value = value;
        }
    }
}
