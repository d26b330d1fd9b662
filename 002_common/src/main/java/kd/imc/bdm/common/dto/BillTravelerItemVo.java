package kd.imc.bdm.common.dto;

/**
 * 旅客运输服务明细
 */
public class BillTravelerItemVo {
}
