/*
 * Increment query over gjrq, bkjnsrsbh and packageno, all plain Strings with no NullValidate
 * marker, unlike the withholding download request, where bkjnsrsbh is marked.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 增量查询消费税代扣代缴完税凭证信息实体类
 */
@LqAbilityAnnotation(ability = "203067", service = "CXZLXZXFSDKDJWSPZXX")
public class ExciseWithholdQueryRequest extends LqptRequest {


    /**
     * 关检日期，时间戳类型
     */
    private String gjrq;

    /**
     * 被扣缴纳税人识别号
     */
    private String bkjnsrsbh;

    /**
     * 批次号，非必填
     */
    private String packageno;

    public String getGjrq() {
        return gjrq;
    }

    /**
     * gjrq is stored as text exactly as passed, with no timestamp parsing or format check here.
     */
    public void setGjrq(String gjrq) {
        this.gjrq = gjrq;
    }

    public String getBkjnsrsbh() {
        return bkjnsrsbh;
    }

    public void setBkjnsrsbh(String bkjnsrsbh) {
        this.bkjnsrsbh = bkjnsrsbh;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }
}
