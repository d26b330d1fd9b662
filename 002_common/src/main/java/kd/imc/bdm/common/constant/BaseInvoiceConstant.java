/*
 * Defines the field keys of an invoice header and, in Item, of its detail rows, plus the string
 * codes for the issue source and the cancel label. Keys are plain lowercase strings, except
 * ORIGINAL_ETAX_INVOICENO, which is mixed case and must be used exactly as written. Several keys
 * repeat literals found in other constant classes, such as id, createtime and seq, so one field
 * can be reached through more than one name.
 */
package kd.imc.bdm.common.constant;

public class BaseInvoiceConstant {
	public static final String ID = "id";

	public static final String BILL_NO = "billno";

	public static final String ORDER_NO = "orderno";

	/**
	 * Holds the same key as HSBZ further down, so TAX_FLAG and HSBZ refer to one field and either
	 * can be used to read it.
	 */
	public static final String TAX_FLAG = "hsbz";

	public static final String INVENTORY_MARK = "inventorymark";

	// 发票状态
	public static final String INVOICE_STATUS = "invoicestatus";

	public static final String CHECK_CODE = "checkcode";

	public static final String ISSUE_TIME = "issuetime";

	public static final String INVOICE_CODE = "invoicecode";

	public static final String INVOICE_NO = "invoiceno";

	/**
	 * In the seller keys the values are spelled saler while the constant names say SELLER. Use the
	 * constants rather than retyping the strings.
	 */
	public static final String SELLER_NAME = "salername";

	public static final String SELLER_TAX_NO = "salertaxno";

	public static final String SELLER_ADDR = "saleraddr";

	public static final String SELLER_TEL_NO = "salertelno";

	public static final String SELLER_BANK = "salerbank";

	public static final String SELLER_BANK_ACC = "salerbankacc";

	public static final String BUYER_NAME = "buyername";

	public static final String BUYER_TAX_NO = "buyertaxno";

	public static final String BUYER_BANK = "buyerbank";

	public static final String BUYER_BANK_ACC = "buyerbankacc";

	public static final String BUYER_ADDR = "buyeraddr";

	public static final String BUYER_TEL_NO = "buyertelno";

	public static final String BUYER_PHONE = "buyerphone";

	public static final String BUYER_EMAIL = "buyeremail";

	public static final String BUYER_TYPE = "buyertype";

	public static final String TOTAL_AMOUNT = "totalamount";

	public static final String INVOICE_AMOUNT = "invoiceamount";

	public static final String TOTAL_TAX = "totaltax";

	public static final String CREATE_TIME = "createtime";

	public static final String INVOICE_TYPE = "invoicetype";

	public static final String BASE_INVOICE_TYPE = "baseinvoicetype";

	/**
	 * This is a different key from ISSUE_SOURCE, which has its own field and codes below.
	 */
	public static final String ISSUE_TYPE = "issuetype";

	public static final String SPECIAL_TYPE = "specialtype";

	public static final String DEDUCTION = "deduction";

	public static final String TAXED_TYPE = "taxedtype";

	public static final String DRAWER = "drawer";

	public static final String PAYEE = "payee";

	public static final String REVIEWER = "reviewer";

	public static final String REMARK = "remark";

	/**
	 * 结果字段
	 */
	public static final String RESULT = "result";

	public static final String UPLOAD_MARK = "uploadmark";

	/**
	 * OFD拆版状态
	 */
	public static final String OFD_STATUS = "ofdstatus";

	/**
	 * PUSH状态
	 */
	public static final String PUSH_STATUS = "pushstatus";

	/**
	 * pdf文件服务器路径
	 */
	public static final String FILE_URL = "fileurl";

	/**
	 * 快照服务器路径
	 */
	public static final String SNAPSHOT_URL = "snapshoturl";

	/**
	 * 发票开具来源
	 */
	public static final String ISSUE_SOURCE = "issuesource";

	/**
	 * Issue source codes are not consecutive: the values shown are 0, 1, 2, 3, 5, 9, 10, 12 and
	 * 13. They must be matched as exact strings, not as a range, and '12' and '13' are two
	 * separate codes even though their comments carry the same label.
	 */
	public static final String ISSUE_SOURCE_TAX_UKEY = "0";

	public static final String ISSUE_SOURCE_SKP = "1";

	public static final String ISSUE_SOURCE_JSP = "2";

	/**
	 * 虚拟UKey
	 */
	public static final String ISSUE_SOURCE_VIRTUAL_UKEY = "3";

	/**
	 * 区块链
	 */
	public static final String ISSUE_SOURCE_BLOCK_CHAIN = "5";

	/**
	 * 全电电子发票来源 12
	 */
	public static final String ISSUE_SOURCE_ALL_E = "12";

	/**
	 * 联易通来源 9
	 */
	public static final String ISSUE_SOURCE_LY_JSP = "9";

	/**
	 * 联易通 UKEY来源 10
	 */
	public static final String ISSUE_SOURCE_LY_UKEY = "10";

	/**
	 * 全电电子发票来源 13
	 */
	public static final String ISSUE_SOURCE_LQ_ALL_E = "13";

	/**
	 * 原发票代码
	 */
	public static final String ORIGINAL_INVOICE_CODE = "originalinvoicecode";

	/**
	 * 原发票号码
	 */
	public static final String ORIGINAL_INVOICE_NO = "originalinvoiceno";

	/**
	 * 原发票种类
	 */
	public static final String ORIGINAL_INVOICE_TYPE = "originalinvoicetype";

	/**
	 * 原发票开票日期
	 */
	public static final String ORIGINAL_ISSUE_TIME = "originalissuetime";

	/**
	 * 全电原发票号码
	 */
	public static final String ORIGINAL_ETAX_INVOICENO = "originalEtaxInvoiceNo";

	/**
	 * 金额是否含税
	 */
	public static final String HSBZ = "hsbz";

	/**
	 * 开票机编号
	 */
	public static final String JQBH = "jqbh";

	/**
	 * 开票账号
	 */
	public static final String ACCOUNT = "account";

	/**
	 * 终端号
	 */
	public static final String TERMINALNO = "terminalno";

	/**
	 * 作废人
	 */
	public static final String INVALIDER = "invalider";

	/**
	 * 作废日期
	 */
	public static final String INVALID_DATE = "invaliddate";

	/**
	 * 作废方式
	 */
	public static final String ABOLISHTYPE = "abolishtype";

	/**
	 * 打印标识
	 */
	public static final String PRINTFLAG = "printflag";

	/**
	 * 发票所属归集号
	 */
	public static final String WXID = "wxid";

	/**
	 * 信息编码
	 */
	public static final String INFOCODE = "infocode";

	/**
	 * 政务系统唯一标识
	 */
	public static final String GOV_UUID = "govuuid";

	/**
	 * 来源系统
	 */
	public static final String SYSTEMSOURCE = "systemsource";

	/**
	 * 第三方系统流水号
	 */
	public static final String THIRDSERIALNO = "thirdserialno";

	public static final String CANCEL_RED_LABLE = "cancelredlable";

	/**
	 * 【房租】简码地址
	 */
	public static final String SIMPLE_ADDRESS = "simpleaddress";

	/**
	 * 【房租】详细地址
	 */
	public static final String DETAIL_ADDRESS = "detailaddress";

	/**
	 * 【房租】跨市标志
	 */
	public static final String CROSS_CITY_SIGN = "crosscitysign";

	/**
	 * 【房租】面积单位
	 */
	public static final String AREA_UNIT = "areaunit";

	/**
	 * 【房租】开始日期
	 */
	public static final String START_LEASE_DATE = "startleasedate";

	/**
	 * 【房租】结束日期
	 */
	public static final String END_LEASE_DATE = "endleasedate";

	/**
	 * 【房租】建筑物名称
	 */
	public static final String BUILDING_NAME = "buildingname";

	/**
	 * 【房租】征收主管税务机关
	 */
	public static final String LAND_TAXNO = "landtaxno";

	/**
	 * 【房租】不动产权证号
	 */
	public static final String ESTATE_ID = "estateid";

	/**
	 * 【房租】跨市外管局代码或税务验证码
	 */
	public static final String CROSSCITYSIGN_TAXVERIFYNO = "crosscitytaxverifyno";

	/**
	 * 住建备案价格
	 */
	public static final String APPROVED_PRICE = "approvedprice";

	/**
	 * 实际成交或挂牌价格
	 */
	public static final String ACTUAL_TURNOVER = "actualturnover";

	/**
	 * 宗地编码
	 */
	public static final String ESTATE_CODE = "estatecode";

	/**
	 * 全电发票号码
	 */
	public static final String ALL_E_TAX_INVOICE_NO = "alletaxinvoiceno";

	/**
	 * 特殊业态
	 */
	public static final String BIZCONTROLTYPE = "bizcontroltype";

	/**
	 * 发票明细
	 */
	public static class Item {

		/**
		 * SEQ holds the same string as CommonConstant.SEQ, so either name reads the row sequence
		 * field.
		 */
		public static final String SEQ = "seq";

		public static final String GOODS_ID = "goodsid";

		/**
		 * The value is originseq, not the spelled-out name, so lookups must use the value as
		 * written.
		 */
		public static final String ORIGINAL_SEQ = "originseq";

		public static final String SIMPLEGOODSNAME = "simplegoodsname";

		public static final String GOODSNAME = "goodsname";

		public static final String SPECIFICATION = "specification";

		public static final String UNIT = "unit";

		public static final String NUM = "num";

		public static final String UNITPRICE = "unitprice";

		/**
		 * 含税单价
		 */
		public static final String TAXUNITPRICE = "taxunitprice";

		/**
		 * Amount keys come in pairs: AMOUNT and UNITPRICE hold the plain figures, and TAXAMOUNT
		 * and TAXUNITPRICE hold the tax-inclusive ones described in their comments.
		 */
		public static final String AMOUNT = "amount";

		/**
		 * 金额（含税）
		 */
		public static final String TAXAMOUNT = "taxamount";

		public static final String TAXRATE = "taxrate";

		public static final String TAX = "tax";

		public static final String GOODSCODE = "goodscode";

		public static final String TAXPREMARK = "taxpremark";

		public static final String ZZSTSGL = "zzstsgl";

		/**
		 * The row key is taxflag, which is a different string from the header's TAX_FLAG value of
		 * hsbz.
		 */
		public static final String TAXFLAG = "taxflag";

		public static final String ZEROTAXMARK = "zerotaxmark";
		
		/**
		 * 行类型
		 */
		public static final String ROWTYPE = "rowtype";

		// 原单据明细id
		public static final String BILLSOURCEID = "billsourceid";

		// 车牌号
		public static final String VEHPLATE = "vehplate";

		/**
		 * STARTDATE and ENDDATE are row-level keys, separate from START_LEASE_DATE and
		 * END_LEASE_DATE on the header.
		 */
		public static final String STARTDATE = "startdate";
		// 结束日期
		public static final String ENDDATE = "enddate";

		public static final String TAXRATE_CODE_ID = "taxratecodeid";

		// 来源单据发票明细id
		public static final String ORIGINALINVOICEITEMID = "originalinvoiceitemid";
		
	}

	/**
	 * Uses '0' for NO and '1' for YES, the same strings as CommonConstant.NO and YES.
	 */
	public static class CanCancelLable {

		public static String NO = "0";

		public static String YES = "1";
	}
}
