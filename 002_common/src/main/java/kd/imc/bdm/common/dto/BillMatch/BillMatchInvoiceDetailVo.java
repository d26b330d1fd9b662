package kd.imc.bdm.common.dto.BillMatch;

/**
 * 待匹配的蓝票明细
 */
public class BillMatchInvoiceDetailVo {
}
