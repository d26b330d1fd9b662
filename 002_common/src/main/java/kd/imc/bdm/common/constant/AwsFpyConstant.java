/*
 * Maps short message-type keys to relative request paths for invoice queries, file upload and
 * deletion, account lookup and goods code lookup. Callers pass one of the key constants to getUrl
 * and get back the matching path.
 */
package kd.imc.bdm.common.constant;

import java.util.HashMap;
import java.util.Map;

public class AwsFpyConstant {
	
	// 发票查询
	public static final String MSG_QUERY_INVOICE = "query_invoice";

	public static final String ACCOUNT_CHECK = "account_check";

	public static final String ALL_E_QUERY_INVOICE_BY_SERIALNO = "alle_query_invoice_by_serialno";

	public static final String S3_PDF_URL = "s3_pdf_upload";

	public static final String S3_OFD_URL = "s3_ofd_upload";
	
	// 电子发票文件上传
	public static final String S3_FILE_URL = "s3_file_upload";
	
	// 电子发票文件通知删除
	public static final String S3_DELETE_URL = "s3_file_delete";

	// 查询商品编码
	public static final String QUERY_SPBM = "query_spbm";

	
	/**
	 * Filled once by an instance initialiser in an anonymous HashMap subclass, and the
	 * serialVersionUID is there because HashMap is serializable. Each of the eight key constants
	 * maps to exactly one path.
	 */
	private static final Map<String, String> URL_MAP = new HashMap<String, String>() {

		private static final long serialVersionUID = 1L;

		{
			put(MSG_QUERY_INVOICE, "/m17/bill/encrypt/bill/invoice/items/query");
			put(ALL_E_QUERY_INVOICE_BY_SERIALNO, "/doc/output/electric/invoice/queryBySerialNo");
			put(S3_PDF_URL,"/m5/bill/cosmic/invoice/analysis/pdf/upload");
			put(S3_OFD_URL,"/m5/bill/cosmic/invoice/analysis/ofd/upload");
			put(S3_FILE_URL,"/m5/bill/cosmic/invoice/analysis/file/upload");
			put(S3_DELETE_URL,"/m5/bill/cosmic/invoice/analysis/pdf/delete");
			put(ACCOUNT_CHECK, "/m28/bill/digital/query/account/list/by/taxno");
			put(QUERY_SPBM, "/m7/bill/invoice/spbm");
		}

	};

	/**
	 * Returns only the path, which starts with a slash. Any key not in the map, null included,
	 * returns null.
	 */
	public static String getUrl(String type) {
		return URL_MAP.get(type);
	}

}
