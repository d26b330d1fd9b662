/*
 * Builds comma-separated field lists from cached entity metadata, in the form a load call takes as
 * its select list.
 */
package kd.imc.bdm.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.EntryProp;

/**
 * 实体属性工具
 */
public class PropertieUtil {

    /**
     * 实体的全部表头字段，逗号分隔
     */
    public static String getAllPropertiesSplitByComma(String entityNumber) {
        return getAllPropertiesSplitByComma(entityNumber, false);
    }

    /**
     * 实体的全部字段，逗号分隔；withEntry 为 true 时包含分录字段（分录标识.字段）
     */
    public static String getAllPropertiesSplitByComma(String entityNumber, boolean withEntry) {
        List<String> fields = new ArrayList<>();
        DynamicObjectType type = EntityMetadataCache.getDataEntityType(entityNumber);
        for (IDataEntityProperty property : type.getProperties()) {
            // An entry property never appears under its own name. With withEntry it expands to
            // entry.field for each row field, so entry e with fields a and b adds e.a and e.b.
            if (property instanceof EntryProp) {
                if (withEntry) {
                    DynamicObjectType entryType = ((EntryProp) property).getDynamicCollectionItemPropertyType();
                    for (IDataEntityProperty entryProperty : entryType.getProperties()) {
                        fields.add(property.getName() + '.' + entryProperty.getName());
                    }
                }
            } else {
                fields.add(property.getName());
            }
        }
        // An entity with no collected fields yields an empty string.
        return String.join(",", fields);
    }
}
