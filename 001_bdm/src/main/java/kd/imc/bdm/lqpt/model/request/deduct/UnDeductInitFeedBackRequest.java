/*
 * Sends the acknowledgement that follows a download of undeducted selection data. It identifies
 * the received data by batch number and package number, neither of which carries @NullValidate.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 未抵扣勾选数据初始信息下载反馈请求入参
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "WGXSJCSHQDXZSQFKDKGX")
public class UnDeductInitFeedBackRequest extends LqptRequest {

    /**
     * 批处理识别号
     */
    private String pclsh;

    /**
     * 返回包号
     */
    private String packageno;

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

    /**
     * Joins batch and package numbers with an underscore: pclsh "P9" and packageno "1" give
     * "P9_1". A null value shows up as the text "null".
     */
    @Override
    public String GETReqKeyword() {
        return pclsh + '_' + packageno;
    }
}
