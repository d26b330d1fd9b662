/*
 * Scheduled job that purges old records from four log entities in batches. Under a distributed
 * lock, execute computes one cutoff date from the configured retention days and passes it to
 * deleteLog for each entity in turn. deleteLog reads the batch size, deletes matching primary keys
 * batch by batch, and then marks the entity as done in the cache until 23:50, so later runs the
 * same day skip it. Retention and batch size are read from the "api_log" configuration, with
 * defaults of 60 days and 10000 rows.
 */
package kd.imc.bdm.lqpt.schedule;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.dlock.DLock;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.ImcConfigUtil;

import org.apache.commons.collections.CollectionUtils;

/**
 * 定时任务 删除日志
 */
public class LqptTask extends AbstractTask {

    private static final Log LOGGER = LogFactory.getLog(LqptTask.class);

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        try (DLock lock = DLock.create("bdm-clearLog" + LqptTask.class.getSimpleName())) {
            //尝试获取锁
            if (lock.tryLock()) {
                // getApiLogSaveDay returns a negative count, so this moves back in time: with the
                // default 60, the cutoff is the current moment minus 60 days.
                Date deleteDay = DateUtils.addDay(new Date(), getApiLogSaveDay());
                deleteLog(deleteDay, "bdm_lqpt_log", "create_time");
                deleteLog(deleteDay, "bdm_api_log", "createdate");
                deleteLog(deleteDay, "sim_bill_process_log", "createdate");
                deleteLog(deleteDay, "invsm_botp_callback_log", "createtime");
            }
        }
    }

    /**
     * 日志保存天数
     *
     * @return int
     */
    private int getApiLogSaveDay() {
        int day;
        try {
            day = Integer.parseInt(ImcConfigUtil.getValue("api_log", "save_day"));
        } catch (Exception e) {
            day = 60;
        }
        // Negated so the value can go straight to addDay; a missing or non-numeric setting throws
        // in parseInt and yields -60.
        return 0 - day;
    }

    /**
     * 每次清理日志的数量
     *
     * @return int
     */
    private int getLogSingleDeleteCount() {
        int singleDeleteCount;
        try {
            singleDeleteCount = Integer.parseInt(ImcConfigUtil.getValue("api_log", "single_delete_count"));
        } catch (Exception e) {
            singleDeleteCount = 10000;
        }
        return singleDeleteCount;
    }

    /**
     * 分批删除创建时间早于指定日期的日志记录
     *
     * @param deleteDay     删除截止日期
     * @param formId        日志表单标识
     * @param createDateKey 创建时间字段
     */
    private void deleteLog(Date deleteDay, String formId, String createDateKey) {
        try {
            String cacheKey = formId + "imc_bdm_log_delte";
            // An entry here means a pass over this entity already finished today.
            if (StringUtils.isNotBlank(CacheHelper.get(cacheKey))) {
                return;
            }
            int deleteCount = getLogSingleDeleteCount();
            int index = 1;
            QFilter[] qFilters = new QFilter(createDateKey, "<", deleteDay).toArray();
            // Runs at most 100 batches, because index goes from 1 to 100 before the pre-increment
            // reaches 101. With the default batch size of 10000, one run removes at most 1,000,000
            // rows per entity, and anything left waits for a later day.
            do {
                List<Object> idList = QueryServiceHelper.queryPrimaryKeys(formId, qFilters, "id", deleteCount);
                if (CollectionUtils.isEmpty(idList)) {
                    break;
                }
                DeleteServiceHelper.delete(EntityMetadataCache.getDataEntityType(formId), idList.toArray());
            } while (++index <= 100);
            // 设置缓存，缓存时间到今天23:50
            Date remainDate = DateUtils.addMinute(DateUtils.trunc(DateUtils.addDay(new Date(), 1)), -10);
            // Seconds from now until 23:50 today. If the run starts after 23:50, this is not
            // positive, no entry is written, and the next run cleans again.
            long remain = (remainDate.getTime() - System.currentTimeMillis()) / 1000;
            if (remain > 0) {
                CacheHelper.put(cacheKey, cacheKey, Integer.parseInt(String.valueOf(remain)));
            }
        } catch (Exception e) {
            // The catch is per entity, so the remaining entities are still processed. No cache
            // entry is written, so this entity is retried on the next run.
            LOGGER.error(String.format("删除日志记录表失败，表名[%s]", formId));
        }
    }
}
