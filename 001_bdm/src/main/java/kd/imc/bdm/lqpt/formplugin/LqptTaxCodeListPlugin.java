/*
 * Syncs data for enterprises through SpbmAndSlvService. After a successful sync_taxcode operation
 * it runs the tax code branch and refreshes the list. querySpmbOrSlv is public and is also called
 * from the tax rate list. It queries bdm_enterprise_baseinfo rows whose issuechannel is "2" and
 * passes each row's number as nsrsbh. With true it calls querySpbmFromLq for rows whose
 * enterpriserole is "1"; with false it calls queryLvFromLq for every row.
 */
package kd.imc.bdm.lqpt.formplugin;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.lqpt.service.SpbmAndSlvService;

public class LqptTaxCodeListPlugin  extends AbstractListPlugin {

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        if ("sync_taxcode".equals(afterDoOperationEventArgs.getOperateKey())) {
            OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
            if (operationResult.isSuccess()) {
                // The sync runs only after the operation reports success, and before the refresh,
                // so the list reloads after the sync calls have returned.
                this.querySpmbOrSlv(true);
                this.getView().invokeOperation("refresh");
            }
        }
    }


    public void querySpmbOrSlv(boolean querTaxCode) {
        DynamicObjectCollection baseInfos = QueryServiceHelper.query("bdm_enterprise_baseinfo",
                String.join(",", "number", "enterpriserole"),
                new QFilter("issuechannel", QCP.equals, "2").toArray());
        // With no matching enterprises it returns without creating the service.
        if (baseInfos.size() == 0) {
            return;
        }
        SpbmAndSlvService spbmAndSlvService = new SpbmAndSlvService();
        if (querTaxCode) {
            for (DynamicObject baseInfo : baseInfos) {
                // The tax code sync skips enterprises whose role is not "1"; the rate branch below
                // has no such filter.
                if (!"1".equals(baseInfo.getString("enterpriserole"))) {
                    continue;
                }
                String nsrsbh = baseInfo.getString("number");
                //同步商品编码
                spbmAndSlvService.querySpbmFromLq(nsrsbh);
            }
        } else {
            for (DynamicObject baseInfo : baseInfos) {
                String nsrsbh = baseInfo.getString("number");
                spbmAndSlvService.queryLvFromLq(nsrsbh);
            }
        }
    }
}
