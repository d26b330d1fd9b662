/*
 * Defines the field keys of the merge strategy entity bdm_merge_rule_strategy. Nested classes then
 * hold the string codes for its option fields, plus the form ids of its dialogs. Codes are short
 * strings such as "1" or "2", so callers compare them with equals. Each nested class defines only
 * the codes listed in it, so an option value without a constant has no name here.
 */
package kd.imc.bdm.common.constant.table;

/**
 * 合并策略
 */
public class BdmMergeConfigConstant {

    public static final String TABLE_NAME = "bdm_merge_rule_strategy";
    public static final String CREATETIME = "createtime";
    public static final String MODIFIER = "modifier";
    public static final String ORG = "org";
    public static final String NUMBER = "number";
    public static final String NAME = "name";
    public static final String ENABLE = "enable";
    public static final String CREATOR = "creator";

    /**
     * Option keys whose nested-class counterparts below carry the matching codes, for example
     * NEGATIVEOFFSET with NegativeOffsetConstant and NUMZEROHANDLETYPE with
     * NumZeroHandleTypeConstant.
     */
    public static final String SAMEROWTYPEMERGE = "samerowtypemerge";
    public static final String DIFFERENTROWTYPEMERGE = "differentrowtypemerge";
    public static final String NEGATIVEOFFSET = "negativeoffset";
    public static final String DEVIATIONRULE = "deviationrule";
    public static final String NODEVIATIONMERGERULE = "nodeviationmergerule";
    public static final String DEVIATIONREWRITERULE = "deviationrewriterule";
    public static final String ITEMMERGEKEY = "itemmergekey";
    public static final String ITEMMERGENAME = "itemmergename";
    public static final String BILLMERGEKEY = "billmergekey";
    public static final String BILLMERGENAME = "billmergename";
    public static final String SYSTEMPRESET = "systempreset";
    public static final String REMARKMERGETYPE = "remarkmergetype";
    public static final String CLEARITEMKEY = "clearitemkey";
    public static final String CLEARITEMNAME = "clearitemname";
    public static final String CREATEORG = "createorg";
    public static final String USEORG = "useorg";
    public static final String CTRLSTRATEGY = "ctrlstrategy";
    public static final String STATUS = "status";
    public static final String NUMZEROHANDLETYPE = "numzerohandletype";
    public static final String NEGATIVENUMTYPE = "negativenumtype";
    /**
     * DEVIATIONLEFT and DEVIATIONRIGHT are two separate keys; no code constants are defined for
     * them here.
     */
    public static final String DEVIATIONLEFT = "deviationleft";
    public static final String DEVIATIONRIGHT = "deviationright";

    public static final String PRICEOFFSETTYPE = "priceoffsettype";

    /**
     * 包含不同的行类型的项目是否允许合并为同一张发票：2-是
     */
    public static class RowtypeMergeConstant{
        /**
         * Despite its name the value is "2", the yes code in the class comment; the other answer
         * has no constant here.
         */
        public static final String NUM_ONE="2";
    }

    /**
     * 是否允许对冲为负发票（红蓝票）
     * 2:否 - 携带负数行不再单独开具负数发票，生成异常单
     */
    public static class NegativeOffsetConstant{
        /**
         * Compare the NEGATIVEOFFSET value with this "2" to detect the no option; the yes code has
         * no constant.
         */
        public static final String DIFFERENT_ROW_MERGE ="2";
    }

    /**
     * 开票金额为0的处理方式：1-整单不允许开具 2-JSJE不为0的正常开票，JSHJ为0的例外
     */
    public static class DeviationRuleConstant {
        public static final String ALL_NO_DEVIATION = "1";
        public static final String JSHJ_NO_DEVIATION = "2";
    }

    public static class NoDeviationConstant {
        /**
         * 不允许开票
         */
        public static final String NOT_ALLOW_ISSUE = "1";
        /**
         * 合并为多明细行开票
         */
        public static final String MERGE_TO_MULTILINE = "2";
    }

    public static class DeviationRewriteConstant {
        /**
         * 末行改写价税合计
         */
        public static final String REWRITE_PRICE = "1";
    }

    public static class RemarkMergeTypeConstant {
        /**
         * 去重合并
         */
        public static final String REMARK_DISTINCT = "2";
    }

    /**
     * 当发票数量为0时，处理方式：1-数量为空单价为空许开 2-向最后一条明细行数量分摊
     */
    public static class NumZeroHandleTypeConstant {
        public static final String NUM_NULL = "1";
        public static final String AMOUNT_SHARE = "2";
    }

    /**
     * 发票携带负数行时的处理方式
     */
    public static class PriceOffsetTypeConstant {
        /**
         * 忽略当前行，即不参与合并
         */
        public static final String PRICE_IGNORE = "1";
        /**
         * 抵扣合并，参与计算价差
         */
        public static final String PRICE_DEVIATION = "2";
    }

    /**
     * 当发票行为负数时，处理方式：1-按数量0.00发票 2-按负金额发票
     */
    public static class NegativeNumTypeConstant {
    	/**
    	 * NUM_RECALC is "1" and NUM_ADD is "2", in the order of the two options in the class
    	 * comment.
    	 */
    	public static final String NUM_RECALC = "1";
    	public static final String NUM_ADD = "2";
    }

    /**
     * 页面
     */
    public static class Dialog {
        /**
         * Form ids of the add dialog and of the merge field and split rule configuration pages.
         */
        public static final String ADD = "bdm_merge_rule_add";
        public static final String MERGE_FIELD_CONFIG = "bdm_merge_field_config";
        public static final String SPLIT_RULE_CONFIG = "bdm_split_rule_config";
    }
}
