package kd.imc.bdm.lqpt.model.request.base.oil;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 成品油库存查询
 */
@LqAbilityAnnotation(ability = "202055", service = "CXCPYKC")
public class OilStockQueryRequest extends LqptRequest {
}
