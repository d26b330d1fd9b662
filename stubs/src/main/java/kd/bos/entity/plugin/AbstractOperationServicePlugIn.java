// Stand-in for the Cosmic class kd.bos.entity.plugin.AbstractOperationServicePlugIn: the base of op plug-ins; the host (kd.bos.host.FormView) runs them for the operations the form metadata binds them to.
package kd.bos.entity.plugin;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;

public abstract class AbstractOperationServicePlugIn {
    private OperateOption option = OperateOption.create();

    public OperateOption getOption() {
        return option;
    }

    public void setOption(OperateOption option) {
        this.option = option;
    }

    public void onPreparePropertys(PreparePropertysEventArgs e) {
    }

    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
    }
}
