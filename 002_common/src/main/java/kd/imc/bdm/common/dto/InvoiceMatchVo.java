/*
 * Serializable holder that pairs a red-flush match flag with the matched red bills; callers fill
 * both through the setters and read them back, and the list is kept by reference.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 发票的红冲匹配单据
 */
public class InvoiceMatchVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean fromRedMatchBill;
    /**
     * Null until setRedBills runs; getRedBills returns that same list, so caller edits show
     * through here.
     */
    private List<DynamicObject> redBills;

    public boolean isFromRedMatchBill() {
        return fromRedMatchBill;
    }

    public void setFromRedMatchBill(boolean fromRedMatchBill) {
        this.fromRedMatchBill = fromRedMatchBill;
    }

    public List<DynamicObject> getRedBills() {
        return redBills;
    }

    public void setRedBills(List<DynamicObject> redBills) {
        this.redBills = redBills;
    }
}
