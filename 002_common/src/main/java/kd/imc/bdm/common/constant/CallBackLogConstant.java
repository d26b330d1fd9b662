/*
 * Names the table and field keys of a callback log record, along with the string codes for
 * callback status and target system. Most field keys here use snake_case, but the invoice,
 * callback type, callback bill number and target system keys are lowercase with no separators, so
 * each must be copied exactly. The two target system codes are plain words rather than digits.
 */
package kd.imc.bdm.common.constant;

/**
 * FIELD_CALLBACKBILLNO and FIELD_CALLBACKNO are separate keys, callbackbillno and callbackno, so
 * they name different fields.
 */
public class CallBackLogConstant {
	
	//表id
	public final static String TABLE_ID = "invsm_callback_log";
	
	//业务单据	
	public final static String FIELD_BUSINESS_FID = "business_fid";
	
	//类型
	public final static String FIELD_BUSINESS_TYPE = "business_type";

	/**
	 *  业务系统标识
	 */
	public final static String FIELD_BUSINESS_SYSTEM_CODE = "business_system_code";
	
	//回调URL
	public final static String FIELD_CALLBACK_URL = "callback_url";

	//回调 结果（调用结果）
	public final static String FIELD_CALLBACK_RESULT = "callback_result";
	
	//回调 提示消息
	public final static String FIELD_CALLBACK_MESSAGE = "callback_message";
	
	//回调次数
	public final static String FIELD_RETRY_TIMES = "retry_times";
	
	/**
	 * 记录创建时间
	 */
	public final static String FIELD_CREATE_TIME = "create_time";
	
	/**
	 * 记录更新时间
	 */
	public final static String FIELD_UPDATE_TIME = "update_time";
	
	/**
	 * 发票的类型
	 */
	public final static String FIELD_INVOICETYPE = "invoicetype";
	
	/**
	 *  发票代码
	 */
	public final static String FIELD_INVOICECODE = "invoicecode";
	
	/**
	 *  发票号码
	 */
	public final static String FIELD_INVOICENO = "invoiceno";
	
	/**
	 *  发票状态
	 */
	public final static String FIELD_INVOICESTATUS = "invoicestatus";
	
	/**
	 *  发票开具方式
	 */
	public final static String FIELD_ISSUETYPE = "issuetype";
	
	
	
	 /**
     * 回调状态
     */
    public final static String FIELD_CALLBACK_STATUS = "callback_status";

    /**
     * 回调状态-失败
     */
    public final static String CALLBACK_STATUS_FAILED = "1";

    /**
     * 回调状态-成功
     */
    public final static String CALLBACK_STATUS_SUCCESS = "0";

    /**
     * 回调状态-等待
     */
    public final static String CALLBACK_STATUS_WAITED = "2";
	
	/**
	 * 开票组织
	 */
	public final static String FIELD_ORG = "org";
	
	/***
	 * 回调内容
	 */
	public final static String FIELD_CALLBACK_CONTENT = "callback_content";

	/**
	 * This key sits beside FIELD_CALLBACK_CONTENT, and the two strings differ only by the _tag
	 * suffix, so each names its own field.
	 */
	public final static String FIELD_CALLBACK_CONTENT_TAG = "callback_content_tag";
	
	/***
	 * 回调类型
	 */
	public static final String FIELD_CALLBACKTYPE = "callbacktype";
	
	/***
	 * 回调单据号
	 */
	public static final String FIELD_CALLBACKBILLNO = "callbackbillno";
	
	/***
	 * 回调目标系统
	 */
	public static final String FIELD_TARGETSYSTEM = "targetsystem";
	
	/**
	 * 目标系统-原始单据系统
	 */
	public static final String TARGETSYSTEM_ORIGINALBILL="originalbill";
	
	/**
	 * 目标系统-来源系统
	 */
	public static final String TARGETSYSTEM_SYSTEMSOURCE="systemsource";
	
	/**
	 * 回调单号
	 */
	public static final String FIELD_CALLBACKNO="callbackno";
}
