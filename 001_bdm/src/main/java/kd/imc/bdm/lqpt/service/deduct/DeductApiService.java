/*
 * Dispatches deduction-platform API calls given as JSON. send maps the api_type field to a request
 * class, binds the JSON into that class, validates it and passes it to LqptService, then returns
 * the response re-read as a JSONObject. downXmlFile accepts only one api_type and routes it to
 * applyDownloadXml, which sends the requested invoices as a JSON array alongside the request. Both
 * entry points reject an empty input object with a KDBizException. Other failures are logged and
 * come back as null or as an error object rather than an exception.
 */
package kd.imc.bdm.lqpt.service.deduct;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.StringUtils;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.enums.DeductApiRequestEnum;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceXmlDownloadBatchRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.service.LqptService;
import kd.imc.bdm.lqpt.utils.CommonUtil;
import kd.imc.bdm.lqpt.utils.RequestValidateUtil;

/**
 * 提供API下载xml，获取状态等接口调度能力
 */
public class DeductApiService {

    private static final Log LOGGER = LogFactory.getLog(DeductApiService.class);

    /**
     * Throws KDBizException on empty input or failed validation. An unknown api_type is not an
     * error; it only means no call reaches the service.
     */
    public JSONObject send(JSONObject data) {

        LOGGER.info("DeductApiService send param：{}", data);

        if (data.isEmpty()) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        // gfsbh为空时，取nsrsbh赋值
        String gfsbh = data.getString("gfsbh");
        // Changes the caller's object in place, so a gfsbh copied from nsrsbh also reaches the
        // serialized request. Example: {nsrsbh: X, api_type: T} is sent with gfsbh X.
        if(StringUtils.isEmpty(gfsbh)){
            data.put("gfsbh", data.getString("nsrsbh"));
        }
        String apiType = data.getString("api_type");
        // Serialized only after the gfsbh default is applied, so the parsed request carries it.
        String json = JSONObject.toJSONString(data);
        Class<? extends LqptRequest> clazz = null;
        try {
            // 根据apiType辨别所属Class
            clazz = DeductApiRequestEnum.getClazzByType(apiType);
        } catch (Exception ex) {
            // A failed lookup is only logged; clazz stays null and no request is sent.
            LOGGER.info("DeductApiService Class Exception：{}", ex);
        }
        LqptResponse response = null;
        if (null != clazz) {
            // 将json解析为对应的请求对象
            LqptRequest request = JSON.parseObject(json, clazz);
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // 得到Keys
                String keys = entry.getKey();
                // 得到Values
                Object value = entry.getValue();
                if (value instanceof JSONArray) {
                    try {
                        //通过反射给对象获取set方法和调用set方法
                        JSONArray dataItems = (JSONArray) value;
                        Method method = clazz.getMethod("set" + CommonUtil.toUpperFirstOne(keys), List.class);
                        List<JSONObject> contactsDetailObjects = JSONObject.parseArray(dataItems.toJSONString(), JSONObject.class);
                        method.invoke(clazz.newInstance(), contactsDetailObjects);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException ex) {
                        LOGGER.info("DeductApiService Exception: {}", ex);
                    }
                }
            }
            //验证参数的合法性
            if(!RequestValidateUtil.checkRequestParam(request)){
                // A request rejected by RequestValidateUtil reuses the PARAM_EMPTY code, the same
                // one the empty-input check uses.
                throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
            }
            //调用接口发送请求
            LqptService lqptService = new LqptService();
            response = lqptService.send(request);
            LOGGER.info("DeductApiService send response：{}", JSON.toJSON(response));
        }
        // Round-trips the response through JSON text so callers get a plain JSONObject instead of
        // the LqptResponse type. When no class matched, response is still null at this point.
        return JSON.parseObject(JSON.toJSONString(response));
    }

    /**
     * 合并下载xml文件接口
     */
    public JSONObject downXmlFile(JSONObject param){
        if (param.isEmpty()) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        String apiType = param.getString("api_type");
        // Only FPWJSQXZ is handled. Any other or missing api_type returns an object with errcode
        // 0002 and a localized description instead of throwing.
        if("FPWJSQXZ".equals(apiType)){
            return applyDownloadXml(param);
        }
        JSONObject json = new JSONObject();
        json.put("errcode","0002");
        json.put("description",ResManager.loadKDString("未找到对应的apiType","DeductApiService_0","imc-bdm-lqpt",new Object[0]));
        return json;
    }

    /**
     * 申请下载xml文件
     */
    private JSONObject applyDownloadXml(JSONObject param) {
        try {
            InvoiceXmlDownloadBatchRequest request = JSON
                    .parseObject(JSONObject.toJSONString(param), InvoiceXmlDownloadBatchRequest.class);
            List list = request.getReqInvoices();
            // A missing reqInvoices list returns null without calling the service.
            if (list == null) {
                return null;
            }
            LqptService service = new LqptService();
            JSONArray array = new JSONArray(list);
            // The invoice list is passed separately, as a JSON array string in the second argument
            // of send.
            LqptResponse response =  service.send(request, array.toJSONString());
            LOGGER.info("DeductApiService applyDownloadXml response：{}", JSON.toJSON(response));
            return JSON.parseObject(JSON.toJSONString(response));
        } catch (Exception e) {
            // Any failure while parsing or sending becomes null, so callers must check for null as
            // well as for the errcode object from downXmlFile.
            LOGGER.info("DeductApiService applyDownloadXml Exception：{}", e);
            return null;
        }
    }

}
