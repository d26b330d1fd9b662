/*
 * Reads key/value settings of one configuration type from invsm_param_configuration through a
 * cache. getValue(configType) first tries the cached JSON map and falls back to putCache. putCache
 * queries every row of the type, stores the map as JSON for five hours and returns it. The other
 * getValue overloads resolve through it. removeCache drops an entry, so the next read reloads from
 * the database.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.enums.CacheKeyEnum;

/**
 * 参数配置（invsm_param_configuration）读取工具
 * 同一配置类型的 key/value 以 JSON 缓存在配置类型下
 */
public class ImcConfigUtil {

    private static final String ENTITY = "invsm_param_configuration";

    /**
     * 缓存时间（秒）
     */
    private static final int CACHE_TIME = 5 * 60 * 60;

    /**
     * 获取配置类型下的所有配置 key->value，不存在时返回空 map
     */
    public static Map<String, String> getValue(String configType) {
        String cacheValue = CacheHelper.get(configType);
        if (StringUtils.isNotBlank(cacheValue)) {
            try {
                // A new HashMap is parsed on every cache hit, so callers can change the returned
                // map without touching the cache.
                return JSON.parseObject(cacheValue, new TypeReference<HashMap<String, String>>() {
                });
            } catch (Exception e) {
                // Cached text that cannot be parsed is evicted, and the database is queried
                // instead.
                CacheHelper.remove(configType);
            }
        }
        // A type with no rows is cached as {}, which is not blank, so the empty map is served from
        // the cache until it expires.
        return putCache(configType);
    }

    /**
     * 获取单个配置值
     */
    public static String getValue(String configType, String configKey) {
        // Returns null when the key is absent.
        return getValue(configType).get(configKey);
    }

    /**
     * 按配置枚举取值
     */
    public static String getValue(CacheKeyEnum cacheKey) {
        return getValue(cacheKey.getConfigType(), cacheKey.getConfigKey());
    }

    /**
     * 从配置 map 中取值，key 无值时取备用 key
     */
    public static String getValue(Map<String, String> configMap, String key, String otherKey) {
        if (configMap == null) {
            return null;
        }
        String value = configMap.get(key);
        // A blank value, not only a missing one, falls through to otherKey; the fallback may
        // itself be null.
        if (StringUtils.isBlank(value)) {
            value = configMap.get(otherKey);
        }
        return value;
    }

    /**
     * 从数据库重新加载配置类型并放入缓存
     */
    public static Map<String, String> putCache(String configType) {
        Map<String, String> map = new HashMap<>(8);
        DynamicObjectCollection rows = QueryServiceHelper.query(ENTITY, "config_key,config_value",
                new QFilter("config_type", "=", configType).toArray());
        for (DynamicObject row : rows) {
            // If a key appears in more than one row of the type, the last row returned wins.
            map.put(row.getString("config_key"), row.getString("config_value"));
        }
        CacheHelper.put(configType, JSON.toJSONString(map), CACHE_TIME);
        return map;
    }

    public static void removeCache(String configType) {
        CacheHelper.remove(configType);
    }
}
