/*
 * After a successful sync_taxrate operation, runs the rate branch of querySpmbOrSlv for every
 * enterprise whose issuechannel is "2", then refreshes this list.
 */
package kd.imc.bdm.lqpt.formplugin;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.list.plugin.AbstractListPlugin;

public class LqptTaxRateListPlugin extends AbstractListPlugin {

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        if ("sync_taxrate".equals(afterDoOperationEventArgs.getOperateKey())) {
            OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
            if (operationResult.isSuccess()) {
                // The new instance is made only to reach querySpmbOrSlv, which reads no view or
                // model state, so it works without being attached to a form.
                LqptTaxCodeListPlugin lqptTaxCodeListPlugin = new LqptTaxCodeListPlugin();
                lqptTaxCodeListPlugin.querySpmbOrSlv(false);
                this.getView().invokeOperation("refresh");
            }
        }
    }
}
