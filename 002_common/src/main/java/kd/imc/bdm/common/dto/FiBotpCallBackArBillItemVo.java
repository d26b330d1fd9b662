/*
 * One receivable-bill entry row written back after invoicing. entryPk names the row and closed
 * marks it as closed. Seven BigDecimal figures hold the quantity, amount, tax and tax-included
 * amount the invoice affects, plus a separate from-side tax, amount and tax amount. Each figure
 * starts at BigDecimal.ZERO, so a freshly built row reads zero, not null. The setters store
 * whatever they are given, null included, so that default holds only until it is overwritten.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 回写的应收单明细行及其开票影响数
 */
public class FiBotpCallBackArBillItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long that stays null until set, unlike the figures below.
     */
    private Long entryPk;
    private boolean closed;
    private BigDecimal influenceNum = BigDecimal.ZERO;
    private BigDecimal influenceAmount = BigDecimal.ZERO;
    /**
     * Spelt with a lower-case t, so its accessors are getInfluencetax and setInfluencetax, and
     * JavaBean property lookups must use that spelling.
     */
    private BigDecimal influencetax = BigDecimal.ZERO;
    private BigDecimal influenceAmountIncludeTax = BigDecimal.ZERO;
    /**
     * The three influenceFrom figures are kept apart from the plain ones; this class neither links
     * nor sums them.
     */
    private BigDecimal influenceFromTax = BigDecimal.ZERO;
    private BigDecimal influenceFromAmount = BigDecimal.ZERO;
    private BigDecimal influenceFromTaxAmount = BigDecimal.ZERO;

    public Long getEntryPk() {
        return entryPk;
    }

    public void setEntryPk(Long entryPk) {
        this.entryPk = entryPk;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public BigDecimal getInfluenceNum() {
        return influenceNum;
    }

    public void setInfluenceNum(BigDecimal influenceNum) {
        this.influenceNum = influenceNum;
    }

    public BigDecimal getInfluenceAmount() {
        return influenceAmount;
    }

    public void setInfluenceAmount(BigDecimal influenceAmount) {
        this.influenceAmount = influenceAmount;
    }

    public BigDecimal getInfluencetax() {
        return influencetax;
    }

    public void setInfluencetax(BigDecimal influencetax) {
        this.influencetax = influencetax;
    }

    public BigDecimal getInfluenceAmountIncludeTax() {
        return influenceAmountIncludeTax;
    }

    public void setInfluenceAmountIncludeTax(BigDecimal influenceAmountIncludeTax) {
        this.influenceAmountIncludeTax = influenceAmountIncludeTax;
    }

    public BigDecimal getInfluenceFromTax() {
        return influenceFromTax;
    }

    public void setInfluenceFromTax(BigDecimal influenceFromTax) {
        this.influenceFromTax = influenceFromTax;
    }

    public BigDecimal getInfluenceFromAmount() {
        return influenceFromAmount;
    }

    public void setInfluenceFromAmount(BigDecimal influenceFromAmount) {
        this.influenceFromAmount = influenceFromAmount;
    }

    public BigDecimal getInfluenceFromTaxAmount() {
        return influenceFromTaxAmount;
    }

    public void setInfluenceFromTaxAmount(BigDecimal influenceFromTaxAmount) {
        this.influenceFromTaxAmount = influenceFromTaxAmount;
    }
}
