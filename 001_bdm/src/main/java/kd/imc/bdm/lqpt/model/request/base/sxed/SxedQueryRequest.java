/*
 * Adds no fields, so it carries only the inherited LqptRequest data.
 */
package kd.imc.bdm.lqpt.model.request.base.sxed;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "202007", service = "CXSXED")
public class SxedQueryRequest extends LqptRequest {
}
