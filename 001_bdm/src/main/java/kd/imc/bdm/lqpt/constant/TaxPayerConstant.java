package kd.imc.bdm.lqpt.constant;

/**
 * <p>基本信息校验参数</p>
 */

public class TaxPayerConstant {

	/**
	 * 授信类别:01-I类
	 */
	public final static String TYPE_I = "01";
	/**
	 * 纳税人预警级别:01-红色预警
	 */
	public final static String WARN_LEVEL_RED = "01";
	/**
	 * 是否风险纳税人:Y-是
	 */
	public final static String MARK_Y = "Y";
	/**
	 * 纳税人状态:03-正常
	 */
	public final static String STATUS_NORMAL = "03";
	/**
	 * 纳税人状态:09-报验
	 */
	public final static String STATUS_INSPECT = "09";
}
