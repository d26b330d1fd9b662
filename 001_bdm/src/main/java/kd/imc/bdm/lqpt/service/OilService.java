/*
 * Keeps local tax classification code rows and stock rows for a seller tax number in line with the
 * platform reached through LqptService, and requisitions or returns stock there. Each download
 * replaces local rows inside a new transaction: querySpbmFromLq replaces code rows of type 01, and
 * queryStockFromLq replaces every stock row of the tax number. checkStock compares required
 * quantities with local stock and calls operateStock through downloadStock. operateStock holds a
 * lock per tax number and code, sends the request and, on success, reloads the whole stock table
 * through queryStockFromLq. updateStock lowers local stock after an invoice, using changeSl and
 * getConversionRatio to convert litre quantities.
 */
package kd.imc.bdm.lqpt.service;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.dlock.DLock;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.util.UUID;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.base.oil.OilSpbmRequest;
import kd.imc.bdm.lqpt.model.request.base.oil.OilStockOperateRequest;
import kd.imc.bdm.lqpt.model.request.base.oil.OilStockQueryRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.SpbmResponseItem;
import kd.imc.bdm.lqpt.model.response.base.oil.OilSpbmItem;
import kd.imc.bdm.lqpt.model.response.base.oil.OilSpbmResponse;
import kd.imc.bdm.lqpt.model.response.base.oil.OilStockQueryResponse;
import kd.imc.bdm.lqpt.model.response.base.oil.OilStockQueryResult;

public class OilService {

    /**
     * Fetches the code list for taxNo, replaces the local bdm_lqpt_spbm rows whose type code is 01
     * with it, and returns the same items as SpbmResponseItem; a null response body yields an
     * empty list and leaves the table untouched.
     */
    public List<SpbmResponseItem> querySpbmFromLq(String taxNo) {

        List<SpbmResponseItem> spbmItemList = new ArrayList<>(16);
        //1、获取编码查询请求数据
        OilSpbmRequest request = new OilSpbmRequest();
        request.setNsrsbh(taxNo);

        //其他要素
        QFilter filter1 = new QFilter("number", "=",taxNo);
        // The tax authority code comes from the enterprise info row linked to the base info row
        // whose number equals taxNo; both lookups expect a row to exist.
        DynamicObject epBaseInfo = QueryServiceHelper.queryOne("bdm_enterprise_baseinfo", "id", filter1.toArray());
        QFilter filter2 = new QFilter("epinfo", "=",epBaseInfo.get("id"));
        DynamicObject epInfo = QueryServiceHelper.queryOne("bdm_enterprise_info", "zgswskfjdm", filter2.toArray());
        request.setSjswjgdm(epInfo.getString("zgswskfjdm"));

        //2、调用乐企查询接口
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);

        // The response's success flag is not checked here; only a null body skips saving.
        OilSpbmResponse oilSpbmResponse = (OilSpbmResponse)response.getData();

        if(oilSpbmResponse != null){
            List<OilSpbmItem> itemList = oilSpbmResponse.getResultList();
            //4、保存税收编码
            DynamicObject[] array = new DynamicObject[itemList.size()];
            int count = 0;

            for(OilSpbmItem item : itemList){

                DynamicObject spbmObject = BusinessDataServiceHelper.newDynamicObject("bdm_lqpt_spbm");
                spbmObject.set("nsrsbh", taxNo);
                spbmObject.set("create_time", new Date());
                spbmObject.set("number", item.getSpbm());
                spbmObject.set("name", item.getSpmc());
                spbmObject.set("sphfwfljc", item.getSpjc());
                // Every item gets type code 01, the same value the delete below filters on, so a
                // reload replaces exactly these rows.
                spbmObject.set("tdyslxdm","01");

                array[count++] = spbmObject;

                SpbmResponseItem spbmitem = new SpbmResponseItem();
                spbmitem.setTdyslxdm("01");
                spbmitem.setSphfwssflhbbm(item.getSpbm());
                spbmitem.setSphfwmc(item.getSpmc());
                spbmitem.setSphfwfljc(item.getSpjc());
                spbmItemList.add(spbmitem);

            }

            // Delete and save run in their own new transaction; any failure marks it for rollback
            // so the old rows survive, and the error is rethrown.
            try (TXHandle tx = TX.requiresNew()) {
                try {
                    QFilter qFilter1 = new QFilter("nsrsbh", "=",taxNo);
                    QFilter qFilter2 = new QFilter("tdyslxdm", "=","01");
                    DeleteServiceHelper.delete("bdm_lqpt_spbm", new QFilter[]{qFilter1,qFilter2});
                    SaveServiceHelper.save(array);
                } catch (Throwable e) {
                    tx.markRollback();
                    throw e;
                }
            }
        }

        return spbmItemList;
    }

    /**
     * Subtracts the quantities on one invoice of this seller from the local yxzwsycpykc stock
     * field, per goods code.
     */
    public void updateStock(String taxNo, String invoiceNo){

        QFilter filter1 = new QFilter("invoiceno", "=",invoiceNo);
        QFilter filter2 = new QFilter("salertaxno", "=",taxNo);
        DynamicObjectCollection collect = QueryServiceHelper.query("sim_vatinvoice", "items.goodscode as goodscode," +
                "items.unit as unit,items.num as num", new QFilter[]{filter1,filter2});
        Map<String,BigDecimal> stockMap = new HashMap<>(8);
        // Lines that share a goods code are summed, e.g. two lines of 3 and 5 give 8 for that
        // code.
        for (DynamicObject item : collect) {
            String spbm = item.getString("goodscode");
            BigDecimal stock = stockMap.get(spbm);
            BigDecimal num = item.getBigDecimal("num");
            if(stock == null){
                stock = BigDecimal.ZERO;
            }
            // Litre quantities are converted before summing so the total is in the stock unit.
            num = changeSl(spbm, item.getString("unit"), num);
            stock = stock.add(num);
            stockMap.put(spbm, stock);
        }

        QFilter qFilter1 = new QFilter("nsrsbh", "=",taxNo);
        QFilter qFilter2 = new QFilter("spbm", "in", stockMap.keySet());

        DynamicObject[] stockArray = BusinessDataServiceHelper.load("bdm_lqpt_oilstock", "id,spbm,cpyzkc,ksycpykc,yxzcpykc,yxzwsycpykc",
                new QFilter[]{qFilter1,qFilter2});
        // Only codes that already have a local stock row change, and the filter guarantees each
        // loaded row's code is a key of stockMap.
        for (DynamicObject stock : stockArray) {
            String spbm = stock.getString("spbm");
            BigDecimal num = stockMap.get(spbm);
            BigDecimal yxzwsycpykc = stock.getBigDecimal("yxzwsycpykc");
            // The field never goes below zero: stock 5 and an invoice total of 8 give 0, while
            // stock 10 and 8 give 2.
            if(yxzwsycpykc.compareTo(num) > 0){
                stock.set("yxzwsycpykc",yxzwsycpykc.subtract(num));
            }else {
                stock.set("yxzwsycpykc", BigDecimal.ZERO);
            }
        }

        SaveServiceHelper.update(stockArray);
    }

    /**
     * Only the unit 升 is converted, by dividing by the code's ratio to 8 decimals with HALF_UP;
     * e.g. 1000 for a code with ratio 1388 gives 0.72046110. Any other unit returns sl unchanged.
     */
    public BigDecimal changeSl(String spbm,String unit,BigDecimal sl){
        if("升".equals(unit)){
            sl = sl.divide( getConversionRatio(spbm), 8, RoundingMode.HALF_UP);
        }
        return sl;
    }

    /**
     * Downloads the current stock for taxNo and replaces all local stock rows of that tax number
     * only if the call succeeds; the platform response is returned either way.
     */
    public LqptResponse queryStockFromLq(String taxNo) {

        //1、获取库存查询请求数据
        OilStockQueryRequest request = new OilStockQueryRequest();
        request.setNsrsbh(taxNo);
        //2、调用乐企查询接口
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if (!response.success()) {
            return response;
        }
        OilStockQueryResponse stockResponse = (OilStockQueryResponse)response.getData();

        // An empty result list still deletes every local row of taxNo and saves none.
        List<OilStockQueryResult> resultList = stockResponse.getResultList();
        List<DynamicObject> list = new ArrayList<>(resultList.size());
        for (OilStockQueryResult item : resultList) {
            DynamicObject obj = BusinessDataServiceHelper.newDynamicObject("bdm_lqpt_oilstock");
            obj.set("nsrsbh", taxNo);
            obj.set("spmc", item.getSpmc());
            obj.set("spbm", item.getSpbm());
            obj.set("sdbz", item.getSdbz());
            obj.set("cpyzkc", item.getCpyzkc());
            obj.set("ksycpykc", item.getKsycpykc());
            obj.set("yxzcpykc", item.getYxzcpykc());
            obj.set("yxzwsycpykc", item.getYxzwsycpykc());
            obj.set("create_time", new Date());
            list.add(obj);
        }
        try (TXHandle tx = TX.requiresNew()) {
            try {
                QFilter qFilter1 = new QFilter("nsrsbh", "=",taxNo);
                DeleteServiceHelper.delete("bdm_lqpt_oilstock", new QFilter[]{qFilter1});
                SaveServiceHelper.save(list.toArray(new DynamicObject[0]));
            } catch (Throwable e) {
                tx.markRollback();
                throw e;
            }
        }

        return response;
    }



    /**
     * For each code in stockMap (code to required quantity), decides whether stock must be
     * requisitioned and requisitions it; returns the first error, or code 0000 when all checks
     * pass.
     */
    public LqptResponse checkStock(String taxNo,Map<String,BigDecimal> stockMap){
        //1.查数据库
        QFilter qFilter1 = new QFilter("nsrsbh", "=",taxNo);
        QFilter qFilter2 = new QFilter("spbm", "in", stockMap.keySet());
        DynamicObjectCollection collect = QueryServiceHelper.query("bdm_lqpt_oilstock", "spbm,cpyzkc,ksycpykc,yxzcpykc,yxzwsycpykc",
                new QFilter[]{qFilter1,qFilter2});

        // Holds the amount to requisition for each code that has a local row; zero means its
        // yxzwsycpykc already covers the need.
        Map<String,BigDecimal> appStockMap = new HashMap<>(collect.size());
        //2.看可用库存是否满足要求
        for (DynamicObject obj : collect) {
            String spbm = obj.getString("spbm");
            obj.getBigDecimal("cpyzkc");
            BigDecimal ksycpykc = obj.getBigDecimal("ksycpykc");
            obj.getBigDecimal("yxzcpykc");
            BigDecimal yxzwsycpykc = obj.getBigDecimal("yxzwsycpykc");
            BigDecimal invoiceStock = stockMap.get(spbm);
            //判断有效期外商用存货是否满足
            if(yxzwsycpykc.compareTo(invoiceStock) >= 0){
                appStockMap.put(spbm,BigDecimal.ZERO);
                continue;
            }
            //判断可用库存是否满足
            if(ksycpykc.compareTo(invoiceStock) < 0){
                return new LqptResponse("6150",String.format(ResManager.loadKDString("%1$s可使用成品油库存不足",
                        "OilService_1", "imc-bdm-lqpt"), obj.getString("spbm")));
            }
            //计算需领用的库存数量
            if(yxzwsycpykc.compareTo(invoiceStock) < 0){
                BigDecimal apply = ksycpykc.multiply(new BigDecimal("0.8"));
                if(apply.compareTo(invoiceStock) < 0 ){
                    apply = ksycpykc;
                }
                appStockMap.put(spbm,apply);
            }
        }

        //3.判断是否要申请库存
        for (Map.Entry<String, BigDecimal> entry : stockMap.entrySet()) {
            BigDecimal apply = appStockMap.get(entry.getKey());
            LqptResponse appluReulst = null;
            //无对应的本地库存记录
            if(apply == null){
                if(!collect.isEmpty()) {
                    return new LqptResponse("6151", String.format(ResManager.loadKDString("%1$s可使用成品油库存不足",
                            "OilService_1", "imc-bdm-lqpt"), entry.getKey()));
                }
                appluReulst = downloadStock(taxNo,entry.getKey(),entry.getValue());
            }else if(apply.compareTo(BigDecimal.ZERO) > 0 ){
                appluReulst = downloadStock(taxNo,entry.getKey(),apply);
            }
            // Stops at the first failed requisition; requisitions already sent for earlier codes
            // stay done.
            if(appluReulst != null && !appluReulst.success() ){
                return appluReulst;
            }

        }
        return new LqptResponse("0000","");
    }

    public LqptResponse downloadStock(String taxNo, String spbm, BigDecimal sl){
        //0领用
        return operateStock(taxNo, spbm, sl, "0");

    }

    public LqptResponse senBackStock(String taxNo, String spbm, BigDecimal sl){
        //1归还
        return operateStock(taxNo, spbm, sl, "1");
    }


    /**
     * Sends a requisition or return, chosen by sqlx, for one code. tryLock does not wait: if
     * another caller holds the lock for this tax number and code, 6153 is returned and nothing is
     * sent.
     */
    public LqptResponse operateStock(String taxNo, String spbm, BigDecimal sl, String sqlx){
        try(DLock lock = DLock.create("lqpt_oilstock"+taxNo + spbm,"lqpt_oilstock")) {
            if(lock.tryLock()) {
                LqptService service = new LqptService();
                LqEpConfig config = service.getLqEpConfig(taxNo);
                OilStockOperateRequest request = new OilStockOperateRequest();
                request.setNsrsbh(taxNo);
                request.setSpbm(spbm);
                // The quantity is cut, not rounded, to 6 decimals: 1.23456789 becomes 1.234567.
                request.setSl(sl.setScale(6, RoundingMode.DOWN));
                request.setSqlx(sqlx);
                request.setPtbh(config.getJrdwptbh());

                String uuid = UUID.randomUUID();
                // The serial number is the two platform numbers followed by 32 characters;
                // doubling the UUID lets substring(0, 32) succeed whenever the UUID has at least
                // 16 characters.
                String ywlsh = config.getSydwptbh() + config.getJrdwptbh() + (uuid + uuid).substring(0, 32);
                request.setYwlsh(ywlsh);

                LqptResponse response = service.send(request);
                // The reload replaces every local stock row of taxNo, including rows of codes
                // other than spbm.
                if (response.success()) {
                    //重新获取库存
                    queryStockFromLq(taxNo);
                }
                return response;
            }
        }
        return new LqptResponse("6153", String.format(ResManager.loadKDString("%1$s获取成品油库存失败",
                "OilService_0", "imc-bdm-lqpt"), spbm));

    }

    /**
     * Maps a code to the divisor that changeSl applies to litre quantities; any code not listed
     * gets 1126.
     */
    public BigDecimal getConversionRatio(String spbm) {
        switch (spbm) {
            case "1070101010100000000":
                return  new BigDecimal(1388);
            case "1070101010200000000":
                return  new BigDecimal(1388);
            case "1070101010300000000":
                return  new BigDecimal(1388);
            case "1070101010400000000":
                return  new BigDecimal(1388);
            case "1070101010500000000":
                return  new BigDecimal(1388);
            case "1070101020100000000":
                return  new BigDecimal(1246);
            case "1070101020200000000":
                return  new BigDecimal(1176);
            case "1070101030100000000":
                return  new BigDecimal(1176);
            case "1070101030200000000":
                return  new BigDecimal(1176);
            case "1070101030300000000":
                return  new BigDecimal(1176);
            case "1070101030400000000":
                return  new BigDecimal(1176);
            case "1070101040100000000":
                return  new BigDecimal(1015);
            case "1070101040200000000":
                return  new BigDecimal(1015);
            case "1070101040300000000":
                return  new BigDecimal(1015);
            case "1070101050100000000":
                return  new BigDecimal(1385);
            case "1070101050200000000":
                return  new BigDecimal(1385);
            case "1070101050300000000":
                return  new BigDecimal(1385);
            case "1070101060100000000":
                return  new BigDecimal(1282);
            case "1070101070100000000":
                return  new BigDecimal(1126);
            case "1070101070200000000":
                return  new BigDecimal(1126);
            case "1070101070300000000":
                return  new BigDecimal(1126);
            case "1070101010600000000":
                return  new BigDecimal(1388);
            case "1070101060200000000":
                return  new BigDecimal(1282);
            case "1070101060300000000":
                return  new BigDecimal(1282);
            case "1070101060400000000":
                return  new BigDecimal(1282);
            case "1070101060500000000":
                return  new BigDecimal(1282);
            case "1070101050400000000":
                return  new BigDecimal(1385);
            case "1070101050500000000":
                return  new BigDecimal(1385);
            case "1070101050600000000":
                return  new BigDecimal(1385);
            case "1070101050700000000":
                return  new BigDecimal(1385);
            case "1070101050800000000":
                return  new BigDecimal(1385);
            case "1070101050900000000":
                return  new BigDecimal(1385);
            default:
                return new BigDecimal(1126);
        }
    }
}
