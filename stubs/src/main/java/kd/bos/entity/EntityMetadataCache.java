// Stand-in for the Cosmic class kd.bos.entity.EntityMetadataCache: reads entity metadata from metadata/<entity>.json on the classpath.
package kd.bos.entity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.IOUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.TextProp;

public class EntityMetadataCache {
    private static final Map<String, MainEntityType> CACHE = new ConcurrentHashMap<>();

    public static MainEntityType getDataEntityType(String entityName) {
        MainEntityType type = CACHE.get(entityName);
        if (type == null) {
            type = read(entityName);
            CACHE.put(entityName, type);
        }
        return type;
    }

    public static boolean exists(String entityName) {
        return CACHE.containsKey(entityName) || EntityMetadataCache.class.getClassLoader().getResource(path(entityName)) != null;
    }

    private static String path(String entityName) {
        return "metadata/" + entityName + ".json";
    }

    private static MainEntityType read(String entityName) {
        try (InputStream in = EntityMetadataCache.class.getClassLoader().getResourceAsStream(path(entityName))) {
            if (in == null) {
                throw new IllegalArgumentException("实体元数据不存在: " + entityName);
            }
            JSONObject json = JSON.parseObject(IOUtils.toString(in, StandardCharsets.UTF_8));
            if (json.containsKey("base")) { // an entity made on another one (a backup table): the base's fields, then its own
                JSONObject fields = new JSONObject(true);
                fields.putAll((JSONObject) getDataEntityType(json.getString("base")).getSource().get("fields"));
                fields.putAll(json.getJSONObject("fields"));
                json.put("fields", fields);
            }
            MainEntityType type = new MainEntityType(entityName);
            type.setSource(json);
            type.setAppId(json.containsKey("app") ? json.getString("app") : entityName.split("_")[0]);
            type.setDisplayName(new LocaleString(json.getString("name") == null ? entityName : json.getString("name")));
            fill(type, json.getJSONObject("fields"));
            return type;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(DynamicObjectType type, JSONObject fields) {
        if (!fields.containsKey("id")) {
            type.getProperties().add(prop("id", "long", null));
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object def = e.getValue();
            JSONObject obj = def instanceof JSONObject ? (JSONObject) def : null;
            String kind = obj == null ? String.valueOf(def) : obj.getString("type");
            FieldProp prop = prop(e.getKey(), kind, obj);
            if (obj != null && obj.getString("name") != null) {
                prop.setDisplayName(new LocaleString(obj.getString("name")));
            }
            if (obj != null) {
                prop.setMustInput(obj.getBooleanValue("required"));
            }
            type.getProperties().add(prop);
        }
    }

    private static FieldProp prop(String name, String kind, JSONObject def) {
        FieldProp prop;
        switch (kind) {
            case "text":
                prop = new TextProp();
                break;
            case "long":
                prop = new LongProp();
                break;
            case "integer":
                prop = new IntegerProp();
                break;
            case "decimal":
                DecimalProp decimal = new DecimalProp();
                if (def != null && def.containsKey("scale")) {
                    decimal.setScale(def.getIntValue("scale"));
                }
                prop = decimal;
                break;
            case "boolean":
                prop = new BooleanProp();
                break;
            case "date":
                DateTimeProp date = new DateTimeProp();
                if (def != null && def.containsKey("format")) {
                    date.setFormat(def.getString("format"));
                }
                prop = date;
                break;
            case "combo":
                ComboProp combo = new ComboProp();
                JSONObject items = def == null ? null : def.getJSONObject("items");
                if (items != null) {
                    for (Map.Entry<String, Object> item : items.entrySet()) {
                        combo.getComboItems().add(new ValueMapItem(item.getKey(), String.valueOf(item.getValue())));
                    }
                }
                prop = combo;
                break;
            case "ref":
                BasedataProp ref = new BasedataProp();
                ref.setBaseEntityId(def == null ? null : def.getString("entity"));
                prop = ref;
                break;
            case "entry":
                EntryProp entry = new EntryProp();
                EntityType itemType = new EntityType(name);
                fill(itemType, def.getJSONObject("fields"));
                if (!def.getJSONObject("fields").containsKey("seq")) {
                    itemType.getProperties().add(prop("seq", "integer", null));
                }
                entry.setItemType(itemType);
                prop = entry;
                break;
            default:
                throw new IllegalArgumentException("未知的字段类型: " + name + " " + kind);
        }
        prop.setName(name);
        return prop;
    }
}
