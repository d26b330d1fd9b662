// Stand-in for the Cosmic class kd.bos.form.control.FilterGrid: a filter-scheme grid over an entity's fields; its state holds the condition entered.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.filter.FilterCondition;

public class FilterGrid extends Control {
    private String entityNumber;
    private List<String> filterFieldKeys = new ArrayList<>();
    private final FilterGridState filterGridState = new FilterGridState();

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public void setFilterFieldKeys(List<String> filterFieldKeys) {
        this.filterFieldKeys = filterFieldKeys;
    }

    public FilterGridState getFilterGridState() {
        return filterGridState;
    }

    public static class FilterGridState {
        private FilterCondition filterCondition;

        public FilterCondition getFilterCondition() {
            return filterCondition;
        }

    }
}
