// Stand-in for the Cosmic class kd.bos.servicehelper.DBServiceHelper: global ids from the in-memory database's counter.
package kd.bos.servicehelper;

import kd.bos.orm.impl.MemoryStore;

public class DBServiceHelper {
    public static long genGlobalLongId() {
        return MemoryStore.newId();
    }

    public static long[] genGlobalLongIds(int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = MemoryStore.newId();
        }
        return ids;
    }
}
