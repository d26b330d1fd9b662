// Stand-in for the Cosmic class kd.bos.servicehelper.operation.OperationServiceHelper: runs an operation the entity metadata declares ("operations": {key: {"type": "save"|"delete"|"donothing"}}) on the given rows.
package kd.bos.servicehelper.operation;

import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;

public class OperationServiceHelper {

    public static OperationResult executeOperate(String operationKey, String entityNumber, DynamicObject[] dataEntities, OperateOption option) {
        Map<String, Object> source = EntityMetadataCache.getDataEntityType(entityNumber).getSource();
        Map<?, ?> operations = (Map<?, ?>) source.get("operations");
        Object operation = operations == null ? null : operations.get(operationKey);
        OperationResult result = new OperationResult();
        if (operation == null) {
            result.addErrorInfo("操作" + operationKey + "不存在: " + entityNumber);
            return result;
        }
        String type = String.valueOf(((Map<?, ?>) operation).get("type"));
        for (DynamicObject obj : dataEntities) {
            if ("save".equals(type)) {
                SaveServiceHelper.save(obj);
            } else if ("delete".equals(type)) {
                DeleteServiceHelper.delete(obj.getDynamicObjectType(), new Object[] {obj.getPkValue()});
            }
            result.getSuccessPkIds().add(obj.getPkValue());
        }
        return result;
    }
}
