// Part of the Cosmic stand-in: the in-memory database behind the ORM service helpers (rows kept as snapshots per entity).
package kd.bos.orm.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.LongProp;

public class MemoryStore {
    private static final Map<String, Map<String, Map<String, Object>>> TABLES = new LinkedHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1000000L);

    public static long newId() {
        return IDS.incrementAndGet();
    }

    public static synchronized void clear() {
        TABLES.clear();
    }

    private static Map<String, Map<String, Object>> table(String entity) {
        return TABLES.computeIfAbsent(entity, k -> new LinkedHashMap<>());
    }

    private static boolean emptyPk(Object pk) {
        return pk == null || "".equals(pk) || "0".equals(String.valueOf(pk));
    }

    public static synchronized Object save(DynamicObject obj) {
        DynamicObjectType type = obj.getDynamicObjectType();
        ensureIds(obj);
        table(type.getName()).put(String.valueOf(obj.getPkValue()), snapshot(obj));
        return obj.getPkValue();
    }

    /** an update writes only the values the object holds; the stored row keeps the others (a row set up with its id alone) */
    public static synchronized Object update(DynamicObject obj) {
        Map<String, Object> old = emptyPk(obj.getPkValue()) ? null : table(obj.getDynamicObjectType().getName()).get(String.valueOf(obj.getPkValue()));
        if (old == null) {
            return save(obj);
        }
        Map<String, Object> row = new LinkedHashMap<>(old);
        List<String> keys = new ArrayList<>(obj.rawValues().keySet());
        Map<String, Object> changed = snapshot(obj);
        for (String key : keys) {
            if (changed.containsKey(key)) {
                row.put(key, changed.get(key));
            } else {
                row.remove(key);
            }
        }
        old.clear();
        old.putAll(row);
        return obj.getPkValue();
    }

    private static void ensureIds(DynamicObject obj) {
        DynamicObjectType type = obj.getDynamicObjectType();
        if (emptyPk(obj.getPkValue())) {
            long id = newId();
            obj.set("id", type.getProperty("id") instanceof LongProp ? id : String.valueOf(id));
        }
        for (IDataEntityProperty p : type.getProperties()) {
            if (p instanceof EntryProp) {
                for (DynamicObject row : obj.getDynamicObjectCollection(p.getName())) {
                    ensureIds(row);
                }
            }
        }
    }

    private static Map<String, Object> snapshot(DynamicObject obj) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (IDataEntityProperty p : obj.getDynamicObjectType().getProperties()) {
            Object v = obj.rawValues().get(p.getName());
            if (p instanceof EntryProp) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (DynamicObject r : obj.getDynamicObjectCollection(p.getName())) {
                    rows.add(snapshot(r));
                }
                v = rows;
            } else if (v instanceof DynamicObject) {
                v = ((DynamicObject) v).getPkValue();
            }
            if (v != null) {
                row.put(p.getName(), v);
            }
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private static DynamicObject restore(DynamicObjectType type, Map<String, Object> row, Object parent) {
        DynamicObject obj = new DynamicObject(type);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            IDataEntityProperty p = type.getProperty(e.getKey());
            if (p instanceof EntryProp) {
                DynamicObjectCollection rows = obj.getDynamicObjectCollection(p.getName());
                for (Map<String, Object> r : (List<Map<String, Object>>) e.getValue()) {
                    rows.add(restore(((EntryProp) p).getDynamicCollectionItemPropertyType(), r, obj));
                }
            } else if (p != null) {
                obj.rawValues().put(p.getName(), e.getValue());
            }
        }
        return obj;
    }

    public static synchronized List<DynamicObject> all(String entity) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(entity);
        List<DynamicObject> list = new ArrayList<>();
        for (Map<String, Object> row : table(entity).values()) {
            list.add(restore(type, row, null));
        }
        return list;
    }

    public static synchronized DynamicObject get(String entity, Object pk) {
        Map<String, Object> row = pk == null ? null : table(entity).get(String.valueOf(pk));
        return row == null ? null : restore(EntityMetadataCache.getDataEntityType(entity), row, null);
    }

    /** a reference read by id (null when the row is gone); an entity without metadata gives an object with the id alone */
    public static DynamicObject loadRef(String entity, Object pk) {
        if (entity == null || !EntityMetadataCache.exists(entity)) {
            DynamicObject ref = new DynamicObject(DynamicObjectType.plain(entity));
            ref.set("id", pk);
            return ref;
        }
        DynamicObject row = get(entity, pk);
        if (row == null && entity.startsWith("bos_") && pk != null && !"0".equals(String.valueOf(pk))) {
            // the platform's own rows (orgs, users) exist in the host even where the run gives none: the id alone
            row = new DynamicObject(DynamicObjectType.plain(entity));
            row.set("id", pk);
        }
        return row;
    }

    public static synchronized boolean delete(String entity, Object pk) {
        return table(entity).remove(String.valueOf(pk)) != null;
    }

    /** the names of the entities that hold rows */
    public static synchronized List<String> entities() {
        return new ArrayList<>(TABLES.keySet());
    }
}
