/*
 * Base bean that the request types here extend, carrying the taxpayer number sent in the payload
 * plus two routing codes. The routing fields are hidden from both Jackson and fastjson output, so
 * subclasses add only business fields.
 */
package kd.imc.bdm.lqpt.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 乐企请求基类
 * abilityId/serviceId 只用于路由，不作为报文内容发送
 */
public class LqptRequest {

    /**
     * 纳税人识别号
     */
    private String nsrsbh;

    /**
     * 能力编码（为空时取注解）
     */
    @JsonIgnore
    @JSONField(serialize = false)
    private String abilityId;

    /**
     * 服务编码（为空时取注解）
     */
    @JsonIgnore
    @JSONField(serialize = false)
    private String serviceId;

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    /**
     * The ignore annotations sit on both the field and the getter, so neither serializer emits the
     * value by either route.
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * 日志关键字，子类按需覆盖
     */
    public String GETReqKeyword() {
        return nsrsbh;
    }
}
