/*
 * Stores string values in the shared "imc_bdm" region of the distributed sessionless cache, with a
 * default expiry of one day. A queue is kept by saving a JSON array string under one key. lpush
 * and rpop each read the array, change it and write it back while holding a distributed lock named
 * after that key. lpush inserts at index 0 and rpop takes the last element, so items come out in
 * the order they were pushed: pushing "a" then "b" stores ["b","a"], and rpop returns "a".
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSONArray;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.dlock.DLock;

/**
 * 分布式缓存工具
 */
public class CacheHelper {

    private static final String REGION = "imc_bdm";

    /**
     * 默认缓存时间（秒）
     */
    private static final int DEFAULT_TIMEOUT = 24 * 60 * 60;

    private static DistributeSessionlessCache getCache() {
        return CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache(REGION);
    }

    public static String get(String key) {
        return getCache().get(key);
    }

    public static void put(String key, String value) {
        put(key, value, DEFAULT_TIMEOUT);
    }

    /**
     * @param timeout 过期时间（秒）
     */
    public static void put(String key, String value, int timeout) {
        getCache().put(key, value, timeout);
    }

    public static void remove(String key) {
        getCache().remove(key);
    }

    /**
     * 从列表左侧放入
     */
    public static void lpush(String key, String value) {
        // The lock name includes the key, so lists under different keys do not block each other,
        // and try-with-resources closes the lock when the block exits, including on an exception.
        try (DLock lock = DLock.create(REGION + "_list_" + key)) {
            lock.lock();
            JSONArray list = getList(key);
            list.add(0, value);
            // Every push rewrites the whole array and restarts its expiry at the full default.
            getCache().put(key, list.toJSONString(), DEFAULT_TIMEOUT);
        }
    }

    /**
     * 从列表右侧取出，列表为空返回 null
     */
    public static String rpop(String key) {
        try (DLock lock = DLock.create(REGION + "_list_" + key)) {
            lock.lock();
            JSONArray list = getList(key);
            if (list.isEmpty()) {
                return null;
            }
            String value = list.getString(list.size() - 1);
            list.remove(list.size() - 1);
            // Taking the last element deletes the key instead of storing an empty array; getList
            // reads a missing key as empty either way.
            if (list.isEmpty()) {
                getCache().remove(key);
            } else {
                getCache().put(key, list.toJSONString(), DEFAULT_TIMEOUT);
            }
            return value;
        }
    }

    private static JSONArray getList(String key) {
        String value = get(key);
        // A missing or empty value becomes a new empty array, so callers never receive null.
        if (value == null || value.isEmpty()) {
            return new JSONArray();
        }
        return JSONArray.parseArray(value);
    }
}
