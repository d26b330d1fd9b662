// Stand-in for the Cosmic class kd.bos.login.actions.SerializationUtils: object to JSON with Jackson (same settings as the dataentity one).
package kd.bos.login.actions;

public class SerializationUtils {
    private SerializationUtils() {
    }

    public static String toJsonString(Object obj) {
        return kd.bos.dataentity.serialization.SerializationUtils.toJsonString(obj);
    }
}
