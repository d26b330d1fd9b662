// Stand-in for the Cosmic class kd.bos.entity.property.DecimalProp: a decimal field (unset reads 0).
package kd.bos.entity.property;

import java.math.BigDecimal;

public class DecimalProp extends FieldProp {
    private int scale = 2;

    public DecimalProp() {
        super(BigDecimal.class);
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public Object getDefaultValue() {
        return BigDecimal.ZERO;
    }
}
