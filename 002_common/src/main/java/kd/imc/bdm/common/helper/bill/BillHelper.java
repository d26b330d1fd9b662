/*
 * Supplies a reusable query condition over supplementary invoice records.
 */
package kd.imc.bdm.common.helper.bill;

import kd.bos.orm.query.QFilter;
import kd.imc.bdm.common.constant.InvoiceStatus;

/**
 * 单据补开发票记录（sim_bill_add_invoice）相关
 */
public class BillHelper {

    /**
     * 未作废的补开发票记录
     */
    public static QFilter notCancelFilter() {
        // Matches every record whose invoicestatus differs from the cancellation value; combine it
        // with other conditions by and.
        return new QFilter("invoicestatus", "!=", InvoiceStatus.CANCELLATION);
    }
}
