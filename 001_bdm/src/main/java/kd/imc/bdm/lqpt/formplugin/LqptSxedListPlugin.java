/*
 * Drives the quota down and back flow from the bdm_lqpt_sxed list. After a down or back operation
 * succeeds, it opens the bdm_lqpt_sxed_down dialog for the selected row, passing operateKey and
 * pk, while sync only refreshes the list. When the dialog closes with data, closedCallBack reloads
 * the record from the current list selection, not from the pk in the returned data. It then calls
 * SxedService.requestApplySxed with the record's nsrsbh, the amount and a direction flag. On a
 * true result it saves the record and refreshes the list; otherwise it shows a failure notice.
 */
package kd.imc.bdm.lqpt.formplugin;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.list.IListView;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.util.ViewUtil;
import kd.imc.bdm.lqpt.service.SxedService;

public class LqptSxedListPlugin extends AbstractListPlugin {
    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        String operateKey = afterDoOperationEventArgs.getOperateKey();
        if ("down".equals(operateKey) || "back".equals(operateKey)) {
            OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
            if (operationResult.isSuccess()){
                Map<String, Object> map = new HashMap<>(1);
                map.put("operateKey", operateKey);
                ListSelectedRowCollection rows = ((IListView)this.getView()).getSelectedRows();
                // Only the first selected primary key is used; any other selected rows are
                // ignored.
                map.put("pk", rows.getPrimaryKeyValues()[0]);
                // The action id is the same as the form number, and closedCallBack matches on it.
                ViewUtil.openDialog(this, map, "bdm_lqpt_sxed_down", "bdm_lqpt_sxed_down");
            }
        } else if ("sync".equals(operateKey)) {
            this.getView().invokeOperation("refresh");
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        // The dialog sets return data only when its confirm passes the amount check, so closing it
        // any other way stops here without a request.
        if ("bdm_lqpt_sxed_down".equals(closedCallBackEvent.getActionId()) && closedCallBackEvent.getReturnData() != null){
            Map<String,Object> returnData = (Map<String, Object>)closedCallBackEvent.getReturnData();
            DynamicObject sxedObject = BusinessDataServiceHelper.loadSingle(((IListView)this.getView()).getSelectedRows().getPrimaryKeyValues()[0], "bdm_lqpt_sxed");
            // These keys are the ones the dialog's click puts into its returned map.
            Boolean isDown = (Boolean) returnData.get("isDown");
            BigDecimal applyQuota = (BigDecimal) returnData.get("applyquota");
            SxedService sxedService = new SxedService();
            // Down is sent as "0" and back as "1". The record passed to the service is saved only
            // when the call returns true, and the list then refreshes.
            if(sxedService.requestApplySxed(sxedObject.getString("nsrsbh"), sxedObject, applyQuota, isDown ? "0" : "1")){
                ImcSaveServiceHelper.save(new DynamicObject[]{sxedObject});
                this.getView().showSuccessNotification(String.format(ResManager.loadKDString("%1$s授信额度成功", "LqptSxedListPlugin_4", "imc-bdm-lqpt", new Object[0]),
                        isDown ? ResManager.loadKDString("下载", "LqptSxedListPlugin_0", "imc-bdm-lqpt", new Object[0])
                    : ResManager.loadKDString("退回", "LqptSxedListPlugin_1", "imc-bdm-lqpt", new Object[0])));
                this.getView().invokeOperation("refresh");
            } else {
                // The failure message names the same operation as the success one, using the same
                // isDown choice.
                this.getView().showErrorNotification(String.format(ResManager.loadKDString("%1$s授信额度失败", "LqptSxedListPlugin_5", "imc-bdm-lqpt", new Object[0]),
                        isDown ? ResManager.loadKDString("下载", "LqptSxedListPlugin_0", "imc-bdm-lqpt", new Object[0])
                    : ResManager.loadKDString("退回", "LqptSxedListPlugin_1", "imc-bdm-lqpt", new Object[0])));
            }
        }
    }
}
