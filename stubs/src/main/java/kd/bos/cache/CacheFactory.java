// Stand-in for the Cosmic class kd.bos.cache.CacheFactory: one in-process factory giving named sessionless caches and the temp-file cache.
package kd.bos.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CacheFactory {
    private static final CacheFactory COMMON = new CacheFactory();

    private final ConcurrentMap<String, DistributeSessionlessCache> regions = new ConcurrentHashMap<>();
    private final TempFileCache tempFileCache = new TempFileCache();

    private CacheFactory() {
    }

    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    /** The same region name always gives the same cache. */
    public DistributeSessionlessCache getDistributeSessionlessCache(String region) {
        return regions.computeIfAbsent(region, r -> new DistributeSessionlessCache());
    }

    /** forgets every region (the host's start: a run begins with empty caches) */
    public void clear() {
        regions.clear();
    }

    public TempFileCache getTempFileCache() {
        return tempFileCache;
    }
}
