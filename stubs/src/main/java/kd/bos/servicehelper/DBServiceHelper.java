// Stand-in for the Cosmic class kd.bos.servicehelper.DBServiceHelper: global ids from the in-memory database's counter.
package kd.bos.servicehelper;

import kd.bos.orm.impl.MemoryStore;

public class DBServiceHelper {
    public static long genGlobalLongId() {
        return MemoryStore.newId();
    }
}
