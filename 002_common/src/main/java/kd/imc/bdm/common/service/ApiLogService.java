/*
 * Records one interface call as a bdm_api_log row: the constructor captures path, URL, request
 * text and a start time, and saveLog later adds the response, the current trace id, elapsed
 * milliseconds and a creation date.
 */
package kd.imc.bdm.common.service;

import java.util.Date;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;

/**
 * 接口请求日志（bdm_api_log）
 */
public class ApiLogService {

    private static final Log LOGGER = LogFactory.getLog(ApiLogService.class);

    private final String path;
    private final String url;
    private final String request;
    /**
     * Set when the object is built, so take_time measures from construction to each saveLog call;
     * build it just before the call to get a meaningful duration.
     */
    private final long start = System.currentTimeMillis();

    public ApiLogService(String path, String url, String request) {
        this.path = path;
        this.url = url;
        this.request = request;
    }

    /**
     * 记录请求及响应，日志保存失败不影响业务
     */
    public void saveLog(String response) {
        try {
            // Each call inserts a new row, so calling saveLog twice logs twice, the second with a
            // larger take_time.
            DynamicObject log = BusinessDataServiceHelper.newDynamicObject("bdm_api_log");
            log.set("path", path);
            log.set("url", url);
            log.set("request_tag", request);
            log.set("response_tag", response);
            log.set("traceid", RequestContext.get().getTraceId());
            log.set("take_time", System.currentTimeMillis() - start);
            log.set("createdate", new Date());
            ImcSaveServiceHelper.save(log);
        } catch (Exception e) {
            LOGGER.error("保存接口日志失败", e);
        }
    }
}
