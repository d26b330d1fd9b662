/*
 * Adds no fields and carries only the inherited summary base fields.
 */
package kd.imc.bdm.lqpt.model.request.base.summary;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;

@LqAbilityAnnotation(ability = "202007", service = "CXFPHZQRXX")
public class SummaryQueryRequest extends SummaryBaseRequest {
}
