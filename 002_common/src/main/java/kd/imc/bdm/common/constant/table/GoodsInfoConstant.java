/*
 * Collects the string keys, flag values and form ids used to read and write goods-info records,
 * plus a few fixed lists and helpers. Getters expose the private oil tax-code, oil unit and
 * vehicle unit lists and the vehicle code prefix. getID builds an identifier from the clock and a
 * counter held in a distributed cache, so every caller sharing that cache draws from one sequence.
 * The two enums map stored codes to labels and, for push matching, to a source type, and their
 * lookups fall back to a default instead of returning null.
 */
package kd.imc.bdm.common.constant.table;

import com.google.common.collect.Lists;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.imc.bdm.common.util.PropertieUtil;

public class GoodsInfoConstant {

	/**
	 * Several keys share one stored value: FIELD_NAME and FIELD_GOODSNAME are both "name", and
	 * FIELD_NUMBER, FIELD_GOODSCODE, NUMBER and FIELD_TEXTYPECODE are all "number", so they
	 * address the same property.
	 */
	public static final String FIELD_NAME = "name";
	public static final String FIELD_NUMBER = "number";
	public static final String FIELD_GOODSNAME = "name";
	public static final String FIELD_GOODSCODE = "number";
	public static final String FIELD_TAXCODE = "taxcode";
	public static final String FIELD_SPECIFICATIONS = "specifications";
	public static final String FIELD_UNIT = "unit";
	public static final String FIELD_TAXRATE = "taxrate";
	public static final String FIELD_ORG = "org";
	public static final String FIELD_CTRLSTRATEGY = "ctrlstrategy";
	public static final String FIELD_STATUS = "status";
	public static final String FIELD_USE_ORG = "useorg";
	public static final String FIELD_PRIVILEGEFLAG = "privilegeflag";
	public static final String FIELD_PRICE = "price";
	public static final String FIELD_PRICES = "prices";
	public static final String FIELD_PRIVILEGETYPE = "privilegetype";
	public static final String FIELD_CREATEDATE = "createtime";
	public static final String FIELD_MODIFYDATE = "modifytime";
	public static final String FIELD_CREATER = "creator";
	public static final String FIELD_MODIFIER = "modifier";
	public static final String FIELD_SOURCE = "source";
	public static final String FIELD_CREATED = "createorg";
	public static final String FIELD_SHARE = "share";
	public static final String FIELD_PRIORITY = "priority";
	public static final String FIELD_FILTER = "filter_tag";
	public static final String FIELD_SHAREORGS = "shareorgstext_tag";
	public static final String ZZSTSGL = "zzstsgl";
	public static final String NUMBER = "number";
	public static final String HZX = "hzx";
	public static final String FIELD_TEXTYPECODE = "number";
	public static final String FIELD_TEXTYPEJC = "simplecodename";
	public static final String FIELD_TEXBMBBBH = "bmbbbh";
	public static final String FIELD_DISABLE_ENABLE = "enable";
	public static final String FIELD_GOODSINFOGROUPID = "group";
	public static final String FIELD_ISTAXINCLUSIVE = "isinclusive";

	public static final String AUTONO = "autono";

	/**
	 * Flags here and in the sibling holders are stored as the strings "1" and "0", so compare
	 * against these constants rather than against booleans or integers.
	 */
	public static class PrivilegeFlagEnum {
		public static final String USE = "1";
		public static final String NO_USE = "0";
	}

	public static class ShareFlagEnum {
		public static final String SHARE = "1";
		public static final String NO_SHARE = "0";
	}

	public static class Dialog {
		//导入
		public static final String dialogImport = "bdm_goods_info_import";
		//新增商品
		public static final String dialogAdd = "bdm_goods_info_mgr";
		//批量修改
		public static final String dialogBatchEdit = "bdm_goods_edit";
	}

	public static class DisableEnableEnum {
		public static final String ENABLE = "1";
		public static final String DISABLE = "0";
	}

	public static class IsInclusiveEnum {
		public static final String YES = "1";
		public static final String NO = "0";
	}

	/**
	 * Every one of the 21 entries in the oil tax-code list below is exactly this many characters
	 * long, and that list is reachable only through getProductOilTaxCode.
	 */
	public static final Integer TAX_CODE_LENGTH = 19;
	private static final String[] PRODUCT_OIL_TAX_CODE = { "1070101010100000000", "1070101010200000000", "1070101010300000000", "1070101010400000000",
			"1070101010500000000", "1070101020100000000", "1070101020200000000", "1070101030100000000", "1070101030200000000", "1070101030300000000",
			"1070101030400000000", "1070101040100000000", "1070101040200000000", "1070101040300000000", "1070101050100000000", "1070101050200000000",
			"1070101050300000000", "1070101060100000000", "1070101070100000000", "1070101070200000000", "1070101070300000000" };
	private static final String[] OIL_UNIT = { "吨", "升" };
	public static final String RPEAT_CALL_BACK_ID = "repeat_call_back";
	private static final String[] VEHICLE_UNIT = { "辆" };
	private static final String VEHICLE_GOODS_CODE_START = "1090";

    public static class Item {
        public static final String GOODS_INFO_ITEM = "bdm_goods_info_item";
        // 物料编码
        public static final String MATERIAL_NO = "material_no";
        // 物料名称
        public static final String MATERIAL_NAME = "material_name";
        // 计量型号
        public static final String MATERIAL_MODELNUM = "material_modelnum";
        // 型号代码
        public static final String MODELNUM_CODE = "modelnum_code";
        // 计量单位
        public static final String MODELNUM_UNIT = "modelnum_unit";

        public static final String BASEUNIT = "baseunit";
        public static final String BASISUINT = "basisuint";
        // 计量比例
        public static final String MODELNUM_RATE = "modelnum_rate";

        public static final String MATERIAL_TYPE = "materialtype";

        public static final String SOURCETYPE ="sourcetype";
        //费用项目
		public static final String EXPENSE_ITEM ="expenseitem";


		/**
         * 下拉规则优先级中的物料对应的编码
         */
        public static class SourceTypeEnum {
            /**
             * These codes are the same as the codes of the top-level SourceTypeEnum, so either
             * form can be compared against a stored source type.
             */
            public static final String MATERIAL  = "0";
            public static final String MATERIAL_TYPE = "1";
            public static final String GOODS_NAME = "2";
			public static final String EXPENSE_ITEM = "5";

		}
    }

	/**
	 * 根据缓存生成id
	 *
	 * @return 时间戳后6位加缓存自增序号
	 */
	public static String getID() {
		// The counter lives in the distributed cache under this region and key, so all callers
		// sharing that cache increment the same sequence.
		DistributeSessionlessCache distributedcache = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache("customRegion");
		long id = distributedcache.inc("agsBdmGoodInfoID");

		// Whole seconds since the epoch, as text; only its last six digits are kept.
		String totalSeconds = System.currentTimeMillis() / 1000 + "";
		String sid = id + "";
		// Counters of up to six digits are zero-padded to exactly six, for example 42 becomes
		// "000042"; a longer counter is appended unpadded, which makes the ID longer than 12
		// characters.
		if (sid.length() <= 6) {
			sid = String.format("%06d", id);
		}
		// Example: seconds 1700000123 and counter 42 give "000123" + "000042" = "000123000042".
		// The time part repeats every million seconds, so distinct IDs depend on the counter.
		return totalSeconds.substring(totalSeconds.length() - 6) + sid;

	}

	public static String[] getProductOilTaxCode() {
		return PRODUCT_OIL_TAX_CODE;
	}

	public static String[] getOilUnit() {
		return OIL_UNIT;
	}

	public static String[] getVehicleUnit() {
		return VEHICLE_UNIT;
	}

	public static String getVehicleGoodsCodeStart() {
		return VEHICLE_GOODS_CODE_START;
	}

    /**
     * Maps a stored source-type code to a display label; codes 3 and 4 have no entry here and
     * occur only as push-match rules.
     */
    public enum SourceTypeEnum {
        //0-物料    1-物料分类    2-商品    5-费用项目
        MATERIAL("0", "物料"),
        MATERIAL_TYPE("1", "物料分类"),
        GOODS_NAME("2", "商品"),
		EXPENSE_ITEM("5", "费用项目");

        String code;
        String value;

        SourceTypeEnum(String code, String value) {
            this.code = code;
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        /**
         * Scans the four constants in order; an unknown code, or null (String.equals returns false
         * for null), falls back to MATERIAL, so a miss cannot be told apart from a real "0".
         */
        public static SourceTypeEnum getValueByCode(String code) {
            return Lists.newArrayList(SourceTypeEnum.values()).stream().filter(e -> e.getCode().equals(code)).findFirst().orElse(MATERIAL);
        }

    }

	/**
	 * Each rule carries its own code, a label and a source-type code; rules 0, 1, 2 and 5 take
	 * that code from SourceTypeEnum, while rules 3 and 4 reuse their own code.
	 */
	public enum PushMatchRulesEnum {
		//规则: 0-物料 1-物料分类 2-商品 3-开票项 4-不匹配 5-费用项目
		DEFAULT_MATERIAL("0", "物料匹配", SourceTypeEnum.MATERIAL.getCode()),
		MATERIAL_TYPE("1", "物料分类匹配", SourceTypeEnum.MATERIAL_TYPE.getCode()),
		GOODS_NAME("2", "商品匹配", SourceTypeEnum.GOODS_NAME.getCode()),
		GOODS_INFO("3", "开票项匹配", "3"),
		SOURCE_MATERIAL_NAME("4", "不匹配", "4"),
		EXPENSE_ITEM("5","费用项目",SourceTypeEnum.EXPENSE_ITEM.getCode());

		String code;
		String value;
		String sourceType;

		PushMatchRulesEnum(String code, String value, String sourceType) {
			this.code = code;
			this.value = value;
			this.sourceType = sourceType;
		}

		public String getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}

		/**
		 * These setters change the enum constant itself, a single shared instance, so the change
		 * is seen by every later user in the same JVM, including getValueByCode, which matches on
		 * the current code.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getSourceType() {
			return sourceType;
		}

		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}

		public static PushMatchRulesEnum getValueByCode(String code) {
			// Unknown or null codes resolve to DEFAULT_MATERIAL; if setCode ever gives two
			// constants the same code, the first declared one wins.
			return Lists.newArrayList(PushMatchRulesEnum.values()).stream().filter(e -> e.getCode().equals(code)).findFirst().orElse(DEFAULT_MATERIAL);
		}

	}

	/**
	 * Evaluated once when this class is initialized, from PropertieUtil for the bdm_goods_info
	 * entity; an exception thrown there stops the class from initializing, so every constant above
	 * becomes unreachable too.
	 */
	public static final String SELECT_PROPERTIES = PropertieUtil.getAllPropertiesSplitByComma("bdm_goods_info", true);
}
