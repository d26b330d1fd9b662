/*
 * Builds request bodies for the EAS interface and maps its responses onto errorCode and message.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * EAS 接口报文处理
 */
public class EasBusinessHelper {

    /**
     * 组装 EAS 接口请求报文
     */
    public static String getEasRequestData(String data, String interfaceCode) {
        JSONObject request = new JSONObject();
        request.put("interfaceCode", interfaceCode);
        // data is parsed first so it nests as JSON instead of an escaped string; text that isn't
        // valid JSON makes JSON.parse throw.
        request.put("data", JSON.parse(data));
        return request.toJSONString();
    }

    /**
     * EAS 返回 {errCode, errMsg, data}，转为 errorCode、message
     */
    public static void handleEasResponse(JSONObject json) {
        Object errCode = json.get("errCode");
        // Edits json in place: a missing errCode becomes "9999", otherwise its text is used;
        // errMsg is copied to message, null if absent.
        json.put("errorCode", errCode == null ? "9999" : String.valueOf(errCode));
        json.put("message", json.getString("errMsg"));
    }
}
