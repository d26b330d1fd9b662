/*
 * Keeps the er_taxclasscode base data in line with a fetched list of tax classification codes.
 * execute takes a distributed lock and checks a one-week cache flag, then picks the source. When
 * no enterprise has issuechannel "2", it uses the AWS query in querySpbmByAws; otherwise it calls
 * querySpbmFromLq for each enterprise with role "1". Both paths end in syncTaxCode2Base, which
 * updates or disables existing records, sets the flag, and inserts codes not yet stored. New
 * records are built by createTaxClassCodeDynamic, with getTaxClassCodeLongNumber supplying the
 * hierarchy.
 */
package kd.imc.bdm.lqpt.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dlock.DLock;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.constant.AwsFpyConstant;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.service.AwsFpyService;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.TaxRateUtil;
import kd.imc.bdm.lqpt.model.response.base.SpbmResponseItem;
import kd.imc.bdm.lqpt.service.SpbmAndSlvService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 商品和服务税收分类编码信息同步
 */
public class TaxCodeUpdateTask extends AbstractTask {
    private static final Log logger = LogFactory.getLog(TaxCodeUpdateTask.class);

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        try (DLock lock = DLock.create("bdm" + TaxCodeUpdateTask.class.getSimpleName() + "lock")) {
            // The cache check and the sync both run inside the lock, so two nodes cannot sync at
            // the same time.
            if (!lock.tryLock()) {
                logger.info("未获取到锁，不更新");
                return;
            }
            // syncTaxCode2Base sets this flag for seven days, but only after processing a
            // non-empty item list, so a run that fetched nothing tries again next time.
            if (StringUtils.isNotBlank(CacheHelper.get("bdm" + TaxCodeUpdateTask.class.getSimpleName()))) {
                logger.info("缓存未失效，不更新");
                return;
            }
            QFilter qFilter = new QFilter("issuechannel", "=", "2");
            DynamicObjectCollection epInfoList = QueryServiceHelper.query("bdm_enterprise_baseinfo", String.join(",", "number", "enterpriserole"), qFilter.toArray());
            if (epInfoList.size() == 0) {
                querySpbmByAws();
                return;
            }
            // Stays empty unless some query returns rows, in which case it is replaced by that
            // result.
            List<SpbmResponseItem> itemList = new ArrayList<>(5000);
            SpbmAndSlvService spbmAndSlvService = new SpbmAndSlvService();
            // Only enterprises with role "1" are queried, and each number only once.
            List<String> accessTaxNo = epInfoList.stream().filter(epInfo -> "1".equals(epInfo.getString("enterpriserole")))
                    .map(epInfo -> epInfo.getString("number")).distinct().collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(accessTaxNo)) {
                // Rows in bdm_lqpt_spbm whose nsrsbh is no longer in the role "1" list are removed
                // before querying.
                DeleteServiceHelper.delete("bdm_lqpt_spbm", new QFilter("nsrsbh", "not in", accessTaxNo).toArray());
                // Results are not merged: each non-empty response replaces itemList, so the last
                // number that returns data supplies the list. A failing number is logged and
                // skipped.
                for (String taxNo : accessTaxNo) {
                    try {
                        List<SpbmResponseItem> tempItemList = spbmAndSlvService.querySpbmFromLq(taxNo);
                        if (CollectionUtils.isNotEmpty(tempItemList)) {
                            itemList = tempItemList;
                        }
                    } catch (Exception e) {
                        logger.error("同步商品分类编码失败" + taxNo, e);
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(itemList)) {
                // An empty version string leaves the version field of existing records untouched.
                syncTaxCode2Base("", itemList);
            }
        }
    }

    /**
     * 查询商品分类编码
     */
    private void querySpbmByAws() {
        Map<String, String> awsConfigMap = ImcConfigUtil.getValue("dim_imc_config_fpy");
        String clientId = ImcConfigUtil.getValue(awsConfigMap, "clientid", "dim_imc_config_fpy_clientid");
        // Without a client id the AWS path returns early and no cache flag is set, so every later
        // run retries.
        if (StringUtils.isBlank(clientId)) {
            logger.info("clientId为空");
            return;
        }
        try {
            final AwsFpyService awsFpyService = AwsFpyService.newInstance();
            String url = ImcConfigUtil.getValue(awsConfigMap, "url", "dim_imc_config_fpy_url");
            // The access token is appended as a query parameter to the configured base url plus
            // the query_spbm path.
            url = url + AwsFpyConstant.getUrl("query_spbm") + "?access_token="
                    + awsFpyService.getAccessToken(0L, awsFpyService.getAwsConfig(clientId));
            JSONObject jsonObject = awsFpyService.getAppJson(url, null);
            // Any errcode other than the success code stops the sync, and the whole response is
            // logged.
            if (!ErrorType.SUCCESS.getCode().equals(jsonObject.getString("errcode"))) {
                logger.info("同步商品分类编码失败:" + jsonObject.toJSONString());
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            String versionNum = data.getString("versionNum");
            JSONArray items = data.getJSONArray("items");
            List<SpbmResponseItem> itemList = new ArrayList<>(items.size());
            for (int i = 0; i < items.size(); i++) {
                JSONObject spbmJson = items.getJSONObject(i);
                // Codes marked "N" are left out. When the disable setting is on, existing records
                // for those codes are therefore disabled during the sync.
                if ("N".equals(spbmJson.getString("availableState"))) {
                    continue;
                }
                SpbmResponseItem item = new SpbmResponseItem();
                item.setSphfwssflhbbm(spbmJson.getString("goodsCode"));
                item.setSphfwmc(spbmJson.getString("goodsName"));
                item.setSphfwfljc(spbmJson.getString("goodsJmmc"));
                item.setZzssl(spbmJson.getString("taxRate"));
                item.setSm(spbmJson.getString("instruction"));
                item.setZzstsgl(spbmJson.getString("zzstsgl"));
                // The three consumption-tax fields are set to empty strings because
                // createTaxClassCodeDynamic calls replaceAll on them when it inserts a new code.
                item.setXfszcyj("");
                item.setXfstsnrdm("");
                item.setXfsgl("");
                item.setGjz(spbmJson.getString("keyword"));
                item.setZzszcyj(spbmJson.getString("zzszcyj"));
                item.setDytjjbm(spbmJson.getString("tjjbm"));
                item.setSfhzx(spbmJson.getString("summaryItem"));
                itemList.add(item);
            }
            syncTaxCode2Base(versionNum, itemList);
        } catch (Exception e) {
            logger.error("同步商品分类编码失败", e);
        }
    }

    /**
     * 同步税收分类编码到基础资料
     *
     * @param versionNum 版本号
     * @param itemList   商品编码列表
     */
    private void syncTaxCode2Base(String versionNum, List<SpbmResponseItem> itemList) {
        if (CollectionUtils.isEmpty(itemList)) {
            logger.info("未查询到税收分类编码");
            return;
        }
        // When the bdm_lqpt taxCode setting is "1", existing codes absent from the fetched list
        // are disabled; otherwise they are only logged.
        boolean notExistDisable = "1".equals(ImcConfigUtil.getValue("bdm_lqpt", "taxCode"));
        // Keyed by the full code, and a duplicated code keeps its first item. Entries are removed
        // as existing records match, so whatever remains afterwards is the set of new codes to
        // insert.
        Map<String, SpbmResponseItem> taxCodeMap = itemList.stream().collect(Collectors.toMap(SpbmResponseItem::getSphfwssflhbbm, v -> v, (v1, v2) -> v1));
        DynamicObject[] taxCodeObjArr = BusinessDataServiceHelper.load("er_taxclasscode", "", null);
        if (taxCodeObjArr != null && taxCodeObjArr.length != 0) {
            // The first load only supplies primary keys; the records are reloaded by key with the
            // entity's data type before their fields are read and changed.
            taxCodeObjArr = BusinessDataServiceHelper.load(Arrays.stream(taxCodeObjArr).map(DataEntityBase::getPkValue).toArray(), EntityMetadataCache.getDataEntityType("er_taxclasscode"));
            for (DynamicObject taxCodeObj : taxCodeObjArr) {
                SpbmResponseItem item = taxCodeMap.remove(taxCodeObj.getString("mergecode"));
                if (StringUtils.isNotBlank(versionNum)) {
                    taxCodeObj.set("version", versionNum);
                }
                if (item == null) {
                    logger.info("税收分类编码在返回数据中不存在，税收分类编码:{}", taxCodeObj.getString("mergecode"));
                    if (notExistDisable) {
                        taxCodeObj.set("enable", "0");
                        logger.info("禁用税收分类编码:{}", taxCodeObj.getString("mergecode"));
                    }
                } else {
                    // A matched record is always re-enabled and given status C, even if it was
                    // disabled earlier. Each differing field is logged before it is overwritten.
                    taxCodeObj.set("enable", "1");
                    taxCodeObj.set("status", "C");
                    if (!taxCodeObj.getString("name").equals(item.getSphfwmc())) {
                        logger.info("修改税收分类编码:{}，修改名称，原名称{},现名称{}", taxCodeObj.getString("mergecode"), taxCodeObj.getString("name"), item.getSphfwmc());
                        taxCodeObj.set("name", item.getSphfwmc());
                    }
                    if (!taxCodeObj.getString("simplename").equals(item.getSphfwfljc())) {
                        logger.info("修改税收分类编码:{}，修改简称，原简称{},现简称{}", taxCodeObj.getString("mergecode"), taxCodeObj.getString("simplename"), item.getSphfwfljc());
                        taxCodeObj.set("simplename", item.getSphfwfljc());
                    }
                    if (!taxCodeObj.getString("vatspecialmanagement").equals(item.getZzstsgl())) {
                        logger.info("修改税收分类编码:{}，修改增值税特殊管理，原增值税特殊管理{},现增值税特殊管理{}", taxCodeObj.getString("mergecode"), taxCodeObj.getString("vatspecialmanagement"), item.getZzstsgl());
                        taxCodeObj.set("vatspecialmanagement", item.getZzstsgl());
                    }
                    // The percentage string is converted by percent2Point and compared with
                    // compareTo, so a scale difference such as 0.13 against 0.130 does not count
                    // as a change.
                    BigDecimal taxRate = new BigDecimal(TaxRateUtil.percent2Point(item.getZzssl()));
                    if (taxCodeObj.getBigDecimal("taxrate").compareTo(taxRate) != 0) {
                        logger.info("修改税收分类编码:{}，修改税率，原税率{},现税率{}", taxCodeObj.getString("mergecode"), taxCodeObj.getString("taxrate"), taxRate);
                        taxCodeObj.set("taxrate", taxRate);
                    }
                    // Only "Y" counts as a summary item; any other value, including null, maps to
                    // false.
                    boolean hzx = "Y".equals(item.getSfhzx());
                    if (taxCodeObj.getBoolean("sumitem") != hzx) {
                        logger.info("修改税收分类编码:{}，修改汇总项，原汇总项{},现汇总项{}", taxCodeObj.getString("mergecode"), taxCodeObj.getString("sumitem"), item.getSfhzx());
                        taxCodeObj.set("sumitem", hzx);
                    }
                }
            }
            // Every loaded record is saved, whether or not it changed.
            SaveServiceHelper.update(taxCodeObjArr);
        }
        // 缓存时间 一周
        CacheHelper.put("bdm" + TaxCodeUpdateTask.class.getSimpleName(), "11", 60 * 60 * 24 * 7);
        Set<Map.Entry<String, SpbmResponseItem>> entries = taxCodeMap.entrySet();
        if (entries.size() == 0) {
            logger.info("没有新增的税收分类编码");
            return;
        }
        List<DynamicObject> saveList = new ArrayList<>(entries.size());
        for (Map.Entry<String, SpbmResponseItem> entry : entries) {
            saveList.add(createTaxClassCodeDynamic(entry.getValue()));
            logger.info("不存在的税收分类编码新增:{}，修改信息{}", entry.getValue().getSphfwssflhbbm(), JSONObject.toJSONString(entry.getValue()));
        }
        logger.info("不存在的税收分类编码新增:{}", saveList.size());
        SaveServiceHelper.saveOperate("er_taxclasscode", saveList.toArray(new DynamicObject[0]), null);
    }

    /**
     * 创建 税收分类编码对象
     *
     * @param item 商品编码对象
     * @return 税收分类编码动态对象
     */
    private DynamicObject createTaxClassCodeDynamic(SpbmResponseItem item) {
        DynamicObject obj = BusinessDataServiceHelper.newDynamicObject("er_taxclasscode");
        String spbm = item.getSphfwssflhbbm();
        // Only whole trailing pairs of zeros are stripped to get the short number. "1010200"
        // becomes "10102", while "10102000" keeps one zero and becomes "101020".
        String number = spbm.replaceAll("(00)+$", "");
        // For "10102" the long number is "1.101.10102", which gives level 2 and parent 101.
        String longNumber = getTaxClassCodeLongNumber(number);
        String[] longNumberArr = longNumber.split("\\.");
        // The short number serves as both primary key and masterid, so any code's id follows from
        // the code alone; the parent reference below relies on this.
        Long id = Long.valueOf(number);
        obj.set("id", id);
        obj.set("number", number);
        obj.set("masterid", number);
        obj.set("longnumber", longNumber);
        obj.set("mergecode", spbm);
        obj.set("name", item.getSphfwmc());
        obj.set("level", longNumberArr.length - 1);
        // The parent is the second-to-last segment of the long number; a one-character number has
        // no parent.
        String pid = longNumber.length() > 1 ? longNumberArr[longNumberArr.length - 2] : null;
        if (pid != null) {
            // The parent is referenced through a new object that carries only its id.
            DynamicObject parent = BusinessDataServiceHelper.newDynamicObject("er_taxclasscode");
            parent.set("id", Long.valueOf(pid));
            obj.set("parent", parent);
        }
        obj.set("parentnum", pid);
        obj.set("taxrate", new BigDecimal(TaxRateUtil.percent2Point(item.getZzssl())));
        obj.set("simplename", item.getSphfwfljc());
        obj.set("vatspecialmanagement", item.getZzstsgl());
        // Literal "{}" sequences are removed from the consumption-tax texts.
        obj.set("excisepolicy", item.getXfszcyj().replaceAll("\\{}", ""));
        obj.set("excisespecialcontentnum", item.getXfstsnrdm().replaceAll("\\{}", ""));
        obj.set("excisemanagement", item.getXfsgl().replaceAll("\\{}", ""));
        obj.set("key", item.getGjz());
        obj.set("vatspecialcontent", item.getZzszcyj());
        obj.set("vatspecialnum", item.getZzstsnrdm());
        obj.set("officecode", item.getDytjjbm());
        obj.set("sumitem", "Y".equals(item.getSfhzx()));
        obj.set("description", item.getSm());
        obj.set("status", "C");
        obj.set("enable", "1");
        obj.set("source", "2");
        obj.set("ishidden", false);
        return obj;
    }

    /**
     * 获取商品分类编码的 长编码
     *
     * @param spbm 短编码
     * @return 长编码
     */
    private static String getTaxClassCodeLongNumber(String spbm) {
        // A blank code gives an empty long number.
        if (StringUtils.isBlank(spbm)) {
            return "";
        }
        List<String> list = new ArrayList<>(16);
        // The first digit is the top level, and each following pair of digits adds one level;
        // every segment is the whole prefix up to that point. A trailing single digit forms its
        // own last segment, so "101020" gives "1.101.10102.101020".
        list.add(spbm.substring(0, 1));
        for (int i = 1; i < spbm.length(); i += 2) {
            int endIndex = Math.min(i + 2, spbm.length());
            list.add(list.get(list.size() - 1) + spbm.substring(i, endIndex));
        }
        return String.join(".", list);
    }
}
