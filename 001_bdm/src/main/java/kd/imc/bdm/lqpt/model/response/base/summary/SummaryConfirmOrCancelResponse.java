package kd.imc.bdm.lqpt.model.response.base.summary;

/**
 * 汇总开票和汇总冲红确认单和取消确认
 *
 */
public class SummaryConfirmOrCancelResponse {
}
