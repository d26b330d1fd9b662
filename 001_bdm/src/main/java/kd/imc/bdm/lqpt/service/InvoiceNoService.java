/*
 * Hands out invoice numbers for an nsrsbh and two-digit year from a pool, refilling it in batches.
 * A number comes first from a cache list keyed nsrsbh-yy, then from bdm_lqpt_invoiceno rows with
 * status 0. When neither has one, splitInvoiceNo cuts the next batch from ranges in bdm_lqpt_yfm,
 * and for the current year it asks the platform through LqptService for a new range. Each number
 * handed out gets status 1, sendBack resets it to 0, and invoiceSuccess deletes its row; refill
 * and handout for one nsrsbh run under a distributed lock keyed on it.
 */
package kd.imc.bdm.lqpt.service;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.dlock.DLock;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.TaxUtils;
import kd.imc.bdm.lqpt.model.request.base.InvoiceNoRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.InvoiceNoResponse;

import org.apache.commons.collections.CollectionUtils;

public class InvoiceNoService {
    private static Log logger = LogFactory.getLog(InvoiceNoService.class);

    /**
     * Gives the two-digit year that keys the cache list, the invoice_no prefix filter and the year
     * column of bdm_lqpt_yfm; one instance is shared by every call on this object.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yy");

    /**
     * Each row here is one pooled number, and its id is the number itself; bdm_lqpt_yfm holds the
     * ranges these numbers are cut from.
     */
    private static String invoiceno_entity = "bdm_lqpt_invoiceno";
    private static String yfm_entity = "bdm_lqpt_yfm";

    /**
     * 获取单次预赋码数量
     */
    private static int getPreInvoiceSize() {
        //默认400
        int yfmSize = 400;
        try {
            // A missing or blank value keeps 400, and a configured value is clamped to 100..5000,
            // so 50 becomes 100 and 8000 becomes 5000. A non-numeric value throws in parseInt
            // before the assignment, so the catch leaves 400.
            String yfmSizeStr = ImcConfigUtil.getValue("bdm_lqpt", "yfm");
            if (StringUtils.isNotBlank(yfmSizeStr)) {
                yfmSize = Integer.parseInt(yfmSizeStr);
                if(yfmSize < 100){
                    yfmSize = 100;
                }
                if (yfmSize > 5000) {
                    yfmSize = 5000;
                }
            }
        } catch (Exception e) {
            logger.error("获取单次预赋码数量失败");
        }
        return yfmSize;
    }

    //获取拆分发票数量
    private static int getSplitInvoiceSize(){
        int invoiceNoSize = 100;
        try{
            int preInvoiceSize = getPreInvoiceSize();
            // Shifting right by two gives a quarter of the range request size: 400 gives 100, and
            // the clamp bounds give 25 to 1250. This is how many numbers one refill moves into the
            // pool.
            invoiceNoSize = preInvoiceSize >> 2;
        }catch (Exception e){
            logger.error("获取拆分发票失败");
        }
        return invoiceNoSize;
    }

    /**
     * 获取发票号
     */
    public String getInvoiceNo(String nsrsbh, Date invoiceDate) {
        String invoiceNo = null;
        long start = System.currentTimeMillis();
        // A number is drawn only from the pool of the invoice date's year.
        String year = sdf.format(invoiceDate);

        // The fast pass makes one tryLock(500) attempt and only pops the cache. If the lock is not
        // won or the cache is empty, control falls through to the slower path.
        try (DLock fastLock = DLock.create("lqpt_invoiceno" + nsrsbh, "getLqInvoiceNo")) {
            if (fastLock.tryLock(500)) {
                try {
                    invoiceNo = getFromRedis(nsrsbh, year);
                } finally {
                    fastLock.unlock();
                }
            }
        }
        if (StringUtils.isNotEmpty(invoiceNo)) {
            logger.info("赋码{}从redis中获取-{}耗时{}", nsrsbh, invoiceNo, System.currentTimeMillis() - start);
            return invoiceNo;
        }

        // The slow path makes up to 10 lock attempts. The first one won does all the work and
        // returns, so the loop repeats only while the lock is held elsewhere; if all 10 attempts
        // fail, null is returned.
        try (DLock lock = DLock.create("lqpt_invoiceno" + nsrsbh, "getLqInvoiceNo")) {
            for (int retryCount = 0; retryCount < 10; retryCount++) {
                if (lock.tryLock(500)) {
                    try {
                        // The cache is popped again under the lock, since another caller may have
                        // refilled it after the first pass.
                        invoiceNo = getFromRedis(nsrsbh, year);
                        if (StringUtils.isNotEmpty(invoiceNo)) {
                            return invoiceNo;
                        }
                        int retry = 200;
                        // This finds one free (status 0) row of this nsrsbh whose number starts
                        // with the year. Numbers reset by sendBack never re-enter the cache, so
                        // they are picked up here.
                        QFilter[] qFilter = new QFilter("nsrsbh", "=", nsrsbh)
                                .and("status", "=", "0")
                                .and("invoice_no", "like", year + "%")
                                .toArray();
                        List<Object> invocieNoList = QueryServiceHelper.queryPrimaryKeys(invoiceno_entity, qFilter, "id", 1);
                        // With no free row, the pool is refilled from the ranges, which also
                        // pushes the new numbers to the cache, and the query is run again.
                        if (CollectionUtils.isEmpty(invocieNoList)) {
                            splitInvoiceNo(nsrsbh, year);
                            invocieNoList = QueryServiceHelper.queryPrimaryKeys(invoiceno_entity, qFilter, "id", 1);
                        }
                        if (CollectionUtils.isNotEmpty(invocieNoList)) {
                            // A refill has just filled the cache, so it is drawn from first; the
                            // queried row is used only when the cache is still empty.
                            invoiceNo = getFromRedis(nsrsbh, year);
                            if (StringUtils.isNotEmpty(invoiceNo)) {
                                return invoiceNo;
                            }
                            // The primary key is the invoice number, and status 1 makes the
                            // status-0 query skip it from now on.
                            invoiceNo = (String) invocieNoList.get(0);
                            DynamicObject obj = BusinessDataServiceHelper.newDynamicObject(invoiceno_entity);
                            obj.set("id", invoiceNo);
                            obj.set("status", "1");
                            SaveServiceHelper.update(obj);
                            logger.info("赋码{}-{}耗时{},等待次数{}", nsrsbh, invoiceNo, System.currentTimeMillis() - start, retry);
                            return invoiceNo;
                        } else {
                            // If nothing is found even after a refill, for example when no range
                            // is left and no new range was granted, the caller gets null.
                            return null;
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            }
        } finally {
            logger.info("获取到的发票号码是" + invoiceNo);
        }
        return null;
    }

    /**
     * Pops one number from the list keyed nsrsbh-yy and, if one came back, sets its row to status
     * 1 so the database path cannot hand it out too. Returns null or empty when the list has
     * nothing.
     */
    private String getFromRedis(String nsrsbh, String year) {
        String invoiceNo;
        invoiceNo = CacheHelper.rpop(nsrsbh + '-' + year);
        if (StringUtils.isNotEmpty(invoiceNo)) {
            DynamicObject obj = BusinessDataServiceHelper.newDynamicObject(invoiceno_entity);
            obj.set("id", invoiceNo);
            obj.set("status", "1");
            SaveServiceHelper.update(obj);
        }
        return invoiceNo;
    }

    /**
     * 返回发票号码
     */
    public void sendBack(String nsrsbh, String invoiceNo) {
        if (StringUtils.isEmpty(invoiceNo)) {
            return;
        }
        // Status 0 makes the number visible again to the free-row query in getInvoiceNo, but it is
        // not pushed back to the cache list.
        DynamicObject obj = BusinessDataServiceHelper.newDynamicObject(invoiceno_entity);
        obj.set("id", invoiceNo);
        obj.set("status", "0");
        SaveServiceHelper.update(new DynamicObject[]{obj});
        new SxedService().updateSxed(nsrsbh, invoiceNo, false);
    }

    public void invoiceSuccess(String nsrsbh, String invoiceNo) {
        if(StringUtils.isEmpty(invoiceNo)){
            return;
        }
        // Deleting the row by its number means the number can no longer be handed out or sent
        // back.
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(invoiceno_entity);
        DeleteServiceHelper.delete(mainEntityType, new Object[]{invoiceNo});
    }

    /**
     * Moves up to getSplitInvoiceSize() numbers into the pool, as status-0 rows and as cache
     * entries under nsrsbh-yy. They come from at most 5 ranges of this year that still have sysl
     * above 0, taken in id order.
     */
    private void splitInvoiceNo(String nsrsbh, String yy) {
        QFilter[] qFilter = new QFilter("nsrsbh", "=", nsrsbh)
                .and("year", "=", yy)
                .and("sysl", ">", 0)
                .toArray();
        DynamicObject[] collect = BusinessDataServiceHelper.load(yfm_entity, "id,fpqshm,fpzzhm,lysl,sysl,update_time", qFilter, "id", 5);
        String curryear = sdf.format(new Date());
        // A new range is requested only for the current year. For a past year with nothing left,
        // collect stays empty and nothing is added.
        if ((collect == null || collect.length == 0) && curryear.equals(yy)) {
            collect = getYfmInvoiceNo(nsrsbh, qFilter);
        }

        int invoiceNoSize = getSplitInvoiceSize();
        List<String> allList = new ArrayList<>(invoiceNoSize);
        if (collect != null && collect.length > 0) {
            List<DynamicObject> updateList = new ArrayList<>(4);
            for (DynamicObject obj : collect) {
                int sysl = obj.getInt("sysl");
                if (sysl > 0) {
                    // Only the numbers still missing are asked for: with 100 wanted and 70 taken
                    // from the first range, 30 are asked from the next.
                    List<String> list = getInvoiceNoList(obj.getString("fpzzhm"), sysl,invoiceNoSize-allList.size());
                    // sysl counts the unused numbers at the tail of the range, and taking from the
                    // front of that tail lowers it by the count taken.
                    sysl -= list.size();
                    allList.addAll(list);
                    obj.set("sysl", sysl);
                    updateList.add(obj);
                    if (allList.size() >= invoiceNoSize) {
                        break;
                    }
                }
            }

            SaveServiceHelper.update(updateList.toArray(new DynamicObject[0]));
            updateList.clear();
            Object orgId = TaxUtils.getOrgDynamicObjectByTaxNo(nsrsbh).getPkValue();

            for (String invoiceNo : allList) {
                DynamicObject obj = BusinessDataServiceHelper.newDynamicObject(invoiceno_entity);
                obj.set("id", invoiceNo);
                obj.set("nsrsbh", nsrsbh);
                obj.set("org", orgId);
                obj.set("invoice_no", invoiceNo);
                obj.set("status", "0");
                updateList.add(obj);
                // Each number is pushed to the cache inside the loop, before the rows are saved in
                // one batch below.
                CacheHelper.lpush(nsrsbh + '-' + yy, invoiceNo);
            }
            SaveServiceHelper.save(updateList.toArray(new DynamicObject[0]));
        }
    }

    private DynamicObject[] getYfmInvoiceNo(String nsrsbh, QFilter[] qFilter) {
        // Asks the platform for a fresh range and, on success, loads the ranges again with the
        // same filter. The new range is found only if its stored year, the first two characters of
        // fpqshm, equals the requested yy.
        DynamicObject result = request(nsrsbh);
        if (result != null) {
            return BusinessDataServiceHelper.load(yfm_entity, "id,fpqshm,fpzzhm,lysl,sysl,update_time", qFilter, "id", 5);
        }
        return null;
    }

    private DynamicObject request(String taxNo) {
        InvoiceNoRequest request = new InvoiceNoRequest();
        request.setNsrsbh(taxNo);
        // Asks for getPreInvoiceSize() numbers, which is 400 unless configured otherwise.
        request.setLysl(getPreInvoiceSize());
        LqptService service = new LqptService();
        LqptResponse queryResponse = service.send(request);
        if (queryResponse.success()) {
            InvoiceNoResponse response = (InvoiceNoResponse) queryResponse.getData();
            DynamicObject updateObj = BusinessDataServiceHelper.newDynamicObject(yfm_entity);
            updateObj.set("fpqshm", response.getFpqshm());
            updateObj.set("fpzzhm", response.getFpzzhm());
            updateObj.set("lysl", response.getLysl());
            // In a fresh range every number is unused, so sysl starts equal to lysl.
            updateObj.set("sysl", response.getLysl());
            updateObj.set("create_time", new Date());
            updateObj.set("update_time", new Date());
            updateObj.set("year", response.getFpqshm().subSequence(0, 2));
            updateObj.set("nsrsbh", taxNo);
            updateObj.set("org", TaxUtils.getOrgDynamicObjectByTaxNo(taxNo).getPkValue());
            SaveServiceHelper.save(new DynamicObject[]{updateObj});
            return updateObj;
        }
        return null;
    }

    /**
     * Returns at most size numbers from the unused tail of a range. The start is fpzzhm - sysl +
     * 1, and when sysl >= size the end moves down by sysl - size. With fpzzhm 1000, sysl 30 and
     * size 10, that gives 971..980; with sysl 5, it gives 996..1000.
     */
    private List<String> getInvoiceNoList(String fpzzhm, int sysl,int size) {
        List<String> list = new ArrayList<>(10);
        BigInteger endInvoiceNo = new BigInteger(fpzzhm);
        BigInteger remain = new BigInteger(String.valueOf(sysl));
        BigInteger startInvoiceNo = endInvoiceNo.subtract(remain).add(BigInteger.ONE);
        if (sysl >= size) {
            endInvoiceNo = endInvoiceNo.subtract(remain.subtract(new BigInteger(String.valueOf(size))));
        }
        while (startInvoiceNo.compareTo(endInvoiceNo) <= 0) {
            list.add(startInvoiceNo.toString());
            startInvoiceNo = startInvoiceNo.add(BigInteger.ONE);
        }
        return list;
    }
}
