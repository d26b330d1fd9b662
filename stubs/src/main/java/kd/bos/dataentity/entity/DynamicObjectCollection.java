// Stand-in for the Cosmic class kd.bos.dataentity.entity.DynamicObjectCollection: the rows of an entry or of a query.
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.Collection;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    private final DynamicObjectType type;
    private final Object parent;

    public DynamicObjectCollection() {
        this(DynamicObjectType.plain("plain"), null);
    }

    public DynamicObjectCollection(DynamicObjectType type, Object parent) {
        this.type = type;
        this.parent = parent;
    }

    public DynamicObjectCollection(DynamicObjectType type, Object parent, Collection<DynamicObject> rows) {
        this(type, parent);
        addAll(rows);
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(type);
        // On a non-plain type that has no seq property, this set throws, so this stub's addNew
        // needs that property.
        row.set("seq", size() + 1);
        add(row);
        return row;
    }
}
