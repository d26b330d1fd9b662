/*
 * Queries the outcome of a deduction confirmation request by its batch number. pclsh carries
 * @NullValidate and is also the request keyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 查询具体抵扣确认申请结果返回
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "CXQRTJCLJG")
public class ConfirmStatisQueryRequest extends LqptRequest {

    /**
     * 批处理识别号
     */
    @NullValidate
    private String pclsh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    /**
     * The keyword is the bare batch number, with no prefix or suffix.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh;
    }
}
