// Stand-in for the Cosmic class kd.bos.orm.query.QFilter: a filter condition, evaluated in memory against DynamicObjects.
package kd.bos.orm.query;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.property.EntryProp;

public class QFilter implements Serializable {
    private final String property;
    private final String cp;
    private final Object value;
    /** the conditions joined to this one, left to right: "and"/"or" with the filter */
    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp == null ? "=" : cp.trim().toLowerCase();
        this.value = value;
    }

    public static QFilter isNotNull(String property) {
        return new QFilter(property, QCP.is_notnull, null);
    }

    public static QFilter and(QFilter... filters) {
        QFilter first = filters[0];
        for (int i = 1; i < filters.length; i++) {
            first = first.and(filters[i]);
        }
        return first;
    }

    public QFilter and(QFilter filter) {
        if (filter != null) {
            nests.add(new Object[] {"and", filter});
        }
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        if (filter != null) {
            nests.add(new Object[] {"or", filter});
        }
        return this;
    }

    public QFilter or(String property, String cp, Object value) {
        return or(new QFilter(property, cp, value));
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(property + " " + cp + " " + value);
        for (Object[] nest : nests) {
            sb.insert(0, "(").append(") ").append(nest[0]).append(" (").append(nest[1]).append(')');
        }
        return sb.toString();
    }

    /** whether all the filters hold for the object */
    public static boolean matches(QFilter[] filters, DynamicObject obj) {
        return matches(filters, obj, null, null);
    }

    /** the same, with the entry rows of {@code entry} narrowed to {@code row} */
    public static boolean matches(QFilter[] filters, DynamicObject obj, String entry, DynamicObject row) {
        if (filters != null) {
            for (QFilter f : filters) {
                if (f != null && !f.test(obj, entry, row)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean test(DynamicObject obj, String entry, DynamicObject row) {
        boolean result = testSelf(obj, entry, row);
        for (Object[] nest : nests) {
            boolean next = ((QFilter) nest[1]).test(obj, entry, row);
            result = "and".equals(nest[0]) ? result && next : result || next;
        }
        return result;
    }

    private boolean testSelf(DynamicObject obj, String entry, DynamicObject row) {
        if ("1".equals(property) && value != null) {
            return "1".equals(String.valueOf(value)) == "=".equals(cp);
        }
        List<Object> values = values(obj, property, entry, row);
        if (values.isEmpty()) {
            values = Collections.singletonList(null);
        }
        boolean negative = cp.equals("!=") || cp.equals("<>") || cp.equals("not in") || cp.equals("not like");
        for (Object v : values) {
            if (compare(v)) { // a negative operator holds when no value matches
                return !negative;
            }
        }
        return negative;
    }

    /** the values of a dotted path: references are followed, entries give one value a row */
    public static List<Object> values(DynamicObject obj, String path, String entry, DynamicObject row) {
        List<Object> out = new ArrayList<>();
        collect(obj, path.trim(), entry, row, out);
        return out;
    }

    private static void collect(DynamicObject obj, String path, String entry, DynamicObject row, List<Object> out) {
        if (obj == null) {
            out.add(null);
            return;
        }
        int dot = path.indexOf('.');
        String head = dot < 0 ? path : path.substring(0, dot);
        if (obj.getDynamicObjectType().isPlain() || dot < 0) {
            if (obj.getDynamicObjectType().isPlain() && obj.containsProperty(path)) {
                out.add(obj.get(path));
                return;
            }
            if (dot < 0) {
                Object v = obj.get(path);
                out.add(v instanceof DynamicObject ? ((DynamicObject) v).getPkValue() : v);
                return;
            }
        }
        IDataEntityProperty p = obj.getDynamicObjectType().getProperty(head);
        String rest = path.substring(dot + 1);
        if (p instanceof EntryProp) {
            if (head.equals(entry) && row != null) {
                collect(row, rest, null, null, out);
                return;
            }
            DynamicObjectCollection rows = obj.getDynamicObjectCollection(head);
            for (DynamicObject r : rows) {
                collect(r, rest, null, null, out);
            }
            return;
        }
        if ("id".equals(rest) && obj.get(head) == null) {
            out.add(null);
            return;
        }
        collect(obj.getDynamicObject(head), rest, null, null, out);
    }

    private boolean compare(Object v) {
        switch (cp) {
            case "=":
            case "!=":
            case "<>":
                return same(v, value);
            case "in":
            case "not in":
                for (Object item : items(value)) {
                    if (same(v, item)) {
                        return true;
                    }
                }
                return false;
            case "like":
            case "not like":
                return v != null && like(String.valueOf(v), String.valueOf(value));
            case "is null":
                return isNullValue(v);
            case "is not null":
                return !isNullValue(v);
            case ">":
                return v != null && order(v, value) > 0;
            case ">=":
                return v != null && order(v, value) >= 0;
            case "<":
                return v != null && order(v, value) < 0;
            case "<=":
                return v != null && order(v, value) <= 0;
            default:
                throw new UnsupportedOperationException("QFilter operator " + cp);
        }
    }

    private static boolean isNullValue(Object v) {
        return v == null || (v instanceof String && ((String) v).trim().isEmpty());
    }

    private static List<Object> items(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    private static boolean like(String text, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
    }

    private static Object plain(Object v) {
        if (v instanceof DynamicObject) {
            return ((DynamicObject) v).getPkValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? "1" : "0";
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        return v;
    }

    private static BigDecimal number(Object v) {
        if (v instanceof BigDecimal) {
            return (BigDecimal) v;
        }
        if (v instanceof Number) {
            return new BigDecimal(String.valueOf(v));
        }
        try {
            return v == null ? null : new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean same(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return isNullValue(a) && isNullValue(b);
        }
        if (a instanceof Number || b instanceof Number) {
            BigDecimal x = number(a);
            BigDecimal y = number(b);
            if (x != null && y != null) {
                return x.compareTo(y) == 0;
            }
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static int order(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
