// Stand-in for the Cosmic class kd.bos.entity.ValueMapItem: one item of a combo field.
package kd.bos.entity;

import kd.bos.dataentity.entity.LocaleString;

public class ValueMapItem {
    private final String value;
    private final LocaleString name;

    public ValueMapItem(String value, String name) {
        this.value = value;
        this.name = new LocaleString(name);
    }

    public String getValue() {
        return value;
    }

    public LocaleString getName() {
        return name;
    }
}
