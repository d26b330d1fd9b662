// Stand-in for the Cosmic class kd.bos.servicehelper.operation.SaveServiceHelper: writes rows into the in-memory database.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.impl.MemoryStore;

public class SaveServiceHelper {
    public static Object[] save(DynamicObject[] dataEntities) {
        for (DynamicObject obj : dataEntities) {
            MemoryStore.save(obj);
        }
        return dataEntities;
    }

    public static Object[] save(DynamicObject dataEntity) {
        return save(new DynamicObject[] {dataEntity});
    }

    public static void update(DynamicObject dataEntity) {
        MemoryStore.update(dataEntity);
    }

    public static void update(DynamicObject[] dataEntities) {
        for (DynamicObject obj : dataEntities) {
            MemoryStore.update(obj);
        }
    }

    public static OperationResult saveOperate(String entityName, DynamicObject[] dataEntities, OperateOption option) {
        OperationResult result = new OperationResult();
        for (DynamicObject obj : dataEntities) {
            result.getSuccessPkIds().add(MemoryStore.save(obj));
        }
        return result;
    }
}
