// Stand-in for the Cosmic class kd.bos.form.ConfirmCallBackListener: the callback id of a confirmation box.
package kd.bos.form;

public class ConfirmCallBackListener {
    private final String callBackId;

    public ConfirmCallBackListener(String callBackId) {
        this.callBackId = callBackId;
    }

    public String getCallBackId() {
        return callBackId;
    }
}
