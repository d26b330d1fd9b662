/*
 * Maps the string type codes of collection API requests to the request model classes that carry
 * them, with one enum constant per code. Callers resolve a class through getClazzByType, which
 * scans the constants in declaration order and returns the class of the first constant whose code
 * matches. The code and class are plain mutable fields, so a setter call changes the mapping for
 * every user of that constant for the rest of the run.
 */
package kd.imc.bdm.lqpt.enums;

import kd.imc.bdm.lqpt.model.request.collect.CustomDownloadRequest;
import kd.imc.bdm.lqpt.model.request.collect.CustomFeedBackRequest;
import kd.imc.bdm.lqpt.model.request.collect.CustomIncrementQueryRequest;
import kd.imc.bdm.lqpt.model.request.collect.ExciseWithholdDownloadRequest;
import kd.imc.bdm.lqpt.model.request.collect.ExciseWithholdFeedBackRequest;
import kd.imc.bdm.lqpt.model.request.collect.ExciseWithholdQueryRequest;
import kd.imc.bdm.lqpt.model.request.collect.ExportDomesticCustomRequest;
import kd.imc.bdm.lqpt.model.request.collect.ExportDomesticQueryRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceBatchDownloadRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceBatchFeedBackRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceIncrementQueryRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceRiskQueryRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceStatusQueryRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceXmlDownloadRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceXmlFeedBackRequest;
import kd.imc.bdm.lqpt.model.request.collect.VatWithholdDownloadRequest;
import kd.imc.bdm.lqpt.model.request.collect.VatWithholdFeedBackRequest;
import kd.imc.bdm.lqpt.model.request.collect.VatWithholdQueryRequest;

/**
 * Each constant passes its code and its request class, in that order, to the private constructor.
 */
public enum CollectApiRequestEnum {
	INVOICE_DOWNLOAD("PLFPXZSQ", InvoiceBatchDownloadRequest.class),
	INVOICE_FEEDBACK("PLFPXZSQFK", InvoiceBatchFeedBackRequest.class),
	INVOICE_INCREMENT_QUERY("CXZLXZFPXX", InvoiceIncrementQueryRequest.class),
	INVOICE_RISK_QUERY("FPTSTXXXCX", InvoiceRiskQueryRequest.class),
	INVOICE_STATUS_QUERY("FPZTXXCX", InvoiceStatusQueryRequest.class),
	INVOICE_XML_DOWNLOAD("FPWJSQXZ", InvoiceXmlDownloadRequest.class),
	INVOICE_XML_FEEDBACK("FPWJSQJGFK", InvoiceXmlFeedBackRequest.class),
	EXPORT_DOMESTIC_QUERY("PLCKZNXFPXXCX", ExportDomesticQueryRequest.class),
	EXPORT_DOMESTIC_CUSTOM_QUERY("PLCKZNXHGJKSXXCX", ExportDomesticCustomRequest.class),
	VAT_WITHHOLD_DOWNLOAD("PLZZSDKDJWSPZXZSQ", VatWithholdDownloadRequest.class),
	VAT_WITHHOLD_FEEDBACK("PLZZSDKDJWSPZXZSQFK", VatWithholdFeedBackRequest.class),
	VAT_WITHHOLD_QUERY("CXZLXZZZSDKDJWSPZXX", VatWithholdQueryRequest.class),
	EXCISE_WITHHOLD_DOWNLOAD("PLXFSDKDJWSPZXZSQ", ExciseWithholdDownloadRequest.class),
	EXCISE_WITHHOLD_FEEDBACK("PLXFSDKDJWSPZXZSQFK", ExciseWithholdFeedBackRequest.class),
	EXCISE_WITHHOLD_QUERY("CXZLXZXFSDKDJWSPZXX", ExciseWithholdQueryRequest.class),
	CUSTOM_DOWNLOAD("PLHGJKSXZSQ", CustomDownloadRequest.class),
	CUSTOM_FEEDBACK("PLHGJKSXZSQFK", CustomFeedBackRequest.class),
	CUSTOM_INCREMENT_QUERY("CXZLXZHGJKSXX", CustomIncrementQueryRequest.class),
	;
	
	/**
	 * This is the code that getClazzByType compares with equals, so case and whitespace must match
	 * exactly.
	 */
	private String type;
	/**
	 * Declared as a raw Class, so callers get no compile-time request type and must cast any
	 * instance they build from it.
	 */
	private Class clazz;
	
	private CollectApiRequestEnum(String type, Class clazz) {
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
	 * Returns null when no constant matches, including for a null argument, because the stored
	 * code's equals returns false for null. For example, "FPZTXXCX" reaches the fifth constant and
	 * yields InvoiceStatusQueryRequest.class. Callers must handle the null result.
	 */
	public static Class getClazzByType(String type) {
		Class clazz = null;
		for (CollectApiRequestEnum entity : CollectApiRequestEnum.values()) {
			if (entity.getType().equals(type)) {
				clazz = entity.getClazz();
				// The loop stops at the first match, so if two constants ever shared a code, the
				// earlier declared one would win.
				break;
			}
		}
		return clazz;
	}
	
}
