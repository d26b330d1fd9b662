// Stand-in for the Cosmic class kd.bos.entity.datamodel.ListSelectedRowCollection: the selected rows of a list, by primary key.
package kd.bos.entity.datamodel;

import java.util.ArrayList;
import java.util.List;

public class ListSelectedRowCollection extends ArrayList<Object> {
    public ListSelectedRowCollection(List<Object> pks) {
        super(pks);
    }

    public Object[] getPrimaryKeyValues() {
        return toArray();
    }
}
