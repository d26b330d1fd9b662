// Stand-in for the Cosmic class kd.bos.util.StringUtils: the static string checks the project calls (null-safe).
package kd.bos.util;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
