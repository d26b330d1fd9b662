/*
 * Holds one bill line from a red-offset match: the line id, its match result, the matched amount,
 * tax and total, and the blue invoice lines it was matched against. It is plain fields with
 * getters and setters, and nothing is computed or checked. Amounts are kept as strings in whatever
 * format the caller writes them.
 */
package kd.imc.bdm.common.dto.BillMatch;

import java.util.List;

/**
 * @Description 冲红单匹配对象
 */
public class BillMatchDetailVo {
	private String detailId; // 明细ID

	private String matchResult; // 匹配结果

	private String matchAmount; // 匹配金额

	private String matchTaxAmount; // 匹配税额

	private String matchTotalAmount; // 匹配价税合计

	private List<BillMatchInvoiceDetailVo> invoiceDetail; // 待匹配的蓝票明细

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(String matchResult) {
		this.matchResult = matchResult;
	}

	public String getMatchAmount() {
		return matchAmount;
	}

	public void setMatchAmount(String matchAmount) {
		this.matchAmount = matchAmount;
	}

	public String getMatchTaxAmount() {
		return matchTaxAmount;
	}

	public void setMatchTaxAmount(String matchTaxAmount) {
		this.matchTaxAmount = matchTaxAmount;
	}

	public String getMatchTotalAmount() {
		return matchTotalAmount;
	}

	public void setMatchTotalAmount(String matchTotalAmount) {
		this.matchTotalAmount = matchTotalAmount;
	}

	public List<BillMatchInvoiceDetailVo> getInvoiceDetail() {
		return invoiceDetail;
	}

	/**
	 * The given list is stored by reference, so later changes to it by the caller show through
	 * here, and null is kept as null.
	 */
	public void setInvoiceDetail(List<BillMatchInvoiceDetailVo> invoiceDetail) {
		this.invoiceDetail = invoiceDetail;
	}

}
