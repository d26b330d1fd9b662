/*
 * Drives a test form with three toolbar buttons, each reading its inputs from the form model and
 * writing output back to its "result" field. One button sends an SM4-encrypted request built only
 * from values typed on the form and shows a step-by-step trace. Another looks up the stored
 * LqEpConfig for a tax number, sends the encrypted body through HttpUtil and shows the decrypted
 * "Data" from the response. The third deletes four record types and a cache entry for that tax
 * number, but only when its config is flagged for sandbox testing.
 */
package kd.imc.bdm.formplugin.lqpt;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.service.LqptService;
import kd.imc.bdm.lqpt.utils.SM4Util;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;

/**
 * @Description 乐企平台测试
 */
public class LqptTestPlugin extends AbstractFormPlugin {

    private final static Log logger = LogFactory.getLog(LqptTestPlugin.class);

    @Override
    public void registerListener(EventObject e) {
        // Only items on the "toolbarap" toolbar reach itemClick; clicks elsewhere are never
        // dispatched here.
        this.addItemClickListeners("toolbarap");
    }

    @Override
    public void itemClick(ItemClickEvent evt) {
        // Each branch reads a different tax-number field ("nsrsbh" here versus "taxno" below), so
        // the form must fill the one matching the button.
        if ("baritemap2".equals(evt.getItemKey())) {
            this.runOne();
        } else if ("clearsxcs".equals(evt.getItemKey())) {
            LqptService lqptService = new LqptService();
            String nsrsbh = (String) this.getModel().getValue("nsrsbh");
            LqEpConfig lqEpConfig = lqptService.getLqEpConfig(nsrsbh);
            // Deletion happens only when sydwptbh is set and sxcsbz is exactly "1"; otherwise the
            // click does nothing and shows no message.
            if (lqEpConfig.getSydwptbh() != null && "1".equals(lqEpConfig.getSxcsbz())) {
                // 删除沙箱环境的发票号段
                QFilter filter = new QFilter("nsrsbh", "=", lqEpConfig.getNsrsbh());
                // The same tax-number filter is reused for all four entity deletions, so every
                // record of that number in these entities is removed.
                DeleteServiceHelper.delete("bdm_lqpt_invoiceno", filter.toArray());
                // 删除沙箱环境的云发码
                DeleteServiceHelper.delete("bdm_lqpt_yfm", filter.toArray());
                // 删除沙箱环境的授信
                DeleteServiceHelper.delete("bdm_lqpt_sxed", filter.toArray());
                // 删除沙箱环境的授信记录
                DeleteServiceHelper.delete("bdm_lqpt_sxed_log", filter.toArray());
                // 清除按税号和年份缓存的数据
                SimpleDateFormat sdf = new SimpleDateFormat("yy");
                // The cache key joins the tax number and the current two-digit year from pattern
                // "yy", so only the current year's entry is cleared and earlier years stay cached.
                CacheHelper.remove(lqEpConfig.getNsrsbh() + '-' + sdf.format(new Date()));
            }
        } else if ("baritemap3".equals(evt.getItemKey())) {
            try {
                String nsrsbh = (String) this.getModel().getValue("taxno");
                String abilityid = (String) this.getModel().getValue("abilityid");
                String serviceId = (String) this.getModel().getValue("serviceId");
                LqptService service = new LqptService();
                LqEpConfig lqEpConfig = service.getLqEpConfig(nsrsbh);
                // 请求报文
                String body = (String) this.getModel().getValue("body");
                // StringUtils.isEmpty treats null and "" alike, so the text area is used whenever
                // the "body" field is blank.
                if (StringUtils.isEmpty(body)) {
                    body = (String) this.getModel().getValue("textareafield");
                }
                // 加密
                String content = SM4Util.encryptEcb(lqEpConfig.getLqSecret(), body);
                // The encrypted text is sent as UTF-8 plain text, matching the Content-Type header
                // set next.
                StringEntity httpEntity = new StringEntity(content, "UTF-8");
                Map<String, String> headers = new HashMap<>(4);
                headers.put(
                        HttpHeaders.CONTENT_TYPE,
                        "text/plain; charset=utf-8"
                );
                headers.put("jrdwptbh", lqEpConfig.getJrdwptbh());
                headers.put("sydwptbh", lqEpConfig.getSydwptbh());
                // The two platform-number headers are always added, but sxcsbz is sent only when
                // it has a value.
                if (!StringUtils.isEmpty(lqEpConfig.getSxcsbz())) {
                    headers.put("sxcsbz", lqEpConfig.getSxcsbz());
                }
                logger.info(String.format("1请求乐企接入单位平台编号[%s]，使用单位平台编号[%s]，沙箱测试标志[%s]", lqEpConfig.getJrdwptbh(), lqEpConfig.getSydwptbh(), lqEpConfig.getSxcsbz()));
                logger.info("1请求乐企请求{}", body);
                // Proxy and both timeouts come from the stored config, unlike runOne, which uses
                // no proxy and fixed values.
                String result = HttpUtil.doPost(
                        getInterfaceUrl(
                                lqEpConfig.getBaseUrl(),
                                abilityid,
                                serviceId
                        ),
                        lqEpConfig.getProxy(),
                        headers,
                        httpEntity,
                        lqEpConfig.getConnectTimeout(),
                        lqEpConfig.getSocketTimeout()
                );
                logger.info("1请求乐企响应{}", result);
                // 调用接口获取返回的数据
                JSONObject resultJson = JSONObject.parseObject(result);
                // The response is read as a JSON wrapper whose httpStatusCode is compared as text
                // with "200"; any other code shows the raw wrapper unchanged.
                String httpStatusCode = resultJson.getString("httpStatusCode");
                if (!String.valueOf(HttpStatus.SC_OK).equals(httpStatusCode)) {
                    this.getModel().setValue("result", result);
                } else {
                    // Walks body, then Response, then Data; if any level is missing a
                    // NullPointerException is thrown and reported by the catch below as a tip.
                    JSONObject responseBody = resultJson.getJSONObject("body");
                    JSONObject Response = responseBody.getJSONObject("Response");
                    String Data = Response.getString("Data");
                    // 解密
                    String afterDecrypt = SM4Util.decryptEcb(lqEpConfig.getLqSecret(), Data);
                    this.getModel().setValue("result", afterDecrypt);
                }
            } catch (Exception e) {
                logger.error("请求出错", e);
                getView().showTipNotification(e.getMessage());
            }
        }
    }

    private String getInterfaceUrl(String baseUrl, String ability, String service) {
        // Avoids a doubled slash: baseUrl "x/" and baseUrl "x" both give "x/a/s" for ability "a"
        // and service "s".
        if (baseUrl.endsWith("/")) {
            return baseUrl + ability + '/' + service;
        } else {
            return baseUrl + '/' + ability + '/' + service;
        }
    }

    private void runOne() {
        // Clears the previous output first so an old result is not left showing while this run
        // builds its own.
        this.getModel().setValue("result", "");
        String leqiid = (String) this.getModel().getValue("leqiid");
        String leqisecret = (String) this.getModel().getValue("leqisecret");
        String type = (String) this.getModel().getValue("api_code");
        String param = (String) this.getModel().getValue("param");
        StringBuilder sb = new StringBuilder();
        sb.append("开始测试... 接口名称：").append(this.getModel().getValue("api_name")).append(",接口编码：").append(type).append("\n");
        try {
            // 请求报文
            logger.info("加密前参数" + param);
            // 加密
            String content = SM4Util.encryptEcb(leqisecret, param);
            logger.info("加密后参数" + content);
            StringEntity httpEntity = new StringEntity(content, "UTF-8");
            Map<String, String> headers = new HashMap<>();
            headers.put(
                    HttpHeaders.CONTENT_TYPE,
                    "text/plain; charset=utf-8"
            );
            headers.put("jrdwptbh", leqiid);
            // Both platform-number headers get the same form value, and sxcsbz is fixed to "1"
            // regardless of any stored config.
            headers.put("sydwptbh", leqiid);
            headers.put("ylbm", (String) this.getModel().getValue("ylbm"));
            headers.put("sxcsbz", "1");
            // 接口地址
            String reqUrl = this.getModel().getValue("http_url") + type;
            sb.append("请求乐企接口地址：").append(reqUrl).append("\n");
            sb.append("请求乐企接口原始参数：").append(param).append("\n");
            sb.append("请求乐企接口加密参数：").append(content).append("\n");
            // No proxy is used, and connect and socket timeouts are both 15000 ms.
            String result = HttpUtil.doPost(reqUrl, null, headers, httpEntity, 15000, 15000);
            sb.append("乐企接口响应原始结果 :").append(result).append("\n");
            // Parsing and decryption have their own try, so a bad response still leaves the raw
            // result already appended to the trace.
            try {
                // 解析并解密返回的数据
                JSONObject resultJson = JSONObject.parseObject(result);
                JSONObject responseBody = resultJson.getJSONObject("body");
                JSONObject Response = responseBody.getJSONObject("Response");
                String Data = Response.getString("Data");
                String decodeResult = SM4Util.decryptEcb(leqisecret, Data);
                sb.append("乐企接口响应解密结果 :").append(decodeResult).append("\n");
                sb.append("结束测试...").append("\n");
            } catch (Exception e) {
                sb.append("出错：").append(e.getMessage()).append('\n');
            }
        } catch (Throwable e) {
            sb.append("出错：").append(e.getMessage()).append('\n');
        }
        this.getModel().setValue("result", sb.toString());
    }

}
