// Stand-in for the Cosmic class kd.bos.entity.property.IntegerProp: a Integer field.
package kd.bos.entity.property;

public class IntegerProp extends FieldProp {
    public IntegerProp() {
        super(Integer.class);
    }

    @Override
    public Object getDefaultValue() {
        return 0;
    }
}
