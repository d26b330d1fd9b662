// Stand-in for the Cosmic class kd.bos.entity.operate.result.OperationResult: success flag, saved ids and messages of an operation.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

public class OperationResult {
    private boolean success = true;
    private String message;
    private final List<Object> successPkIds = new ArrayList<>();
    private final List<IOperateInfo> infos = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public List<IOperateInfo> getAllErrorOrValidateInfo() {
        return infos;
    }

    /** records a failure with its message */
    public void addErrorInfo(String text) {
        success = false;
        message = text;
        infos.add(() -> text);
    }
}
