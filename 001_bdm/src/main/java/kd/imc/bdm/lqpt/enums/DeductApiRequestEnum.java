/*
 * Maps the string type codes of deduction API requests to the request model classes that carry
 * them, with one constant per code. The lookup in getClazzByType walks values() in declaration
 * order and returns the class of the first constant whose code equals the argument, or null when
 * none does. Both fields can be changed through public setters, and because enum constants are
 * single shared instances, any change is seen by every later lookup in the same runtime.
 */
package kd.imc.bdm.lqpt.enums;

import kd.imc.bdm.lqpt.model.request.deduct.AgricInvoiceQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.AgricInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.ApplyConfirmStatisRequest;
import kd.imc.bdm.lqpt.model.request.deduct.ApplyDeductStatisRequest;
import kd.imc.bdm.lqpt.model.request.deduct.ConfirmStatisQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductCustomResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductCustomUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductDkdjQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductDkdjRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductInvoiceResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductStatisQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.QueryAgricGoodscodeRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodCustomResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodDeductResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodDkdjDeductResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodStatusRequest;
import kd.imc.bdm.lqpt.model.request.deduct.UnDeductInitDownRequest;
import kd.imc.bdm.lqpt.model.request.deduct.UnDeductInitFeedBackRequest;

/**
 * Constants are listed in pairs of submit and result query for most operations; only the code
 * string, not the order, decides which class a lookup returns.
 */
public enum DeductApiRequestEnum {
	TAX_PERIOD_STATUS("HQDQSKSSQYDQSKSSQTJZT", TaxPeriodStatusRequest.class),
	DEDUCT_INVOICE("PLFPDKGX", DeductInvoiceUploadRequest.class),
	DEDUCT_INVOICE_QUERY("CXFPDKGXCLJG", DeductInvoiceResultRequest.class),
	DEDUCT_CUSTOM("PLHGJKSDKGX", DeductCustomUploadRequest.class),
	DEDUCT_CUSTOM_QUERY("CXHGJKSDKGXCLJG", DeductCustomResultRequest.class),
	APPLY_DEDUCT_STATISTICS("SQCXDKTJ", ApplyDeductStatisRequest.class),
	QUERY_DEDUCT_STATISTICS("CXTJCLJG", DeductStatisQueryRequest.class),
	APPLY_CONFIRM_STATISTICS("SQQRDKTJ", ApplyConfirmStatisRequest.class),
	QUERY_CONFIRM_STATISTICS("CXQRTJCLJG", ConfirmStatisQueryRequest.class),
	TAX_PERIOD_DEDUCT_RESULT("HQDQSKSSQFPDKGXCLJG", TaxPeriodDeductResultRequest.class),
	TAX_PERIOD_CUSTOM_RESULT("HQDQSKSSQHGJKSDKGXCLJG", TaxPeriodCustomResultRequest.class),
	UNDEDUCT_INIT_DOWN("WGXSJCSHQDXZSQDKGX", UnDeductInitDownRequest.class),
	UNDEDUCT_INIT_FEEDBACK("WGXSJCSHQDXZSQFKDKGX", UnDeductInitFeedBackRequest.class),
	DEDUCT_DKDJ("PLSCZZSDKDJWSPZDKGX", DeductDkdjRequest.class),
	DEDUCT_DKDJ_QUERY("CXZZSDKDJWSPZDKGXCLJG", DeductDkdjQueryRequest.class),
	TAX_PERIOD_DKDJ_DEDUCT_RESULT("HQDQSKSSQDKDJWSPZDKGXCLJG", TaxPeriodDkdjDeductResultRequest.class),
	AGRIC_INVOICE_UPLOAD("PLSCDCLNCPFPQRQD", AgricInvoiceUploadRequest.class),
	AGRIC_INVOICE_QUERY("CXPLSCDCLNCPFPQRQDCLJG", AgricInvoiceQueryRequest.class),
	QUERY_AGRIC_GOODSCODE("CXFPNCPSPBMLB", QueryAgricGoodscodeRequest.class),
	;
	
	/**
	 * The lookup compares this code by exact, case-sensitive string equality.
	 */
	private String type;
	/**
	 * Stored as a raw Class, so users of getClazz receive no generic request type and must cast.
	 */
	private Class clazz;
	
	private DeductApiRequestEnum(String type, Class clazz) {
		this.type = type;
		this.clazz = clazz;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Class getClazz() {
		return clazz;
	}

	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}

	/**
	 * Performs a linear scan over all nineteen constants, so each call costs at most nineteen
	 * string comparisons. A null or unknown code leaves clazz at its initial null, which is
	 * returned unchanged. For example, "SQCXDKTJ" matches the sixth constant and returns
	 * ApplyDeductStatisRequest.class.
	 */
	public static Class getClazzByType(String type) {
		Class clazz = null;
		for (DeductApiRequestEnum entity : DeductApiRequestEnum.values()) {
			if (entity.getType().equals(type)) {
				clazz = entity.getClazz();
				// Breaking here makes the first declared match authoritative if codes ever repeat
				// after a setType call.
				break;
			}
		}
		return clazz;
	}
	
}
