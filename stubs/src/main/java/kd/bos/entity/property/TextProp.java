// Stand-in for the Cosmic class kd.bos.entity.property.TextProp: a String field.
package kd.bos.entity.property;

public class TextProp extends FieldProp {
    public TextProp() {
        super(String.class);
    }

    @Override
    public Object getDefaultValue() {
        return "";
    }
}
