/*
 * Groups a taxpayer's data into three parts: a single TaxpayerBaseResponseJcxx record and the two
 * lists qyhyxzGrid and xfsnsrlxGrid. The getters return the stored objects themselves, and any of
 * them may be null, so callers must check each before reading nested fields.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.util.List;

public class TaxpayerBaseResponse {
    private TaxpayerBaseResponseJcxx jcxx;
    private List<TaxpayerBaseResponseQyhyxz> qyhyxzGrid;
    private List<TaxpayerBaseResponseXfsnsrlx> xfsnsrlxGrid;

    public TaxpayerBaseResponseJcxx getJcxx() {
        return jcxx;
    }

    public void setJcxx(TaxpayerBaseResponseJcxx jcxx) {
        this.jcxx = jcxx;
    }

    public List<TaxpayerBaseResponseQyhyxz> getQyhyxzGrid() {
        return qyhyxzGrid;
    }

    public void setQyhyxzGrid(List<TaxpayerBaseResponseQyhyxz> qyhyxzGrid) {
        this.qyhyxzGrid = qyhyxzGrid;
    }

    public List<TaxpayerBaseResponseXfsnsrlx> getXfsnsrlxGrid() {
        return xfsnsrlxGrid;
    }

    public void setXfsnsrlxGrid(List<TaxpayerBaseResponseXfsnsrlx> xfsnsrlxGrid) {
        this.xfsnsrlxGrid = xfsnsrlxGrid;
    }
}
