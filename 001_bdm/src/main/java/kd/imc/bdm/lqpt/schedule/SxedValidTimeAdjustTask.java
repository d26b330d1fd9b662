/*
 * Scheduled job that walks every enterprise whose issuechannel is "2" and calls
 * SxedService.updateSxedTime with each one's number and true. A failure for one number is logged
 * and the loop moves on, so one bad number does not stop the rest.
 */
package kd.imc.bdm.lqpt.schedule;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.service.SxedService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 授信额度调整定时任务
 */
public class SxedValidTimeAdjustTask extends AbstractTask {
    private static final Log logger = LogFactory.getLog(SxedValidTimeAdjustTask.class);

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        logger.info("授信额度调整定时任务开始...");
        // Number and enterpriserole are selected but only number is read. Numbers are not
        // de-duplicated, so a repeated number is processed once per row.
        DynamicObjectCollection epInfoList = QueryServiceHelper.query("bdm_enterprise_baseinfo", String.join(",", "number", "enterpriserole"), new QFilter("issuechannel", "=", "2").toArray());
        if (CollectionUtils.isEmpty(epInfoList)) {
            logger.info("授信额度调整，未找到税号");
            return;
        }
        for (DynamicObject epInfo : epInfoList) {
            String taxNo = epInfo.getString("number");
            if (StringUtils.isBlank(taxNo)) {
                continue;
            }
            logger.info("授信额度调整{}开始", taxNo);
            try {
                // A fresh service instance is created for every number.
                SxedService sxedService = new SxedService();
                sxedService.updateSxedTime(taxNo, true);
            } catch (Exception e) {
                logger.error("授信额度调整失败" + taxNo, e);
            }
            logger.info("授信额度调整{}结束", taxNo);
        }

    }
}
