/*
 * Serialisable holder of the automatic BOTP callback setup from sim_invoice_call_back: a flag for
 * whether the BOTP system is automatic, and the callback settings as a fastjson JSONObject.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;

import com.alibaba.fastjson.JSONObject;

/**
 * 自动BOTP回调配置（sim_invoice_call_back）
 */
public class AutoBotpConfigVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean autoBotpSystem;
    /**
     * Null until it is set; the flag above defaults to false.
     */
    private JSONObject callBackConfig;

    public boolean isAutoBotpSystem() {
        return autoBotpSystem;
    }

    public void setAutoBotpSystem(boolean autoBotpSystem) {
        this.autoBotpSystem = autoBotpSystem;
    }

    public JSONObject getCallBackConfig() {
        return callBackConfig;
    }

    public void setCallBackConfig(JSONObject callBackConfig) {
        this.callBackConfig = callBackConfig;
    }
}
