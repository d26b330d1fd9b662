// Stand-in for the Cosmic class kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType: a named set of properties.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class DynamicObjectType {
    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();
    private LocaleString displayName;
    /** a plain type (query results) accepts any property name */
    private boolean plain;

    public DynamicObjectType(String name) {
        this.name = name;
    }

    /**
     * In this stub plain types declare no properties, and DynamicObject stores any name on them as
     * it is given.
     */
    public static DynamicObjectType plain(String name) {
        DynamicObjectType type = new DynamicObjectType(name);
        type.plain = true;
        return type;
    }

    public String getName() {
        return name;
    }

    public DataEntityPropertyCollection getProperties() {
        return properties;
    }

    public IDataEntityProperty getProperty(String name) {
        return properties.get(name);
    }

    public boolean isPlain() {
        return plain;
    }

    public LocaleString getDisplayName() {
        return displayName == null ? new LocaleString(name) : displayName;
    }

    public void setDisplayName(LocaleString displayName) {
        this.displayName = displayName;
    }

    public String getAlias() {
        return "t_" + name;
    }
}
