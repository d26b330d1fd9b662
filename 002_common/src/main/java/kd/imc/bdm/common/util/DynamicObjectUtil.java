/*
 * Converts platform DynamicObject records into plain Java values: long keys, property maps and
 * annotated beans. dynamicObjectToMap and dynamicObject2Bean both walk a record's properties,
 * replace referenced records by their primary key and recurse into entry collections. The bean
 * path finds fields through BeanFieldAnnotation and checks that the property exists with
 * hasProperty. It then coerces each value with convert, which relies on DateUtils and
 * BigDecimalUtil.
 */
package kd.imc.bdm.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * DynamicObject 相关工具
 */
public class DynamicObjectUtil {

    private static final Log LOGGER = LogFactory.getLog(DynamicObjectUtil.class);

    /**
     * 取基础资料/主键的 long 值，为空返回 0
     */
    public static long getDynamicObjectLongValue(Object obj) {
        // Null, blank or non-numeric text returns 0, so 0 also means "no value". A referenced
        // record is unwrapped to its primary key and resolved again. Numbers are truncated by
        // longValue, so 12.9 gives 12.
        if (obj == null) {
            return 0L;
        }
        if (obj instanceof DynamicObject) {
            return getDynamicObjectLongValue(((DynamicObject) obj).getPkValue());
        }
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        String value = obj.toString().trim();
        if (value.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 判断对象是否含有该字段
     */
    public static boolean checkDynamicObjectHasField(DynamicObject obj, String field) {
        // Only top-level properties of the record's type are checked, so entry field names or
        // dotted paths return false.
        return obj != null && obj.getDataEntityType().getProperties().containsKey(field);
    }

    /**
     * 转为 map：基础资料取主键；withEntry 为 true 时分录转为 map 列表，否则忽略分录
     */
    public static Map<String, Object> dynamicObjectToMap(DynamicObject obj, boolean withEntry) {
        Map<String, Object> map = new HashMap<>(16);
        if (obj == null) {
            return map;
        }
        for (IDataEntityProperty property : obj.getDataEntityType().getProperties()) {
            String name = property.getName();
            Object value = obj.get(name);
            // Entry collections are dropped completely when withEntry is false; otherwise each row
            // becomes its own map, recursively.
            if (value instanceof DynamicObjectCollection) {
                if (withEntry) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (DynamicObject row : (DynamicObjectCollection) value) {
                        rows.add(dynamicObjectToMap(row, true));
                    }
                    map.put(name, rows);
                }
            } else if (value instanceof DynamicObject) {
                // A referenced record collapses to its primary key, so none of its own fields
                // appear in the map.
                map.put(name, ((DynamicObject) value).getPkValue());
            } else {
                map.put(name, value);
            }
        }
        return map;
    }

    /**
     * 按 {@link BeanFieldAnnotation} 将单据数据转为实体
     */
    public static <T> T dynamicObject2Bean(Class<T> clazz, DynamicObject obj) {
        if (obj == null) {
            return null;
        }
        T bean;
        try {
            // The class needs an accessible no-argument constructor; a failure becomes an
            // IllegalArgumentException carrying the class name.
            bean = clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
        // Walks up the class hierarchy so that annotated fields inherited from superclasses are
        // filled too; subclass fields are visited first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BeanFieldAnnotation annotation = field.getAnnotation(BeanFieldAnnotation.class);
                if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String key = annotation.dynamicFiled();
                // For a dotted key, only the part before the first dot is checked. Fields with an
                // empty key or a missing property keep their default value.
                if (key.isEmpty() || !hasProperty(obj, key)) {
                    continue;
                }
                try {
                    Object value = obj.get(key);
                    field.setAccessible(true);
                    if (value instanceof DynamicObjectCollection) {
                        // A collection is mapped only when the annotation names an element class
                        // and the field is a List; each row is then converted recursively with
                        // that class. In every other collection case the field is left untouched.
                        if (annotation.classType() != Object.class && List.class.isAssignableFrom(field.getType())) {
                            List<Object> list = new ArrayList<>();
                            for (DynamicObject row : (DynamicObjectCollection) value) {
                                list.add(dynamicObject2Bean(annotation.classType(), row));
                            }
                            field.set(bean, list);
                        }
                        continue;
                    }
                    Object converted = convert(value, field.getType(), annotation.scale());
                    // A null result is not written into a primitive field, so the field keeps its
                    // default instead of failing on set.
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(bean, converted);
                    }
                } catch (Exception e) {
                    // A conversion or assignment error is logged for that field alone, and the
                    // remaining fields are still filled.
                    LOGGER.info("dynamicObject2Bean 字段转换失败:" + key, e);
                }
            }
        }
        return bean;
    }

    private static boolean hasProperty(DynamicObject obj, String key) {
        // dot > 0 means a key that starts with '.' is checked whole.
        int dot = key.indexOf('.');
        return obj.getDataEntityType().getProperties().containsKey(dot > 0 ? key.substring(0, dot) : key);
    }

    private static Object convert(Object value, Class<?> type, int scale) {
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value == null) {
            return null;
        }
        // BigDecimal is kept out of the pass-through so that a BigDecimal target still gets the
        // scale rounding below.
        if (type.isInstance(value) && !(value instanceof BigDecimal)) {
            return value;
        }
        if (type == String.class) {
            if (value instanceof BigDecimal) {
                BigDecimal decimal = (BigDecimal) value;
                if (scale >= 0) {
                    // A negative scale means no rounding; with scale 2 and HALF_UP, 1.005 becomes
                    // 1.01.
                    decimal = decimal.setScale(scale, RoundingMode.HALF_UP);
                }
                return decimal.toPlainString();
            }
            if (value instanceof Date) {
                // Dates become text in yyyy-MM-dd HH:mm:ss form, not the date-only default of
                // DateUtils.format.
                return DateUtils.format((Date) value, DateUtils.YYYY_MM_DD_HH_MM_SS);
            }
            return value.toString();
        }
        if (type == BigDecimal.class) {
            BigDecimal decimal = BigDecimalUtil.transDecimal(value);
            return scale >= 0 ? decimal.setScale(scale, RoundingMode.HALF_UP) : decimal;
        }
        if (type == Long.class || type == long.class) {
            // Non-numeric text becomes 0 here rather than failing.
            return getDynamicObjectLongValue(value);
        }
        if (type == Integer.class || type == int.class) {
            // intValue drops any fraction of the BigDecimal.
            return BigDecimalUtil.transDecimal(value).intValue();
        }
        if (type == Boolean.class || type == boolean.class) {
            // Only "1", or "true" in any case, gives true; every other non-Boolean value gives
            // false.
            return value instanceof Boolean ? value : "1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString());
        }
        if (type == Date.class) {
            // Text goes through DateUtils.handleDate, which yields null for formats it does not
            // recognise.
            return value instanceof Date ? value : DateUtils.handleDate(value.toString());
        }
        // Other target types receive the raw value; an incompatible one fails at field.set, and
        // the caller logs it.
        return value;
    }
}
