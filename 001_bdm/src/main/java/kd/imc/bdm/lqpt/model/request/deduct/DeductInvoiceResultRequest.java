/*
 * Asks for the result of an invoice certification or deduction update for a tax period. Its only
 * field, the batch number, also serves as the request keyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 查询税款所属期内普票、专票勾选认证或代抵扣增值税发票信息更新结果返回
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "CXFPDKGXCLJG")
public class DeductInvoiceResultRequest extends LqptRequest {

    /**
     * 批处理识别号
     */
    private String pclsh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    /**
     * Returns pclsh unchanged, or null if it was never set.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh;
    }
}
