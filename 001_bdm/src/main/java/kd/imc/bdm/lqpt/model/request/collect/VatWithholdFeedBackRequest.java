/*
 * Builds the acknowledgement sent back after downloaded withholding data has been received. It
 * identifies what was received by the batch number pclsh and package number packageno, both marked
 * @NullValidate, and can also carry kjywrsbh.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 获取下载信息后需反馈接收回执
 *
 */
@LqAbilityAnnotation(ability = "203067", service = "PLZZSDKDJWSPZXZSQFK")
public class VatWithholdFeedBackRequest extends LqptRequest {

    /**
     * 批处理业务识别号
     */
    @NullValidate
    private String pclsh;

    /**
     * 返回包号
     */
    @NullValidate
    private String packageno;

    /**
     * 扣缴义务人识别号
     */
    private String kjywrsbh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }

    public String getKjywrsbh() {
        return kjywrsbh;
    }

    public void setKjywrsbh(String kjywrsbh) {
        this.kjywrsbh = kjywrsbh;
    }

    /**
     * Returns pclsh and packageno joined by an underscore: pclsh "B01" and packageno "3" give
     * "B01_3". An unset field appears as the text "null", since string concatenation turns null
     * into "null".
     */
    @Override
    public String GETReqKeyword() {
        return pclsh + '_' + packageno;
    }
}
