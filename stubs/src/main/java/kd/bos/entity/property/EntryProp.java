// Stand-in for the Cosmic class kd.bos.entity.property.EntryProp: an entry (rows of sub-objects) of an entity.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class EntryProp extends FieldProp {
    private DynamicObjectType itemType;

    public EntryProp() {
        super(DynamicObjectCollection.class);
    }

    public DynamicObjectType getDynamicCollectionItemPropertyType() {
        return itemType;
    }

    public void setItemType(DynamicObjectType itemType) {
        this.itemType = itemType;
    }
}
