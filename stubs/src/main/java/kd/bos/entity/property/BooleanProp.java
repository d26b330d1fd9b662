// Stand-in for the Cosmic class kd.bos.entity.property.BooleanProp: a Boolean field.
package kd.bos.entity.property;

public class BooleanProp extends FieldProp {
    public BooleanProp() {
        super(Boolean.class);
    }

    @Override
    public Object getDefaultValue() {
        return Boolean.FALSE;
    }
}
