// Stand-in for the Cosmic class kd.bos.servicehelper.BusinessDataServiceHelper: creates and loads typed rows from the in-memory database.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.impl.MemoryStore;
import kd.bos.orm.impl.Query;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entityName));
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return load(entityName, selectProperties, filters, null, -1);
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters, String orderBy) {
        return load(entityName, selectProperties, filters, orderBy, -1);
    }

    /**
     * selectProperties is ignored in this stub, so every stored field is loaded, unlike Cosmic,
     * which loads only the listed properties.
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters, String orderBy, int top) {
        return Query.load(entityName, filters, orderBy, top).toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(Object[] pkArray, DynamicObjectType type) {
        List<DynamicObject> list = new ArrayList<>();
        for (Object pk : pkArray) {
            DynamicObject obj = MemoryStore.get(type.getName(), pk);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list.toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingle(Object pk, String entityName) {
        return MemoryStore.get(entityName, pk);
    }

    public static DynamicObject loadSingle(Object pk, String entityName, String selectProperties) {
        return MemoryStore.get(entityName, pk);
    }

    public static DynamicObject loadSingle(Object pk, DynamicObjectType type) {
        return MemoryStore.get(type.getName(), pk);
    }

    public static DynamicObject loadSingle(String entityName, QFilter[] filters) {
        return loadSingle(entityName, null, filters);
    }

    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        List<DynamicObject> list = Query.load(entityName, filters, null, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * No cache is used in this stub: the row is read straight from the in-memory store, unlike
     * Cosmic, which serves these calls from its cache.
     */
    public static DynamicObject loadSingleFromCache(Object pk, String entityName) {
        return loadSingle(pk, entityName);
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entityName, String selectProperties) {
        return loadSingle(pk, entityName);
    }

    public static DynamicObject loadSingleFromCache(String entityName, String selectProperties, QFilter[] filters) {
        return loadSingle(entityName, selectProperties, filters);
    }

    public static DynamicObject loadSingleFromCache(String entityName, QFilter[] filters) {
        return loadSingle(entityName, null, filters);
    }
}
