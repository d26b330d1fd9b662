// Stand-in for the Cosmic interface kd.bos.algo.GroupbyDataSet: groups the rows of a DataSet and sums fields per group.
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class GroupbyDataSet {
    private final DynamicObjectCollection rows;
    private final String[] keys;
    private final List<String> sums = new ArrayList<>();

    GroupbyDataSet(DynamicObjectCollection rows, String[] keys) {
        this.rows = rows;
        this.keys = keys == null ? new String[0] : keys;
    }

    public GroupbyDataSet sum(String field) {
        sums.add(field);
        return this;
    }

    /**
     * In this stub grouping runs in memory over the rows held: groups keep the order in which
     * their keys first appear, and null values are summed as zero.
     */
    public DataSet finish() {
        Map<List<Object>, DynamicObject> groups = new LinkedHashMap<>();
        for (DynamicObject row : rows) {
            List<Object> key = new ArrayList<>();
            for (String k : keys) {
                key.add(row.get(k));
            }
            DynamicObject group = groups.get(key);
            if (group == null) {
                group = new DynamicObject(rows.getDynamicObjectType());
                for (String k : keys) {
                    group.set(k, row.get(k));
                }
                for (String s : sums) {
                    group.set(s, BigDecimal.ZERO);
                }
                groups.put(key, group);
            }
            for (String s : sums) {
                BigDecimal v = row.getBigDecimal(s);
                group.set(s, group.getBigDecimal(s).add(v == null ? BigDecimal.ZERO : v));
            }
        }
        DynamicObjectCollection result = new DynamicObjectCollection(rows.getDynamicObjectType(), null);
        result.addAll(groups.values());
        return new DataSet(result);
    }
}
