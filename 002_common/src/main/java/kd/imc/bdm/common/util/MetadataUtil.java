/*
 * Reads entity metadata for callers in three ways: it checks whether an entity type exists, lists
 * the field keys the current ISV added to an entity, and describes an entity's fields as nested
 * maps. getFieldMap walks the main entity's properties and, through setFiledMap, recurses into
 * entry collections. Every field is written into one flat map keyed by property name.
 * getFormatByScale supplies the number pattern used for decimal fields.
 */
package kd.imc.bdm.common.util;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.TextProp;
import kd.bos.isv.ISVService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * @description: 实体元数据工具类
 */
public class MetadataUtil {

    private static final Log logger = LogFactory.getLog(MetadataUtil.class);

    /**
     * 判断名称标识对应的主体实体是否存在。
     *
     * @param entityId 实体编码
     */
    public static Boolean exists(String entityId) {
        // A blank id and any exception from the metadata cache both give false, so callers never
        // see an error from here.
        if (StringUtils.isEmpty(entityId)) {
            return Boolean.FALSE;
        }
        try {
            MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
            return mainEntityType == null ? false : true;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * @param entityId 实体编码
     * @return List
     * @description: 获取当前isv下的拓展字段编码
     */
    public static List<String> getIsvEntityItems(String entityId) {
        List<String> fieldList = new ArrayList<>(4);
        try {
            // 1.根据当前isv和实体，获取isv拓展字段
            String currentIsv = ISVService.getISVInfo().getId();
            String id = MetadataDao.getIdByNumber(entityId, MetaCategory.Entity);
            String sql = "select fnumber,fdata from T_META_ENTITYDESIGN T1 where fmasterid=? and fisv=? and fenabled='1' and ftype='2'";
            List<Map<String, Object>> list = DBUtils.query(DBRoute.meta.getRouteKey(), sql, new Object[]{id, currentIsv});
            String data;
            if (list == null || list.isEmpty()) {
                return fieldList;
            } else {
                // Only the first returned row is used; its FDATA column holds the design XML.
                data = (String) list.get(0).get("FDATA");
            }
            SAXReader reader = new SAXReader();
            // External general and parameter entities and external DTD loading are turned off
            // before the stored XML is parsed.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document documents = reader.read(new StringReader(data));
            Element entityMetadata = documents.getRootElement();
            Element items = entityMetadata.element("Items");
            List<Element> itemList = items.elements();
            // Each child of Items contributes the text of its Key element, except BillEntity
            // children, which are skipped.
            for (Element item : itemList) {
                if ("BillEntity".equals(item.getName())) {
                    continue;
                }
                fieldList.add(item.elementText("Key"));
            }
        } catch (Exception e) {
            // Any failure is only logged, so callers get whatever keys were collected before it,
            // which may be none.
            logger.info("获取扩展字段失败{},{}", entityId, e.getMessage());
        }
        return fieldList;
    }

    /**
     * @param entityId 实体编码
     * @return Map
     * @description: 根据实体编码获取该实体中的字段元数据
     */
    public static Map<String, Map<String, Object>> getFieldMap(String entityId) {
        // Returns an empty map when the cache has no such entity type.
        Map<String, Map<String, Object>> typeMap = new HashMap<>(16);
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityId);
        if (mainEntityType != null) {
            // 1.主单据属性
            DataEntityPropertyCollection mainPros = mainEntityType.getProperties();
            setFiledMap(mainPros, typeMap, mainEntityType);
        }
        return typeMap;
    }

    /**
     * Each property gets a map with fieldKey, fieldName when a display name exists, type-specific
     * keys and a null helpText, stored under its name. Entry fields go into the same flat map, so
     * an entry field that shares a name with a header field overwrites it.
     */
    private static void setFiledMap(DataEntityPropertyCollection propertyCollection, Map<String, Map<String, Object>> typeMap, MainEntityType mainEntityType) {

        for (IDataEntityProperty property : propertyCollection) {

            HashMap<String, Object> filedMap = new HashMap<>(8);
            String fieldKey = property.getName();

            //固定字段
            if ("id".equals(fieldKey) || "modifytime".equals(fieldKey)) {
                continue;
            }
            filedMap.put("fieldKey", property.getName());
            if (property.getDisplayName() != null) {
                filedMap.put("fieldName", property.getDisplayName().getLocaleValue());
            }
            if (property instanceof TextProp) {
                filedMap.put("required", ((TextProp) property).isMustInput());
                filedMap.put("fieldType", "input");
            } else if (property instanceof DateTimeProp) {
                DateTimeProp pop = (DateTimeProp) property;
                // createFilterFields is run before the filter control type is read, and the date
                // format is stored under bizControl.
                pop.createFilterFields(mainEntityType);
                DateFormat format = ((DateTimeProp) property).getDateFormat();
                filedMap.put("bizControl", format);
                filedMap.put("required", pop.isMustInput());
                filedMap.put("fieldType", pop.getFilterControlType());
            } else if (property instanceof DecimalProp) {
                DecimalProp decProp = (DecimalProp) property;
                filedMap.put("bizControl", new DecimalFormat(getFormatByScale(decProp.getScale())));
                filedMap.put("required", decProp.isMustInput());
                filedMap.put("fieldType", decProp.getFilterControlType());
            } else if (property instanceof EntryProp) {
                // An entry property itself gets only fieldKey, fieldName and helpText; the
                // properties of its item type are recursed into.
                EntryProp entryProp = (EntryProp) property;
                DynamicObjectType dynamicObjectType = entryProp.getDynamicCollectionItemPropertyType();
                if (dynamicObjectType != null) {
                    //单据体属性
                    DataEntityPropertyCollection properties = dynamicObjectType.getProperties();
                    setFiledMap(properties, typeMap, mainEntityType);
                }
            } else if (property instanceof LongProp) {
                LongProp longProp = ((LongProp) property);
                filedMap.put("isRefId", longProp.isRefId());
                filedMap.put("required", longProp.isMustInput());
                filedMap.put("fieldType", longProp.getFilterControlType());
                filedMap.put("fieldValue", longProp.getDefValue());

            } else if (property instanceof BasedataProp) {
                BasedataProp basedataProp = (BasedataProp) property;
                filedMap.put("required", basedataProp.isMustInput());
                filedMap.put("fieldType", "input");
                filedMap.put("fieldValue", basedataProp.getDefValue());
            } else if (property instanceof BooleanProp) {
                BooleanProp booleanProp = (BooleanProp) property;
                filedMap.put("required", booleanProp.isMustInput());
                filedMap.put("fieldType", "radio");
            } else if (property instanceof ComboProp) {
                ComboProp comboProp = (ComboProp) property;
                List<ValueMapItem> comboItems = comboProp.getComboItems();
                if (comboItems != null) {
                    // Maps each label in the current locale to its stored value, in combo order,
                    // leaving out items that have no name. When there are no combo items, neither
                    // fieldValue nor fieldType is set.
                    Map<String, String> items = new LinkedHashMap<>(8);
                    for (ValueMapItem item : comboItems) {
                        LocaleString local = item.getName();
                        if (local != null) {
                            items.put(local.getLocaleValue(), item.getValue());
                        }
                    }
                    filedMap.put("fieldValue", items);
                    filedMap.put("fieldType", "checkbox");
                    // Combos with value checking are shown as radio, all others as checkbox.
                    if (comboProp.isComboValueCheck()) {
                        filedMap.put("fieldType", "radio");
                    }
                }
            }
            filedMap.put("helpText", null);
            typeMap.put(property.getName(), filedMap);
        }
    }

    public static String getFormatByScale(int scale) {
        // Scale 0 or below gives "#####0"; any scale of 1 or more gives two decimals, so scale 4
        // still formats 3.14159 as "3.14".
        return scale < 1 ? "#####0" : "#####0.00";
    }
}
