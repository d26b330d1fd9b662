// Part of the Cosmic stand-in: selects, filters and orders the rows of the in-memory database.
package kd.bos.orm.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.query.QFilter;

public class Query {
    /** the typed rows of an entity that match the filters, ordered and cut to top (top <= 0: all) */
    public static List<DynamicObject> load(String entity, QFilter[] filters, String orderBy, int top) {
        List<DynamicObject> list = new ArrayList<>();
        for (DynamicObject obj : MemoryStore.all(entity)) {
            if (QFilter.matches(filters, obj)) {
                list.add(obj);
            }
        }
        sort(list, orderBy);
        return top > 0 && list.size() > top ? new ArrayList<>(list.subList(0, top)) : list;
    }

    /** plain rows holding the selected fields ("a.b", "a.b as c", "a.b c"); an entry field gives a row per entry row */
    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters, String orderBy, int top) {
        String[][] select = parse(entity, fields);
        String entry = null;
        for (String[] col : select) {
            int dot = col[0].indexOf('.');
            String head = dot < 0 ? col[0] : col[0].substring(0, dot);
            if (EntityMetadataCache.getDataEntityType(entity).getProperty(head) instanceof EntryProp) {
                entry = head;
            }
        }
        DynamicObjectType type = DynamicObjectType.plain(entity);
        for (String[] col : select) { // a query result's type has the selected columns as its properties
            kd.bos.entity.property.FieldProp p = new kd.bos.entity.property.FieldProp(Object.class);
            p.setName(col[1]);
            type.getProperties().add(p);
        }
        List<DynamicObject> rows = new ArrayList<>();
        for (DynamicObject obj : MemoryStore.all(entity)) {
            List<DynamicObject> entryRows = new ArrayList<>();
            if (entry == null) {
                entryRows.add(null);
            } else {
                entryRows.addAll(obj.getDynamicObjectCollection(entry));
            }
            for (DynamicObject entryRow : entryRows) {
                if (!QFilter.matches(filters, obj, entry, entryRow)) {
                    continue;
                }
                DynamicObject row = new DynamicObject(type);
                for (String[] col : select) {
                    List<Object> v = QFilter.values(obj, col[0], entry, entryRow);
                    Object value = v.isEmpty() ? null : v.get(0);
                    row.set(col[1], value);
                }
                rows.add(row);
            }
        }
        sort(rows, orderBy);
        DynamicObjectCollection result = new DynamicObjectCollection(type, null);
        result.addAll(top > 0 && rows.size() > top ? rows.subList(0, top) : rows);
        return result;
    }

    private static String[][] parse(String entity, String fields) {
        List<String[]> cols = new ArrayList<>();
        if (fields == null || fields.trim().isEmpty() || "*".equals(fields.trim())) {
            fields = "id";
        }
        for (String f : fields.split(",")) {
            String[] parts = f.trim().split("\\s+(?i:as\\s+)?");
            if (parts[0].isEmpty()) {
                continue;
            }
            cols.add(new String[] {parts[0], parts.length > 1 ? parts[parts.length - 1] : parts[0]});
        }
        return cols.toArray(new String[0][]);
    }

    static void sort(List<DynamicObject> list, String orderBy) {
        if (orderBy == null || orderBy.trim().isEmpty()) {
            return;
        }
        Comparator<DynamicObject> comparator = null;
        for (String part : orderBy.split(",")) {
            String[] words = part.trim().split("\\s+");
            String field = words[0];
            boolean desc = words.length > 1 && "desc".equalsIgnoreCase(words[1]);
            Comparator<DynamicObject> c = (a, b) -> compare(first(a, field), first(b, field));
            if (desc) {
                c = c.reversed();
            }
            comparator = comparator == null ? c : comparator.thenComparing(c);
        }
        list.sort(comparator);
    }

    private static Object first(DynamicObject obj, String field) {
        List<Object> v = QFilter.values(obj, field, null, null);
        return v.isEmpty() ? null : v.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(String.valueOf(a)).compareTo(new BigDecimal(String.valueOf(b)));
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
