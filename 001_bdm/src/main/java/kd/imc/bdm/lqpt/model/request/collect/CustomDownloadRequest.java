/*
 * Carries a fill-date range as two String fields, both marked NullValidate; values are stored as
 * given, and nothing here parses them or checks that the start precedes the end. Unlike the
 * matching feedback request, it does not override GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 聚合批量关检数据申请实体类
 */
@LqAbilityAnnotation(ability = "203067", service = "PLHGJKSXZSQ")
public class CustomDownloadRequest extends LqptRequest {

    /**
     * 填发日期起 格式时间戳
     */
    @NullValidate
    private String tfrqq;

    /**
     * 填发日期止 格式时间戳
     */
    @NullValidate
    private String tfrqz;

    public String getTfrqq() {
        return tfrqq;
    }

    public void setTfrqq(String tfrqq) {
        this.tfrqq = tfrqq;
    }

    public String getTfrqz() {
        return tfrqz;
    }

    public void setTfrqz(String tfrqz) {
        this.tfrqz = tfrqz;
    }
}
