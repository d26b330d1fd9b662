/*
 * Names the table and fields of a callback log, along with the codes stored in its callback type
 * field.
 */
package kd.imc.bdm.common.constant;

public class BotpCallBackLogConstant {

	//表id
	public final static String TABLE_KEY = "invsm_botp_callback_log";
	
	//字段
	public final static String CREATE_TIME = "createtime";

	public final static String BUSINESS = "business";

	public final static String PARAM = "param_tag";

	public final static String INVOICE_CODE = "invoicecode";

	public final static String INVOICE_NO = "invoiceno";

	public final static String INVOICES_TATUS = "invoicestatus";

	/**
	 * 回调类型
	 */
	public static class Business {

		/**
		 * The codes run from '0' to '4' with one per callback type, and they are compared as
		 * strings.
		 */
		public static final String FI_BOTP = "0";

		/**
		 * 全电失败日志
		 */
		public static final String ALL_ELE_FAIL_LOG = "1";

		public static final String AR_CALLBACK = "2";

		public static final String AR_FILL_IN = "3";

		public static final String AR_CANCEL_FILL_IN_INV = "4";

	}
}
