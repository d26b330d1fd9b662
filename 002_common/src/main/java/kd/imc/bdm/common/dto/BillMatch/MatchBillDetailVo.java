package kd.imc.bdm.common.dto.BillMatch;

/**
 * 单据匹配明细
 */
public class MatchBillDetailVo {
}
