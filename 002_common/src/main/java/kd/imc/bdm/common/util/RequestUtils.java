/*
 * Wraps a message id, a business type and a JSON array payload in a MsgRequest, sends it through
 * MessageSendService and returns the response.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSONArray;

import kd.imc.bdm.common.message.model.MsgRequest;
import kd.imc.bdm.common.message.model.MsgResponse;
import kd.imc.bdm.common.message.send.MessageSendService;

/**
 * 税控系统云请求
 */
public class RequestUtils {

    /**
     * 按业务类型发送请求到税控系统云消息网关
     *
     * @param msgId   请求流水号
     * @param msgType 业务类型（如 SimDownloadPdf）
     * @param data    请求数据
     */
    public static MsgResponse doRequest(String msgId, String msgType, JSONArray data) {
        MsgRequest request = new MsgRequest();
        request.setMsgId(msgId);
        request.setMsgType(msgType);
        // data must be non-null; it is serialised to a JSON string here.
        request.setReqData(data.toJSONString());
        return MessageSendService.send(request);
    }
}
