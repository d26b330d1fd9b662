// Stand-in for the Cosmic class kd.bos.form.operate.FormOperate: an operation invoked on a form, with the option handed to its op plug-ins.
package kd.bos.form.operate;

import kd.bos.dataentity.OperateOption;

public class FormOperate {
    private final String operateKey;
    private OperateOption option = OperateOption.create();

    public FormOperate(String operateKey) {
        this.operateKey = operateKey;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public OperateOption getOption() {
        return option;
    }

    public void setOption(OperateOption option) {
        this.option = option;
    }
}
