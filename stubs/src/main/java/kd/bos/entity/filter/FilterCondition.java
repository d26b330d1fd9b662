// Stand-in for the Cosmic class kd.bos.entity.filter.FilterCondition: the rows of a filter scheme (all must hold).
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterCondition {
    private List<FilterRow> filterRow = new ArrayList<>();

    public List<FilterRow> getFilterRow() {
        return filterRow;
    }
}
