// Stand-in for the Cosmic class kd.bos.entity.property.FieldProp: the base of the field properties read from metadata.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public class FieldProp implements IDataEntityProperty {
    private String name;
    private LocaleString displayName;
    private boolean mustInput;
    private final Class<?> propertyType;

    public FieldProp(Class<?> propertyType) {
        this.propertyType = propertyType;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public LocaleString getDisplayName() {
        return displayName == null ? new LocaleString(name) : displayName;
    }

    public void setDisplayName(LocaleString displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getAlias() {
        // Always "f" plus the key here; Cosmic gives the column name set in the entity's metadata.
        return "f" + name;
    }

    @Override
    public Class<?> getPropertyType() {
        return propertyType;
    }

    public boolean isMustInput() {
        return mustInput;
    }

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

    /** the value an unset field reads as */
    public Object getDefaultValue() {
        return null;
    }

    /** the value shown as the field's default */
    public Object getDefValue() {
        return getDefaultValue();
    }

    /** the filter control the field gets: date, number or text */
    public String getFilterControlType() {
        return propertyType == java.util.Date.class ? "date" : Number.class.isAssignableFrom(propertyType) ? "number" : "text";
    }
}
