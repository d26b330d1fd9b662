// Stand-in for the Cosmic class kd.bos.dataentity.entity.DynamicObject: a row typed by entity metadata; references resolve by id.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.LongProp;
import kd.bos.orm.impl.MemoryStore;

public class DynamicObject extends DataEntityBase {
    private final DynamicObjectType type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public boolean containsProperty(String name) {
        // In this stub a property of a plain type exists only once a value has been set on it.
        return type.isPlain() ? values.containsKey(name) : type.getProperty(name) != null;
    }

    /** the raw values, references as stored (object or id) */
    public Map<String, Object> rawValues() {
        return values;
    }

    private IDataEntityProperty prop(String name) {
        IDataEntityProperty p = type.getProperty(name);
        if (p == null) {
            throw new IllegalArgumentException("实体" + type.getName() + "没有属性" + name);
        }
        return p;
    }

    private BasedataProp refById(String name) {
        if (name.endsWith("_id")) {
            IDataEntityProperty p = type.getProperty(name.substring(0, name.length() - 3));
            if (p instanceof BasedataProp) {
                return (BasedataProp) p;
            }
        }
        return null;
    }

    public Object get(String name) {
        if (type.isPlain()) {
            return values.get(name);
        }
        IDataEntityProperty p = type.getProperty(name);
        if (p == null) {
            BasedataProp ref = refById(name);
            if (ref != null) {
                Object v = values.get(ref.getName());
                // In this stub, name_id on a reference gives the id of the stored object, the
                // stored id itself, or 0L when the reference is unset.
                return v instanceof DynamicObject ? ((DynamicObject) v).getPkValue() : v == null ? 0L : v;
            }
            int dot = name.indexOf('.');
            if (dot > 0 && type.getProperty(name.substring(0, dot)) instanceof BasedataProp) {
                DynamicObject o = getDynamicObject(name.substring(0, dot));
                return o == null ? null : o.get(name.substring(dot + 1));
            }
            prop(name);
        }
        String key = p.getName();
        Object v = values.get(key);
        if (p instanceof EntryProp) {
            if (v == null) {
                v = new DynamicObjectCollection(((EntryProp) p).getDynamicCollectionItemPropertyType(), this);
                values.put(key, v);
            }
            return v;
        }
        if (p instanceof BasedataProp) {
            if (v == null || v instanceof DynamicObject) {
                return v;
            }
            // In this stub a stored id is loaded through MemoryStore on first read, and the loaded
            // object then replaces the id.
            DynamicObject ref = MemoryStore.loadRef(((BasedataProp) p).getBaseEntityId(), v);
            values.put(key, ref);
            return ref;
        }
        return v == null && p instanceof FieldProp ? ((FieldProp) p).getDefaultValue() : v;
    }

    public Object get(int index) {
        return get(type.getProperties().get(index).getName());
    }

    public void set(String name, Object value) {
        if (type.isPlain()) {
            values.put(name, value);
            return;
        }
        IDataEntityProperty p = type.getProperty(name);
        if (p == null && refById(name) != null) {
            p = refById(name);
        }
        if (p == null) {
            p = prop(name);
        }
        values.put(p.getName(), convert(p, value));
    }

    private static Object convert(IDataEntityProperty p, Object value) {
        if (value == null) {
            return null;
        }
        String text = String.valueOf(value).trim();
        // In this stub text is coerced by property type: empty text becomes zero for numbers, "1"
        // or "true" becomes true, and "0" or empty text clears a reference to null.
        if (p instanceof DecimalProp && !(value instanceof BigDecimal)) {
            return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        }
        if (p instanceof LongProp && !(value instanceof Long)) {
            return text.isEmpty() ? 0L : new BigDecimal(text).longValue();
        }
        if (p instanceof IntegerProp && !(value instanceof Integer)) {
            return text.isEmpty() ? 0 : new BigDecimal(text).intValue();
        }
        if (p instanceof BooleanProp && !(value instanceof Boolean)) {
            return "1".equals(text) || "true".equalsIgnoreCase(text);
        }
        if (p instanceof BasedataProp && !(value instanceof DynamicObject)) {
            return "0".equals(text) || text.isEmpty() ? null : value;
        }
        return value;
    }

    public String getString(String name) {
        Object v = get(name);
        if (v instanceof DynamicObject) {
            return String.valueOf(((DynamicObject) v).getPkValue());
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        }
        return v == null ? null : String.valueOf(v);
    }

    public long getLong(String name) {
        Object v = get(name);
        if (v instanceof DynamicObject) {
            v = ((DynamicObject) v).getPkValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return v == null || String.valueOf(v).trim().isEmpty() ? 0L : new BigDecimal(String.valueOf(v).trim()).longValue();
    }

    public int getInt(String name) {
        return (int) getLong(name);
    }

    public BigDecimal getBigDecimal(String name) {
        Object v = get(name);
        if (v == null || v instanceof BigDecimal) {
            return (BigDecimal) v;
        }
        String text = String.valueOf(v).trim();
        return text.isEmpty() ? null : new BigDecimal(text);
    }

    public Date getDate(String name) {
        Object v = get(name);
        if (v instanceof Number) {
            return new Date(((Number) v).longValue());
        }
        return (Date) v;
    }

    public boolean getBoolean(String name) {
        Object v = get(name);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v != null && ("1".equals(String.valueOf(v)) || "true".equalsIgnoreCase(String.valueOf(v)));
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }

    @Override
    public Object getPkValue() {
        if (type.isPlain()) {
            return values.get("id");
        }
        return get("id");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof DynamicObject && !((DynamicObject) v).getDynamicObjectType().isPlain()) {
                DynamicObject ref = (DynamicObject) v;
                v = ref.getPkValue() + (ref.containsProperty("number") ? "(" + ref.getString("number") + ")" : "");
            } else if (v instanceof Date) {
                v = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) v);
            } else if (v instanceof BigDecimal) {
                v = ((BigDecimal) v).stripTrailingZeros().toPlainString();
            }
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(e.getKey()).append('=').append(v);
        }
        return sb.append('}').toString();
    }
}
