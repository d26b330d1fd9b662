package kd.imc.bdm.common.dto.allelespecial;

/**
 * 不动产租赁信息
 */
public class BillEstateLeaseInfoVo {
}
