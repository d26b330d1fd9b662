package kd.imc.bdm.common.dto.allelespecial;

/**
 * 不动产销售信息
 */
public class BillEstateSaleInfoVo {
}
