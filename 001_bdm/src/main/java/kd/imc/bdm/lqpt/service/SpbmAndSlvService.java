/*
 * Downloads the tax classification codes and the tax rates for a tax number through LqptService
 * and replaces the local rows for that number. Each replacement runs in a new transaction that
 * rolls back and rethrows on failure. After saving codes, querySpbmFromLq calls
 * OilService.querySpbmFromLq, which replaces the saved rows of type code 01 with its own list, and
 * appends those items to the returned list. A failed call or an empty list leaves local data
 * unchanged.
 */
package kd.imc.bdm.lqpt.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.lqpt.model.request.base.SlvRequest;
import kd.imc.bdm.lqpt.model.request.base.SpbmRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.SlvResponse;
import kd.imc.bdm.lqpt.model.response.base.SlvResponseItem;
import kd.imc.bdm.lqpt.model.response.base.SpbmResponse;
import kd.imc.bdm.lqpt.model.response.base.SpbmResponseItem;
import kd.imc.bdm.lqpt.model.response.base.SpbmResponseItemHy;

import org.apache.commons.collections.CollectionUtils;

public class SpbmAndSlvService {

    private static Log logger = LogFactory.getLog(SpbmAndSlvService.class);

    /**
     * Returns the downloaded codes plus the items from OilService; a failed call or empty list
     * returns an empty list and skips both saving and the OilService call.
     */
    public List<SpbmResponseItem> querySpbmFromLq(String taxNo) {
        logger.info("从乐企下载税收分类编码{}", taxNo);
        int count = 0;
        //1、获取编码查询请求数据
        SpbmRequest request = new SpbmRequest();
        request.setNsrsbh(taxNo);
        //2、调用乐企查询接口
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if(!response.success()){
            return new ArrayList<>(1);
        }
        //3、组装返回结果
        SpbmResponse spbmResponse = (SpbmResponse) response.getData();
        List<SpbmResponseItem> itemList = spbmResponse.getSsbmList();
        if(CollectionUtils.isEmpty(itemList)) {
            return new ArrayList<>(1);
        }
        //4、保存税收编码
        DynamicObject[] array = new DynamicObject[itemList.size()];
        for(SpbmResponseItem item : itemList){
            DynamicObject spbmObject = BusinessDataServiceHelper.newDynamicObject("bdm_lqpt_spbm");
            spbmObject.set("nsrsbh", taxNo);
            spbmObject.set("create_time", new Date());
            spbmObject.set("number", item.getSphfwssflhbbm());
            spbmObject.set("name", item.getSphfwmc());
            spbmObject.set("fjbm", item.getFjbm());
            spbmObject.set("tdyslxdm", item.getTdyslxdm());
            spbmObject.set("cezs", item.getCezs());
            spbmObject.set("bzs", item.getBzs());
            spbmObject.set("jzjtdm", item.getJzjtdm());
            spbmObject.set("sphfwfljc", item.getSphfwfljc());
            spbmObject.set("sm", item.getSm());
            spbmObject.set("zzssl", item.getZzssl());
            spbmObject.set("zsl", item.getZsl());
            spbmObject.set("zzstsgl", item.getZzstsgl());
            spbmObject.set("zzszcyj", item.getZzszcyj());
            spbmObject.set("zzstsnrdm", item.getZzstsnrdm());
            spbmObject.set("xfsgl", item.getXfsgl());
            spbmObject.set("xfszcyj", item.getXfszcyj());
            spbmObject.set("xfstsnrdm", item.getXfstsnrdm());
            spbmObject.set("gjz", item.getGjz());
            spbmObject.set("sfhzx", item.getSfhzx());
            spbmObject.set("dytjjbm", item.getDytjjbm());
            spbmObject.set("hgjcksppm", item.getHgjcksppm());
            spbmObject.set("qyrq", item.getQyrq());
            spbmObject.set("tyrq", item.getTyrq());
            //专属商品
            List<SpbmResponseItemHy> zspmList = item.getZspmList();
            if(zspmList != null && !zspmList.isEmpty()){
                DynamicObjectCollection collect = spbmObject.getDynamicObjectCollection("zspmlist");
                for (SpbmResponseItemHy hy : zspmList) {
                    DynamicObject entry = collect.addNew();
                    entry.set("hydm", hy.getHydm());
                    entry.set("dydhy", hy.getDydhy());
                    entry.set("hydydzspm1", hy.getHydydzspm1());
                    entry.set("hydydzsmc1", hy.getHydydzsmc1());
                    entry.set("hydydzspm2", hy.getHydydzspm2());
                    entry.set("hydydzsmc2", hy.getHydydzsmc2());
                }
            }
            array[count++] = spbmObject;
        }

        try (TXHandle tx = TX.requiresNew()) {
            try {
                // Removes all code rows of taxNo, whatever their type code, before the new rows
                // are saved.
                DeleteServiceHelper.delete("bdm_lqpt_spbm", new QFilter("nsrsbh", "=",taxNo).toArray());
                SaveServiceHelper.save(array);
            } catch (Throwable e) {
                tx.markRollback();
                throw e;
            }
        }

        // Runs after the transaction above has closed and uses its own, so its delete of type 01
        // rows also removes any type 01 rows just saved here.
        OilService oilService = new OilService();
        List<SpbmResponseItem> oillist = oilService.querySpbmFromLq(taxNo);

        if(!oillist.isEmpty()){
            // The returned list is the response's own list, extended in place.
            itemList.addAll(oillist);
        }

        return itemList;
    }

    /**
     * Replaces all bdm_lqpt_sl rows of taxNo with the downloaded rates; a failed call or an empty
     * list returns without changing anything.
     */
    public void queryLvFromLq(String taxNo) {
        logger.info("从乐企下载可用税率{}", taxNo);
        int count = 0;
        //1、获取税率查询请求数据
        SlvRequest request = new SlvRequest();
        request.setNsrsbh(taxNo);
        //2、调用乐企查询接口
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if(!response.success()){
            return;
        }
        //3、组装返回结果
        SlvResponse slvResponse = (SlvResponse) response.getData();
        List<SlvResponseItem> list = slvResponse.getSlzslList();
        if(CollectionUtils.isEmpty(list)) {
            return;
        }
        //4、保存税率
        DynamicObject[] array = new DynamicObject[list.size()];
        for(SlvResponseItem item : list){
            DynamicObject slObject = BusinessDataServiceHelper.newDynamicObject("bdm_lqpt_sl");
            slObject.set("nsrsbh", taxNo);
            slObject.set("create_time", new Date());
            slObject.set("update_time", new Date());
            slObject.set("csxz", item.getCsxz());
            slObject.set("slzsl", item.getSlzsl());
            slObject.set("yslbz", item.getYslbz());
            slObject.set("dyysl", item.getDyysl());
            slObject.set("cszt", item.getCszt());
            slObject.set("yxqq", item.getYxqq());
            slObject.set("yxqz", item.getYxqz());
            slObject.set("tyrq", item.getTyrq());
            array[count++] = slObject;
        }

        // Same delete-then-save pattern as for codes: a failure rolls back so the old rates
        // remain, and the error is rethrown.
        try (TXHandle tx = TX.requiresNew()) {
            try {
                DeleteServiceHelper.delete("bdm_lqpt_sl", new QFilter("nsrsbh", "=",taxNo).toArray());
                SaveServiceHelper.save(array);
            } catch (Throwable e) {
                tx.markRollback();
                throw e;
            }
        }
    }
}
