/*
 * Keeps one credit-quota record per tax number and month (entity bdm_lqpt_sxed) in step with the
 * remote service reached through LqptService, and reserves quota for invoices in a log entity.
 * subtract checks the downloaded-but-unused amount minus pending log rows, and calls downLoadSxed
 * to query and apply for more when that is not enough. updateSxed then either deducts a
 * reservation or discards it. The record's version ties log rows to a snapshot: afterQuerySxed
 * bumps the version and deletes log rows at or below the old version. calculateSqed decides how
 * much to apply for.
 */
package kd.imc.bdm.lqpt.service;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dlock.DLock;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.dto.allele.AllEleCreditQuotaResponseDTO;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.TaxUtils;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.base.sxed.SxedDownLoadRequest;
import kd.imc.bdm.lqpt.model.request.base.sxed.SxedQueryRequest;
import kd.imc.bdm.lqpt.model.request.base.sxed.SxedUpdateRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.sxed.SxedDownLoadResponse;
import kd.imc.bdm.lqpt.model.response.base.sxed.SxedQueryResponse;
import kd.imc.bdm.lqpt.model.response.base.sxed.SxedUpdateResponse;

import org.apache.commons.lang3.StringUtils;

public class SxedService {

  private static Log logger = LogFactory.getLog(SxedService.class);

  public static final String SXED_ENTITY = "bdm_lqpt_sxed";

  private static String SXED_LOG_ENTITY = "bdm_lqpt_sxed_log";

  /**
   * Returns "0" for both volumes when there is no record for the current month; otherwise it
   * reports the stored unused and total downloaded amounts.
   */
  public AllEleCreditQuotaResponseDTO querySxed(String taxNo) {
    DynamicObject sxedObject = getDynamicObject(taxNo);

    AllEleCreditQuotaResponseDTO dto = new AllEleCreditQuotaResponseDTO();
    if (sxedObject == null) {
      dto.setAvailableVolume("0");
      dto.setTotalVolume("0");
    } else {
      dto.setAvailableVolume(sxedObject.getBigDecimal("yxzwsyed").toString());
      dto.setTotalVolume(sxedObject.getBigDecimal("yxzed").toString());
    }
    return dto;
  }

  public boolean downLoadSxedFromLqpt(String taxNo) {
    DynamicObject sxedObject = getDynamicObject(taxNo);
    // May pass a null record; the private overload then creates one.
    return this.downLoadSxedFromLqpt(taxNo, sxedObject, null);
  }

  /**
   * 加锁查询并申请授信额度后保存
   */
  private boolean downLoadSxedFromLqpt(String taxNo, DynamicObject sxedObject, BigDecimal minSqed) {
    // tryLock does not wait, so a concurrent caller holding this tax number's lock makes this
    // return false at once.
    try (DLock lock = DLock.create("lqpt_sxed" + taxNo, "获取授信额度锁")) {
      if (lock.tryLock()) {
        try {
          if (sxedObject == null) {
            sxedObject = newDynamicObject(taxNo);
          }
          // 查询
          querySxed(taxNo, sxedObject);
          // 申请
          applySxed(taxNo, sxedObject, minSqed);

          // Runs even when applySxed applied for nothing, so the queried values are still saved
          // and true is returned; saving here also moves the version on and clears older log rows.
          afterQuerySxed(taxNo, sxedObject);
          return true;
        } finally {
          lock.unlock();
        }
      }
    }
    return false;
  }

  /**
   * Overwrites the record in memory with the remote figures but does not save it; callers save it
   * afterwards.
   */
  public void querySxed(String taxNo, DynamicObject sxedObject) {
    LqptService service = new LqptService();
    SxedQueryRequest queryRequest = new SxedQueryRequest();
    queryRequest.setNsrsbh(taxNo);
    LqptResponse queryResponse = service.send(queryRequest);
    if (queryResponse.success()) {
      SxedQueryResponse sxedQueryResponse = (SxedQueryResponse) queryResponse.getData();
      sxedObject.set("ztsxbz", sxedQueryResponse.getZtsxbz());
      sxedObject.set("bysxed", sxedQueryResponse.getBysxed());
      sxedObject.set("kysyed", sxedQueryResponse.getKysyed());
      sxedObject.set("yxzed", sxedQueryResponse.getYxzed());
      sxedObject.set("yxzwsyed", sxedQueryResponse.getYxzwsyed());
      // The period is stored as yyyyMM, the same key getDynamicObject filters on.
      sxedObject.set("sq", DateUtils.format(DateUtils.handleDate(sxedQueryResponse.getSq()), "yyyyMM"));
      sxedObject.set("update_time", new Date());

      // 放入缓存
      String cacheKey = "lqpt_sxed_query" + taxNo;
      // Marks that a query was made for this tax number, with a timeout of 3600.
      CacheHelper.put(cacheKey, cacheKey, 3600);
    } else {
      // A failed query aborts the caller with the remote error code and description, before any
      // application or save.
      throw new KDBizException(new ErrorCode(queryResponse.getErrcode(), queryResponse.getDescription()));
    }
  }

  /**
   * Must be called after the query and application. Log rows recorded against the old version are
   * deleted, so their reserved amounts stop counting in getUnCommitSxed.
   */
  public void afterQuerySxed(String taxNo, DynamicObject sxedObject) {
    long oldVersion = sxedObject.getLong("version");
    sxedObject.set("version", oldVersion + 1);
    SaveServiceHelper.save(new DynamicObject[] {sxedObject});

    QFilter filter1 = new QFilter("nsrsbh", "=", taxNo);
    QFilter filter2 = new QFilter("version", "<=", oldVersion);
    DeleteServiceHelper.delete(SXED_LOG_ENTITY, new QFilter[] {filter1, filter2});
    // Clears the cached quota values for this tax number so later reads see the saved figures.
    CacheHelper.remove("creditQuota_" + taxNo);
    CacheHelper.remove("totalCreditQuota_" + taxNo);
  }

  /**
   * 更新生效期截止时间
   */
  public String updateSxedTime(String taxNo, boolean isSchedule) {
    // Returns an empty string on success, the remote description on remote failure, or a localized
    // message when nothing is done.
    DynamicObject sxedObject = getDynamicObject(taxNo);
    if (sxedObject == null) {
      logger.info("授信额度信息不存在，不需要更新有效期{}", taxNo);
      return ResManager.loadKDString("授信额度信息不存在，不需要更新有效期", "SxedService_0", "imc-bdm-lqpt");
    }
    Date today = new Date();
    // A scheduled run only proceeds when the end date is set and is not after now, i.e. the
    // validity has lapsed; manual runs always call the service.
    if (isSchedule) {
      Date syqjz = sxedObject.getDate("syqjz");
      if (syqjz == null || (syqjz.after(today))) {
        logger.info("授信额度未失效，不需要更新有效期{}", taxNo);
        return ResManager.loadKDString("授信额度未失效，不需要更新有效期", "SxedService_1", "imc-bdm-lqpt");
      }
    }

    SxedUpdateRequest request = new SxedUpdateRequest();
    request.setNsrsbh(taxNo);
    request.setXsfnsrsbh(taxNo);
    request.setSxedsq(DateUtils.format(today, "yyyy-MM"));

    LqptService service = new LqptService();
    LqptResponse queryResponse = service.send(request);
    if (queryResponse.success()) {
      SxedUpdateResponse sxedResonse = (SxedUpdateResponse) queryResponse.getData();
      // Dates and period are only replaced when the response carries a start date; update_time is
      // saved either way.
      if (sxedResonse != null && sxedResonse.getSyqjq() != null) {
        sxedObject.set("syqjq", DateUtils.handleDate(sxedResonse.getSyqjq()));
        sxedObject.set("syqjz", DateUtils.handleDate(sxedResonse.getSyqjz()));
        sxedObject.set("sq", DateUtils.format(DateUtils.handleDate(sxedResonse.getSxedsq()), "yyyyMM"));
      }

      sxedObject.set("update_time", new Date());
      SaveServiceHelper.save(new DynamicObject[] {sxedObject});
    } else {
      return queryResponse.getDescription();
    }
    return "";
  }

  /**
   * 下载授信额度
   */
  public boolean downLoadSxed(String taxNo, BigDecimal minSqed) {

    // Without a record for this month, the path that creates one is taken; it also bumps the
    // version and clears old log rows.
    DynamicObject sxedObject = getDynamicObject(taxNo);
    if (sxedObject == null) {
      return downLoadSxedFromLqpt(taxNo, sxedObject, minSqed);
    }

    try (DLock lock = DLock.create("lqpt_sxed" + taxNo, "获取授信额度锁")) {
      if (!lock.tryLock()) {
        return false;
      }
      try {
        // Reloads inside the lock so that figures changed by another holder between the first read
        // and the lock are not overwritten.
        DynamicObject latest = getDynamicObject(taxNo);
        if (latest != null) {
          sxedObject = latest;
        }
        // 查询
        querySxed(taxNo, sxedObject);

        // 申请
        if (applySxed(taxNo, sxedObject, minSqed)) {
          SaveServiceHelper.save(new DynamicObject[] {sxedObject});
          return true;
        } else {
          SaveServiceHelper.save(new DynamicObject[] {sxedObject});
          return false;
        }
      } finally {
        lock.unlock();
      }
    }
  }

  /**
   * Reserves invoiceAmount against the current record. Example: unused 1000, pending 300, invoice
   * 700 gives 700 <= 700, so a download is attempted even at an exact match, and the reservation
   * succeeds if 700 >= 700 still holds afterwards.
   */
  public boolean subtract(String taxNo, String invoiceNo, BigDecimal invoiceAmount) {
    DynamicObject sxedObject = getDynamicObject(taxNo);
    BigDecimal yxzwsyed = BigDecimal.ZERO;
    BigDecimal unCommitSxed = BigDecimal.ZERO;
    if (sxedObject != null) {
      yxzwsyed = sxedObject.getBigDecimal("yxzwsyed");
      // Pending reservations are summed only for the record's current version.
      unCommitSxed = getUnCommitSxed(taxNo, sxedObject.getLong("version"));
    }
    boolean downFlag = sxedObject == null || yxzwsyed.subtract(unCommitSxed).compareTo(invoiceAmount) <= 0;
    if (downFlag) {
      // The boolean result is ignored; the record is re-read and the amount re-checked instead.
      downLoadSxed(taxNo, invoiceAmount);
      // 查询
      sxedObject = getDynamicObject(taxNo);
      if (sxedObject != null) {
        // unCommitSxed is not recomputed after the download; it keeps the value computed before
        // it, or zero if there was no record.
        yxzwsyed = sxedObject.getBigDecimal("yxzwsyed");
      }
    }

    logger.info("授信额度{},已下载未使用{},已占用{}", taxNo, yxzwsyed, unCommitSxed);

    if (sxedObject != null && yxzwsyed.subtract(unCommitSxed).compareTo(invoiceAmount) >= 0) {
      // 日志
      QFilter filter1 = new QFilter("invoice_no", "=", invoiceNo);
      QFilter filter2 = new QFilter("version", "=", sxedObject.getLong("version"));
      // Looking up by invoice number and version means retrying the same invoice overwrites its
      // row rather than adding a second reservation.
      DynamicObject logObject =
          BusinessDataServiceHelper.loadSingle(SXED_LOG_ENTITY, new QFilter[] {filter1, filter2});
      if (logObject == null) {
        logObject = BusinessDataServiceHelper.newDynamicObject(SXED_LOG_ENTITY);
      }
      logObject.set("create_time", new Date());
      logObject.set("nsrsbh", taxNo);
      logObject.set("org", TaxUtils.getOrgDynamicObjectByTaxNo(taxNo).getPkValue());
      logObject.set("invoice_no", invoiceNo);
      logObject.set("invoice_amount", invoiceAmount);
      logObject.set("version", sxedObject.getLong("version"));
      SaveServiceHelper.save(new DynamicObject[] {logObject});
      return true;
    }
    return false;
  }


  /**
   * Sums invoice_amount over log rows for this tax number and version; returns zero when nothing
   * matches or the query throws.
   */
  public BigDecimal getUnCommitSxed(String taxNo, Long version) {
    QFilter filter2 = new QFilter("version", "=", version);
    QFilter filter1 = new QFilter("nsrsbh", "=", taxNo);
    try (DataSet dataSet = QueryServiceHelper.queryDataSet(getClass().getName(), SXED_LOG_ENTITY, "invoice_amount",
        new QFilter[] {filter1, filter2}, null).groupBy().sum("invoice_amount").finish();) {

      ORM orm = ORM.create();
      DynamicObjectCollection dynamicObjects = orm.toPlainDynamicObjectCollection(dataSet);
      if (dynamicObjects == null || dynamicObjects.isEmpty()) {
        return BigDecimal.ZERO;
      }
      return dynamicObjects.get(0).getBigDecimal("invoice_amount");
    } catch (Exception e) {
      logger.info("授信额度查询失败", e);
      return BigDecimal.ZERO;
    }
  }

  public void updateSxed(String taxNo, String invoiceNo, boolean invoiceSuccess) {

    // A failed invoice releases its reservation by deleting every log row for that invoice number,
    // whatever its version.
    if (!invoiceSuccess) {
      logger.info("授信额度扣减{},开票失败", invoiceNo);
      QFilter filter1 = new QFilter("invoice_no", "=", invoiceNo);
      DeleteServiceHelper.delete(SXED_LOG_ENTITY, new QFilter[] {filter1});
      return;
    }
    DynamicObject sxedObject = getDynamicObject(taxNo);
    if (sxedObject != null) {
      // 日志
      QFilter filter1 = new QFilter("invoice_no", "=", invoiceNo);
      QFilter filter2 = new QFilter("version", "=", sxedObject.getLong("version"));
      DynamicObject logObject =
          QueryServiceHelper.queryOne(SXED_LOG_ENTITY, "id,invoice_amount", new QFilter[] {filter1, filter2});
      // Only a reservation made under the current version is deducted; if the version has moved
      // on, nothing is subtracted.
      if (logObject != null) {
        BigDecimal yxzwsyed = sxedObject.getBigDecimal("yxzwsyed");
        BigDecimal afteryxzwsyed = yxzwsyed.subtract(logObject.getBigDecimal("invoice_amount"));
        sxedObject.set("yxzwsyed", afteryxzwsyed);

        logger.info("授信额度扣减{},扣减前可用剩余额度{}扣减后{}", invoiceNo, yxzwsyed, afteryxzwsyed);

        SaveServiceHelper.save(new DynamicObject[] {sxedObject});
        // Deleting the log row after the save keeps the amount from being counted both as used and
        // as pending.
        DeleteServiceHelper.delete(SXED_LOG_ENTITY, new QFilter[] {new QFilter("id", "=", logObject.get("id"))});
      }
    }
  }

  public DynamicObject getDynamicObject(String taxNo) {

    QFilter filter1 = new QFilter("nsrsbh", "=", taxNo);
    // Records are per calendar month, so at a new month this returns null until a new record is
    // downloaded.
    String sq = DateUtils.format(new Date(), "yyyyMM");
    QFilter filter2 = new QFilter("sq", "=", sq);
    DynamicObject obj = QueryServiceHelper.queryOne(SxedService.SXED_ENTITY, "id", new QFilter[] {filter1, filter2});
    DynamicObject sxedObject = null;
    if (obj != null) {
      sxedObject = BusinessDataServiceHelper.loadSingle(obj.get("id"), SxedService.SXED_ENTITY);
    }

    return sxedObject;
  }

  private DynamicObject newDynamicObject(String taxNo) {
    DynamicObject sxedObject = BusinessDataServiceHelper.newDynamicObject(SxedService.SXED_ENTITY);
    sxedObject.set("create_time", new Date());
    sxedObject.set("update_time", new Date());
    sxedObject.set("nsrsbh", taxNo);
    sxedObject.set("org", TaxUtils.getOrgDynamicObjectByTaxNo(taxNo).getPkValue());
    // Seeded with the current time in milliseconds; afterQuerySxed then increments it.
    sxedObject.set("version", System.currentTimeMillis());
    return sxedObject;
  }

  /**
   * 申请授信额度
   */
  private boolean applySxed(String taxNo, DynamicObject sxedObject, BigDecimal minSqed) {
    BigDecimal yxzwsyed = sxedObject.getBigDecimal("yxzwsyed");
    BigDecimal kysyed = sxedObject.getBigDecimal("kysyed");
    BigDecimal bysxed = sxedObject.getBigDecimal("bysxed");
    BigDecimal yxzed = sxedObject.getBigDecimal("yxzed");
    // 判断额度是否需要申请或下载
    BigDecimal sqEd = calculateSqed(yxzwsyed, kysyed, bysxed, yxzed, minSqed);
    logger.info("授信额度-下载额度计算:{},yxzwsyed:{},kysyed:{},bysxed:{},yxzed:{},minSqed:{},sqEd{}", taxNo, yxzwsyed,
        kysyed, bysxed, yxzed, minSqed, sqEd);
    if (sqEd == null) {
      logger.info("授信额度-无需下载授信额度:{}", taxNo);
    } else {
      if (sqEd.compareTo(BigDecimal.ZERO) > 0) {
        logger.info("授信额度-下载授信额度:{}-{}", taxNo, sqEd);
        // sqlx "0" makes the request a download that adds to the downloaded amounts.
        return requestApplySxed(taxNo, sxedObject, sqEd, "0");
      } else {
        logger.info("授信额度-没有剩余可用额度:{}", taxNo);
      }
    }
    return false;
  }

  /**
   * 申请授信额度
   */
  public boolean requestApplySxed(String taxNo, DynamicObject sxedObject, BigDecimal sqEd, String sqlx) {
    LqptService service = new LqptService();
    SxedDownLoadRequest request = new SxedDownLoadRequest();
    LqEpConfig lqEpConfig = service.getLqEpConfig(taxNo);

    request.setNsrsbh(taxNo);
    request.setPtbh(lqEpConfig.getSydwptbh());
    request.setSqed(sqEd);
    request.setSqlx(sqlx);
    boolean isDown = "0".equals(sqlx);

    LqptResponse response = service.send(request);
    if (response.success()) {
      SxedDownLoadResponse sxedResonse = (SxedDownLoadResponse) response.getData();
      if (sxedResonse != null && StringUtils.isNotEmpty(sxedResonse.getSyqjq())) {
        JSONObject dateJson = new JSONObject();
        dateJson.put("syqjq", sxedResonse.getSyqjq());
        dateJson.put("syqjz", sxedResonse.getSyqjz());
        // The date strings are parsed through fastjson's JSONObject.getDate.
        sxedObject.set("syqjq", dateJson.getDate("syqjq"));
        sxedObject.set("syqjz", dateJson.getDate("syqjz"));
      }

      BigDecimal yxzwsyed = sxedObject.getBigDecimal("yxzwsyed");
      BigDecimal kysyed = sxedObject.getBigDecimal("kysyed");
      BigDecimal yxzed = sxedObject.getBigDecimal("yxzed");

      if (!isDown) {
        // A non-download type reverses the direction, moving quota back from downloaded to
        // available.
        sqEd = sqEd.negate();
      }

      // Example: available 5000, total downloaded 1000, unused 100, sqEd 4000 gives available
      // 1000, total downloaded 5000, unused 4100.
      kysyed = kysyed.subtract(sqEd);
      yxzed = yxzed.add(sqEd);
      yxzwsyed = yxzwsyed.add(sqEd);

      sxedObject.set("yxzed", yxzed);
      sxedObject.set("kysyed", kysyed);
      sxedObject.set("yxzwsyed", yxzwsyed);
      return true;
    } else {
      logger.info("授信额度-下载授信额度失败:{}", taxNo);
    }
    return false;
  }



  /**
   * Upper bound on any single application amount.
   */
  private static final BigDecimal APPLY_MAX_SXED = new BigDecimal("999999999999999");

  /**
   * 计算申请额度
   */
  public BigDecimal calculateSqed(BigDecimal yxzwsyed, BigDecimal kysyed, BigDecimal bysxed, BigDecimal yxzed,
      BigDecimal minSqed) {
    // 可用授信额度小于等于0不再下载
    if (kysyed.compareTo(BigDecimal.ZERO) <= 0) {
      // applySxed treats this zero as "no quota left" rather than "nothing needed".
      return BigDecimal.ZERO;
    }

    if (yxzed.compareTo(BigDecimal.ZERO) <= 0) {
      // First download in a period: apply for 80% of available. Example: available 10000 gives
      // 8000, capped at APPLY_MAX_SXED.
      BigDecimal sqed = kysyed.multiply(new BigDecimal("0.8"));
      if (sqed.compareTo(APPLY_MAX_SXED) > 0) {
        return APPLY_MAX_SXED;
      } else {
        return sqed;
      }
    }

    // 剩余<20%
    BigDecimal sqed = null;
    // Only reached with total downloaded above zero. Example: unused 150 of 1000 gives 0.15, below
    // 0.2, so an application is due.
    if (yxzwsyed.divide(yxzed, 4, RoundingMode.HALF_UP).compareTo(new BigDecimal("0.2")) < 0) {
      // When available is at most 5% of this period's quota, the whole remainder is taken.
      // Example: 400 available of 10000 gives 0.04, so sqed is 400.
      if (kysyed.divide(bysxed, 4, RoundingMode.HALF_UP).compareTo(new BigDecimal("0.05")) <= 0) {
        // 最后一次申请全部额度
        sqed = kysyed;
      } else {
        sqed = kysyed.multiply(new BigDecimal("0.8"));
      }
    }
    // A caller minimum raises the amount when unused is below it. Example: unused 500, minimum
    // 800, available 5000, no earlier amount gives min(5000, 800) = 800.
    if (minSqed != null && yxzwsyed.compareTo(minSqed) < 0) {
      if (sqed == null) {
        sqed = kysyed.min(minSqed);
      } else {
        // Keeps the larger of the minimum and the computed amount, but never more than is
        // available.
        sqed = minSqed.max(sqed).min(kysyed);
      }
    }
    if (sqed == null) {
      // Null tells applySxed that no request is needed.
      return null;
    }
    if (sqed.compareTo(APPLY_MAX_SXED) > 0) {
      return APPLY_MAX_SXED;
    }
    return sqed;
  }

}
