/*
 * Pushes an issued invoice to a cloud platform. It reads the target URL from the parameter
 * configuration, builds a JSON body from six invoice fields and posts it. It logs the response or
 * the failure rather than throwing.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 小票开票后把发票推送到云平台
 */
public class CallbackMcloudUtil {

    private static final Log LOGGER = LogFactory.getLog(CallbackMcloudUtil.class);

    /**
     * 云平台地址取参数配置 sim_mcloud_config/url，未配置时不推送
     */
    public static void dealInvoice2Mcloud(DynamicObject invoice) {
        String url = ImcConfigUtil.getValue("sim_mcloud_config", "url");
        // A blank URL switches pushing off, so the method returns before it builds any payload.
        if (StringUtils.isBlank(url)) {
            LOGGER.info("未配置云平台地址，不推送发票");
            return;
        }
        JSONObject data = new JSONObject();
        data.put("wxid", invoice.getString("wxid"));
        data.put("orderNo", invoice.getString("orderno"));
        data.put("invoiceCode", invoice.getString("invoicecode"));
        data.put("invoiceNo", invoice.getString("invoiceno"));
        data.put("issueTime", invoice.getDate("issuetime"));
        data.put("totalAmount", invoice.getBigDecimal("totalamount"));
        try {
            // Both timeout arguments are 60000. Any exception is caught and logged, so a failed
            // push never reaches the caller.
            String response = HttpUtil.doPostJson(url, null, data.toJSONString(), 60000, 60000);
            LOGGER.info("推送云平台返回:" + response);
        } catch (Exception e) {
            LOGGER.error("推送云平台失败", e);
        }
    }
}
