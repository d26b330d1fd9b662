// Stand-in for the Cosmic class kd.bos.entity.property.BasedataProp: a reference to a row of another entity.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObject;

public class BasedataProp extends FieldProp {
    private String baseEntityId;

    public BasedataProp() {
        super(DynamicObject.class);
    }

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }
}
