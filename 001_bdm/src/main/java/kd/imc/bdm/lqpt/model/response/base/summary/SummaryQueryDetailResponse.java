/*
 * Plain data holder for one row of a summary query: a month with counts, amounts and tax for blue
 * and red invoices, plus ptbh and yjsfhj. Seven fields carry a BeanFieldAnnotation with a
 * dynamicFiled name, such as "summarymonth" or "bluenum"; ptbh and yjsfhj carry none. Getters and
 * setters read and assign fields directly, with no checks.
 */
package kd.imc.bdm.lqpt.model.response.base.summary;

import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 汇总信息查询 返回明细
 *
 */
public class SummaryQueryDetailResponse {

	/**
	 * 平台编号
	 */
	private String ptbh;

	/**
	 * 月份
	 */
	@BeanFieldAnnotation(dynamicFiled = "summarymonth")
	private String yf;

	/**
	 * 蓝字发票数量
	 */
	@BeanFieldAnnotation(dynamicFiled = "bluenum")
	private Integer lzfpsl;

	/**
	 * 蓝字发票金额
	 */
	@BeanFieldAnnotation(dynamicFiled = "blueamount")
	private BigDecimal lzfpje;

	/**
	 * 蓝字发票税额
	 */
	@BeanFieldAnnotation(dynamicFiled = "bluetax")
	private BigDecimal lzfpse;

	/**
	 * 红字发票数量
	 */
	@BeanFieldAnnotation(dynamicFiled = "rednum")
	private Integer hzfpsl;

	/**
	 * 红字发票金额
	 */
	@BeanFieldAnnotation(dynamicFiled = "redamount")
	private BigDecimal hzfpje;

	/**
	 * 红字发票税额
	 */
	@BeanFieldAnnotation(dynamicFiled = "redtax")
	private BigDecimal hzfpse;

	/**
	 * 应缴税费合计
	 */
	private BigDecimal yjsfhj;



	/**
	 * ptbh has no BeanFieldAnnotation, unlike the month, count, amount and tax fields, so no
	 * dynamicFiled name is attached to it.
	 */
	public String getPtbh() {
		return ptbh;
	}

	public void setPtbh(String ptbh) {
		this.ptbh = ptbh;
	}

	public String getYf() {
		return yf;
	}

	public void setYf(String yf) {
		this.yf = yf;
	}

	/**
	 * Counts are boxed Integer values and stay null until set, so callers must handle null before
	 * unboxing.
	 */
	public Integer getLzfpsl() {
		return lzfpsl;
	}

	public void setLzfpsl(Integer lzfpsl) {
		this.lzfpsl = lzfpsl;
	}

	public BigDecimal getLzfpje() {
		return lzfpje;
	}

	public void setLzfpje(BigDecimal lzfpje) {
		this.lzfpje = lzfpje;
	}

	public BigDecimal getLzfpse() {
		return lzfpse;
	}

	public void setLzfpse(BigDecimal lzfpse) {
		this.lzfpse = lzfpse;
	}

	public Integer getHzfpsl() {
		return hzfpsl;
	}

	public void setHzfpsl(Integer hzfpsl) {
		this.hzfpsl = hzfpsl;
	}

	public BigDecimal getHzfpje() {
		return hzfpje;
	}

	public void setHzfpje(BigDecimal hzfpje) {
		this.hzfpje = hzfpje;
	}

	public BigDecimal getHzfpse() {
		return hzfpse;
	}

	public void setHzfpse(BigDecimal hzfpse) {
		this.hzfpse = hzfpse;
	}

	/**
	 * yjsfhj, like ptbh, has no BeanFieldAnnotation; nothing here derives it from the blue or red
	 * amounts.
	 */
	public BigDecimal getYjsfhj() {
		return yjsfhj;
	}

	public void setYjsfhj(BigDecimal yjsfhj) {
		this.yjsfhj = yjsfhj;
	}
}
