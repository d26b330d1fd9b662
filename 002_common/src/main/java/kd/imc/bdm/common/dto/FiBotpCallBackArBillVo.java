/*
 * One receivable bill in the write-back message: arBillPk names the bill, and arItems lists its
 * affected entry rows. Both stay null until set.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 回写的应收单
 */
public class FiBotpCallBackArBillVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long arBillPk;
    private List<FiBotpCallBackArBillItemVo> arItems;

    public Long getArBillPk() {
        return arBillPk;
    }

    public void setArBillPk(Long arBillPk) {
        this.arBillPk = arBillPk;
    }

    public List<FiBotpCallBackArBillItemVo> getArItems() {
        return arItems;
    }

    public void setArItems(List<FiBotpCallBackArBillItemVo> arItems) {
        this.arItems = arItems;
    }
}
