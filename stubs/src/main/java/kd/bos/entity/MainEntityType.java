// Stand-in for the Cosmic class kd.bos.entity.MainEntityType: an entity read from the shipped metadata, with its entries.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.property.EntryProp;

public class MainEntityType extends EntityType {
    private String appId;
    /** the metadata JSON this type was read from (forms read their plug-ins, controls and operations from it) */
    private Map<String, Object> source;

    public MainEntityType(String name) {
        super(name);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Map<String, Object> getSource() {
        return source;
    }

    public void setSource(Map<String, Object> source) {
        this.source = source;
    }

    public Map<String, EntityType> getAllEntities() {
        Map<String, EntityType> map = new LinkedHashMap<>();
        map.put(getName(), this);
        for (IDataEntityProperty p : getProperties()) {
            if (p instanceof EntryProp) {
                map.put(p.getName(), (EntityType) ((EntryProp) p).getDynamicCollectionItemPropertyType());
            }
        }
        return map;
    }
}
