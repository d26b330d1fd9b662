// Stand-in for the Cosmic class kd.bos.dataentity.utils.StringUtils: the static string checks the project calls (null-safe).
package kd.bos.dataentity.utils;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(Object s) {
        return s == null || s.toString().isEmpty();
    }

    public static boolean isNotEmpty(Object s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(Object s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object s) {
        return !isBlank(s);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String trimToEmpty(String s) {
        return s == null ? "" : s.trim();
    }
}
