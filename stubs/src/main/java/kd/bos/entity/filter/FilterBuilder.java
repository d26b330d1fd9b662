// Stand-in for the Cosmic class kd.bos.entity.filter.FilterBuilder: turns a filter condition into a QFilter (rows joined by and; "in"/"not in" take all values, other operators the first).
package kd.bos.entity.filter;

import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

public class FilterBuilder {
    private final FilterCondition condition;
    private QFilter qFilter;

    public FilterBuilder(MainEntityType entityType, FilterCondition condition) {
        // entityType is ignored here, unlike Cosmic, which resolves the field names through it.
        this.condition = condition;
    }

    public void buildFilter() {
        qFilter = null;
        for (FilterRow row : condition.getFilterRow()) {
            String op = row.getCompareType();
            Object value = op.contains("in") ? row.getValue() : row.getValue().isEmpty() ? null : row.getValue().get(0);
            QFilter f = new QFilter(row.getFieldName(), op, value);
            qFilter = qFilter == null ? f : qFilter.and(f);
        }
    }

    public QFilter getQFilter() {
        return qFilter;
    }
}
