// Stand-in for the Cosmic class kd.bos.entity.property.ComboProp: a text field with fixed items.
package kd.bos.entity.property;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.ValueMapItem;

public class ComboProp extends TextProp {
    private final List<ValueMapItem> comboItems = new ArrayList<>();

    public List<ValueMapItem> getComboItems() {
        return comboItems;
    }

    /** the value must be one of the items */
    public boolean isComboValueCheck() {
        return true;
    }
}
