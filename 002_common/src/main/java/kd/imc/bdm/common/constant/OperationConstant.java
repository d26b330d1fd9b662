/*
 * Names operation keys as strings and flattens an OperationResult into one error message.
 */
package kd.imc.bdm.common.constant;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.util.CollectionUtils;

public class OperationConstant {

    public static final String REFRESH = "refresh";
    public static final String PUSH = "push";
    public static final String PUSHANDSAVE = "pushandsave";
    public static final String PUSHMERGE = "pushmerge";
    public static final String TRACKDOWN = "trackdown";
    public static final String TRACKUP = "trackup";

    public static final String DELETE = "delete";
    public static final String SAVE = "save";
    public static final String SUBMIT = "submit";


    public static String getErrorMsg(OperationResult operationResult) {
        return getErrorMsg(operationResult, ",");
    }

    /**
     * operationResult must not be null; the delimiter goes only between entries, so a single entry
     * comes back as its own message.
     */
    public static String getErrorMsg(OperationResult operationResult, String delimiter) {
        List<IOperateInfo> operateInfoList = operationResult.getAllErrorOrValidateInfo();
        // Falls back to the result's overall message when it has no error or validation entries;
        // otherwise joins each entry's message, e.g. entries "A" and "B" with "," give "A,B".
        return CollectionUtils.isEmpty(operateInfoList) ? operationResult.getMessage() :
                operateInfoList.stream().map(IOperateInfo::getMessage)
                        .collect(Collectors.joining(delimiter));
    }

}
