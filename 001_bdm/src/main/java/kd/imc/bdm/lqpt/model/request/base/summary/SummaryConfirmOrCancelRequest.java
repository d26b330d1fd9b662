/*
 * Adds a business type and the counts, amounts and taxes for blue and red invoices to the summary
 * base fields. Each of the six figures is tied through BeanFieldAnnotation to a dynamicFiled key
 * such as bluenum or redtax, while ywlx has no such mapping.
 */
package kd.imc.bdm.lqpt.model.request.base.summary;

import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;

/**
 * Uses the same ability value as SummaryQueryRequest and differs from it only in the service name.
 */
@LqAbilityAnnotation(ability = "202007", service = "SCFPHZQRXX")
public class SummaryConfirmOrCancelRequest extends SummaryBaseRequest {

    /**
     * 业务类型
     */
    private String ywlx;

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

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    /**
     * Counts are boxed Integer, so null is distinct from zero, and unboxing a null into an int
     * throws NullPointerException.
     */
    public Integer getLzfpsl() {
        return lzfpsl;
    }

    public void setLzfpsl(Integer lzfpsl) {
        this.lzfpsl = lzfpsl;
    }

    /**
     * Amounts and taxes are BigDecimal and are stored exactly as given, with no scale or rounding
     * applied here.
     */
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
}
