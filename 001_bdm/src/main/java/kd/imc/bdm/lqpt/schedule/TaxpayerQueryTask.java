/*
 * Scheduled job that loads the enterprise records whose issuechannel is "2" and runs a chain of
 * sync steps for each non-blank tax number. For each tax number it first queries and saves base
 * and risk information, then handles the credit limit, then calls queryLvFromLq. The base/risk and
 * credit-limit steps catch and log their own exceptions, so a failure there does not stop later
 * steps. queryLvFromLq is called with no catch here, so its exceptions propagate out of execute.
 */
package kd.imc.bdm.lqpt.schedule;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.MessageHandler;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.lqpt.service.SpbmAndSlvService;
import kd.imc.bdm.lqpt.service.SxedService;
import kd.imc.bdm.lqpt.service.TaxpayerService;

import org.apache.commons.collections.CollectionUtils;

public class TaxpayerQueryTask extends AbstractTask {
    private static final Log logger = LogFactory.getLog(TaxpayerQueryTask.class);

    @Override
    public MessageHandler getMessageHandle() {
        return null;
    }

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        logger.info("纳税人风险/基本信息查询保存定时任务开始...");
        // An empty result only logs and returns, so no service objects are created.
        DynamicObjectCollection epInfoList = getAllTaxNo();
        if (CollectionUtils.isEmpty(epInfoList)) {
            logger.info("纳税人风险/基本信息查询保存，未找到税号");
            return;
        }
        // One instance is shared by every tax number in the loop, while the other services are
        // created anew for each call.
        SpbmAndSlvService spbmAndSlvService = new SpbmAndSlvService();
        for (DynamicObject epInfo : epInfoList) {
            String taxNo = epInfo.getString("number");
            // Records with a blank number are skipped without logging.
            if (StringUtils.isBlank(taxNo)) {
                continue;
            }
            logger.info("同步基本信息{}开始", taxNo);
            queryBaseInfo(taxNo);
            downLoadSxed(taxNo);
            spbmAndSlvService.queryLvFromLq(taxNo);
            logger.info("同步基本信息{}结束", taxNo);
        }
    }

    /**
     * The two calls are caught separately, so a failure saving base info still lets the risk info
     * query run for the same tax number.
     */
    private void queryBaseInfo(String taxNo) {
        TaxpayerService taxpayerService = new TaxpayerService();
        try {
            taxpayerService.queryAndSaveBaseInfo(taxNo);
        } catch (Exception e) {
            logger.error("同步基本信息失败" + taxNo, e);
        }
        try {
            taxpayerService.queryAndSaveRiskInfo(taxNo);
        } catch (Exception e) {
            logger.error("同步风险信息失败" + taxNo, e);
        }
    }

    /**
     * 授信额度处理
     */
    private void downLoadSxed(String taxNo) {
        try {
            SxedService sxedService = new SxedService();
            DynamicObject sxedObject = sxedService.getDynamicObject(taxNo);
            // With no stored record the full download runs. An existing record is refreshed only
            // while the cache entry "lqpt_sxed_query" plus taxNo is blank, so a non-blank cached
            // value skips both querySxed and afterQuerySxed for this run. querySxed must run
            // before afterQuerySxed on the same object.
            if (sxedObject == null) {
                sxedService.downLoadSxedFromLqpt(taxNo);
            } else {
                String cacheKey = "lqpt_sxed_query" + taxNo;
                if (StringUtils.isBlank(CacheHelper.get(cacheKey))) {
                    sxedService.querySxed(taxNo, sxedObject);
                    sxedService.afterQuerySxed(taxNo, sxedObject);
                }
            }
        } catch (Exception e) {
            logger.error("同步授信额度失败" + taxNo, e);
        }
    }

    /**
     * Only number and enterpriserole are selected; execute reads only number.
     */
    private DynamicObjectCollection getAllTaxNo() {
        QFilter qFilter = new QFilter("issuechannel", "=", "2");
        return QueryServiceHelper.query("bdm_enterprise_baseinfo",
                                        String.join(",", "number", "enterpriserole"),
                                        qFilter.toArray());
    }
}
