// Stand-in for the Cosmic class kd.bos.orm.ORM: turns a DataSet into plain DynamicObjects.
package kd.bos.orm;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class ORM {
    public static ORM create() {
        return new ORM();
    }

    public DynamicObjectCollection toPlainDynamicObjectCollection(DataSet dataSet) {
        DynamicObjectCollection rows = new DynamicObjectCollection(dataSet.rows().getDynamicObjectType(), null);
        rows.addAll(dataSet.rows());
        return rows;
    }
}
