// Stand-in for the Cosmic class kd.bos.entity.property.LongProp: a Long field.
package kd.bos.entity.property;

public class LongProp extends FieldProp {
    public LongProp() {
        super(Long.class);
    }

    @Override
    public Object getDefaultValue() {
        return 0L;
    }

    /** a plain long field, not the id of a reference */
    public boolean isRefId() {
        return false;
    }
}
