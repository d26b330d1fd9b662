// Stand-in for the Cosmic class kd.bos.entity.filter.FilterRow: one row of a filter condition (field, compare operator as QFilter writes it, values).
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterRow {
    private String fieldName;
    private String compareType;
    private List<Object> value = new ArrayList<>();

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getCompareType() {
        return compareType;
    }

    public List<Object> getValue() {
        return value;
    }

    public void setValue(List<Object> value) {
        this.value = value;
    }
}
