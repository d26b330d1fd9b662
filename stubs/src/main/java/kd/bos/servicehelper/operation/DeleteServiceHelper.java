// Stand-in for the Cosmic class kd.bos.servicehelper.operation.DeleteServiceHelper: removes rows from the in-memory database.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.impl.MemoryStore;
import kd.bos.orm.impl.Query;
import kd.bos.orm.query.QFilter;

public class DeleteServiceHelper {
    public static int delete(String entityName, QFilter[] filters) {
        int count = 0;
        for (DynamicObject obj : Query.load(entityName, filters, null, -1)) {
            count += MemoryStore.delete(entityName, obj.getPkValue()) ? 1 : 0;
        }
        return count;
    }

    public static int delete(DynamicObjectType type, Object[] pks) {
        int count = 0;
        for (Object pk : pks) {
            count += MemoryStore.delete(type.getName(), pk) ? 1 : 0;
        }
        return count;
    }
}
