package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 可用税率查询
 */
@LqAbilityAnnotation(ability = "202007", service = "CXKYSL")
public class SlvRequest extends LqptRequest {
}
