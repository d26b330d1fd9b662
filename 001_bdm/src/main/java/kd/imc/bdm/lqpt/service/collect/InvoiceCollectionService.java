/*
 * Dispatches a collection request by its api_type field. CollectApiRequestEnum picks the request
 * class, and the JSON is bound to that class. The request is then checked by RequestValidateUtil
 * and sent through LqptService, and the response comes back as a JSONObject.
 */
package kd.imc.bdm.lqpt.service.collect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.enums.CollectApiRequestEnum;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.service.LqptService;
import kd.imc.bdm.lqpt.utils.RequestValidateUtil;

/**
 * @description: 归集一般回调接口
 */
public class InvoiceCollectionService {

    private static Log LOGGER = LogFactory.getLog(InvoiceCollectionService.class);

    public JSONObject send(JSONObject param) {
        LOGGER.info("InvoiceCollectionService send param:{}", param);
        if (param == null || param.isEmpty()) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }

        String apiType = param.getString("api_type");
        // The whole map, api_type included, is serialized once and later bound to whichever class
        // the type selects.
        String paramStr = JSONObject.toJSONString(param);

        Class clazz = null;
        // A lookup exception is only logged, which leaves clazz null so the send is skipped
        // instead of failing the call.
        try {
            clazz = CollectApiRequestEnum.getClazzByType(apiType);
        } catch (Exception e) {
            LOGGER.info("InvoiceCollectionService Class Exception:{}", e);
        }
        LqptResponse response = null;
        if (clazz != null) {
            LqptRequest request = (LqptRequest) JSON.parseObject(paramStr, clazz);
            // 请求报文校验
            if (!RequestValidateUtil.checkRequestParam(request)) {
                // An empty-parameter error is raised only after a class was found, so a bad
                // request of an unknown type does not reach this check.
                throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
            }

            LqptService service = new LqptService();
            response = service.send(request);
            LOGGER.info("InvoiceCollectionService send response:{}", JSON.toJSON(response));
        }

        // When no class was found, response is still null here, so a serialized null is parsed
        // back instead of a reply.
        return JSON.parseObject(JSON.toJSONString(response));
    }

}
