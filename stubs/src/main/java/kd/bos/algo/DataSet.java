// Stand-in for the Cosmic interface kd.bos.algo.DataSet: rows of a query, iterated once, with group-by sums.
package kd.bos.algo;

import java.util.Iterator;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class DataSet implements Iterable<Row>, Iterator<Row>, AutoCloseable {
    private final DynamicObjectCollection rows;
    private int next;

    public DataSet(DynamicObjectCollection rows) {
        this.rows = rows;
    }

    public DynamicObjectCollection rows() {
        return rows;
    }

    public GroupbyDataSet groupBy(String... fields) {
        return new GroupbyDataSet(rows, fields);
    }

    @Override
    public Iterator<Row> iterator() {
        return this;
    }

    @Override
    public boolean hasNext() {
        return next < rows.size();
    }

    @Override
    public Row next() {
        DynamicObject row = rows.get(next++);
        return new Row(row);
    }

    @Override
    public void close() {
        next = rows.size();
    }
}
