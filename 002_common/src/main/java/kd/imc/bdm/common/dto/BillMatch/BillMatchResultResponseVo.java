/*
 * Carries the response for one bill's match run: the bill number, status, rule code and rule name,
 * result text, match time, and a list of per-line BillMatchDetailVo entries. Each entry holds its
 * own list of matched invoice lines, so the data forms a bill, line, invoice-line tree. Fields are
 * only set and read, with no checks or conversion.
 */
package kd.imc.bdm.common.dto.BillMatch;

import java.util.List;

/**
 * @Description 单据匹配结果响应对象
 */
public class BillMatchResultResponseVo {
	private String billNo; // 单据编号

	private String matchStatus; // 匹配状态

	private String matchRule; // 匹配规则

	private String matchName; // 匹配规则名称

	private String matchResult; // 匹配结果

	private String matchTime; // 匹配时间

	private List<BillMatchDetailVo> billDetail; // 匹配明细

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getMatchStatus() {
		return matchStatus;
	}

	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}

	public String getMatchRule() {
		return matchRule;
	}

	public void setMatchRule(String matchRule) {
		this.matchRule = matchRule;
	}

	public String getMatchName() {
		return matchName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public String getMatchTime() {
		return matchTime;
	}

	/**
	 * The time is a string, so this class does not enforce any date format.
	 */
	public void setMatchTime(String matchTime) {
		this.matchTime = matchTime;
	}

	public List<BillMatchDetailVo> getBillDetail() {
		return billDetail;
	}

	/**
	 * The list is stored as given, and a null list stays null.
	 */
	public void setBillDetail(List<BillMatchDetailVo> billDetail) {
		this.billDetail = billDetail;
	}

	public String getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(String matchResult) {
		this.matchResult = matchResult;
	}

}
