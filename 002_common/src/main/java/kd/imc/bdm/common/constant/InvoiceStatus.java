/*
 * Holds invoice status codes as strings, plus three checks that test a status against groups of
 * those codes. The two arrays list the same groups that the first and third checks test.
 */
package kd.imc.bdm.common.constant;

public class InvoiceStatus {

	/**
	 * 正常和部分红冲
	 */
	public static final String[] NormalStatusArray = { "2", "0" };

	/**
	 * 未作废
	 */
	public static final String[] NotInvalidArray = { "2", "0", "3" };

	/**
	 * 正常
	 */
	public static final String NORMAL = "0";

	/**
	 * 被红冲中
	 */
	public static final String REVERSING = "3";

	/**
	 * 已作废
	 */
	public static final String CANCELLATION = "6";

	/**
	 * 作废中
	 */
	public static final String CANCLING = "7";

	/**
	 * 被部分红冲
	 */
	public static final String PART_RED = "2";

	/**
	 * OFD拆版失败
	 */
	public static final String OFD_STATUS_FAIL = "0";

	/**
	 * OFD拆版成功
	 */
	public static final String OFD_STATUS_OK = "1";

	/**
	 * 上传标识成功
	 */
	public static final String UPLOAD_MARK_OK = "1";

	/**
	 * Returns true only for '0' or '2'. The values '3', '6', '7' and null all give false, because
	 * the constant is on the left of equals.
	 */
	public static boolean isNormalInvIncludePartRed(String invoiceStatus) {
		return NORMAL.equals(invoiceStatus) || PART_RED.equals(invoiceStatus);
	}

	public static boolean isAbsoluteNormal(String invoiceStatus) {
		return NORMAL.equals(invoiceStatus);
	}

	/**
	 * Adds '3' to the previous group, so the cancelled '6' code, the cancelling '7' code, any
	 * other code and null all return false.
	 */
	public static boolean isNotAbolishInv(String invoiceStatus) {
		return NORMAL.equals(invoiceStatus) || PART_RED.equals(invoiceStatus) || REVERSING.equals(invoiceStatus);
	}
}
