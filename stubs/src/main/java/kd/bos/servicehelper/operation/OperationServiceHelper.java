// Stand-in for the Cosmic class kd.bos.servicehelper.operation.OperationServiceHelper: runs an operation the entity metadata declares ("operations": {key: {"type": "save"|"delete"|"donothing", "plugins": [op plug-ins]}}) on the given rows.
package kd.bos.servicehelper.operation;

import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;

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
        Object plugins = ((Map<?, ?>) operation).get("plugins");
        try {
            for (Object name : plugins == null ? new Object[0] : ((java.util.List<?>) plugins).toArray()) {
                AbstractOperationServicePlugIn plugin = (AbstractOperationServicePlugIn) Class.forName((String) name).newInstance();
                plugin.setOption(option == null ? OperateOption.create() : option);
                plugin.onPreparePropertys(new PreparePropertysEventArgs());
                plugin.beginOperationTransaction(new BeginOperationTransactionArgs(operationKey, dataEntities));
            }
        } catch (Exception e) {
            result.addErrorInfo(String.valueOf(e.getMessage()));
            return result;
        }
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
