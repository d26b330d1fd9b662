/*
 * Names the form "bdm_special_invoice_cfg", its edit-lock form and its entry "entryentity",
 * together with the string keys of their fields, as compile-time String constants with no state or
 * behaviour.
 */
package kd.imc.bdm.common.constant.table;

/**
 * FIELD_ENABLE and FIELD_DISABLE_ENABLE both hold "enable", so either constant reads or writes the
 * same field key.
 */
public class SpecialInvoiceConstant {
    /**
     * 特殊行业主表
     */
    public static final String TABLE_ID = "bdm_special_invoice_cfg";

    /**
     * 单据为特殊行业开票单据禁用编辑表
     */
    public static final String TABLE_ID_EDIT = "bdm_special_invocie_edit";
    /**
     * 特殊行业子表
     */
    public static final String SUB_TABLE_ID = "entryentity";

    /**
     * 名称
     */
    public static final String FIELD_NAME = "name";

    /**
     * 编码
     */
    public static final String FIELD_NUMBER = "number";

    /**
     * 税收分类编码
     */
    public static final String FIELD_TAXCODE = "taxcode";

    /**
     * 特殊行业开票
     */
    public static final String FIELD_IS_SPECIAL_INVOICE = "is_special_invoice";

    /**
     * 备注
     */
    public static final String FIELD_REMARK = "remark";

    /**
     * 是否启用
     */
    public static final String FIELD_ENABLE = "enable";

    /**
     * 状态
     */
    public static final String FIELD_STATUS = "status";

    /**
     * 分录sumitem
     */
    public static final String FIELD_SUMITEM = "sumitem";

    /**
     * 绑定税收分类编码是否启用的记录
     */
    public static final String FIELD_DISABLE_ENABLE = "enable";
}
