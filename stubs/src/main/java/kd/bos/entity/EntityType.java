// Stand-in for the Cosmic class kd.bos.entity.EntityType: the type of an entity or of one of its entries.
package kd.bos.entity;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class EntityType extends DynamicObjectType {
    public EntityType(String name) {
        super(name);
    }
}
