// Stand-in for the Cosmic class kd.bos.util.JSONUtils: object to JSON with Jackson.
package kd.bos.util;

import kd.bos.dataentity.serialization.SerializationUtils;

public class JSONUtils {
    private JSONUtils() {
    }

    public static String toString(Object obj) {
        return SerializationUtils.toJsonString(obj);
    }
}
