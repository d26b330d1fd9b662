package kd.imc.bdm.common.model;

/**
 * 发票明细
 */
public class BaseInvoiceItem {
}
