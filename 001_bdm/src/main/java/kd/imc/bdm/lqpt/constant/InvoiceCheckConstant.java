/*
 * Supplies localized messages for invoice field checks; each method returns
 * ResManager.loadKDString text for its own key in the imc-bdm-lqpt resource.
 */
package kd.imc.bdm.lqpt.constant;

import kd.bos.dataentity.resource.ResManager;

public class InvoiceCheckConstant {

	public static final String invoiceTypeError() {
		return ResManager.loadKDString("字符串必须不为空且长度为2位", "InvoiceCheckConstant_1", "imc-bdm-lqpt");
	};

	public static final String invoiceNumberError() {
		return ResManager.loadKDString("字符串必须不为空", "InvoiceCheckConstant_2", "imc-bdm-lqpt");
	};

	public static final String dateError() {
		return ResManager.loadKDString("日期不符合格式", "InvoiceCheckConstant_3", "imc-bdm-lqpt");
	};

	/**
	 * Same default text as invoiceNumberError but under its own key, so its translations can
	 * differ.
	 */
	public static final String nsrsbhError() {
		return ResManager.loadKDString("字符串必须不为空", "InvoiceCheckConstant_4", "imc-bdm-lqpt");
	};
}
