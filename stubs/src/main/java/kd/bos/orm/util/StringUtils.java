// Stand-in for the Cosmic class kd.bos.orm.util.StringUtils: the static string check the project calls (null-safe).
package kd.bos.orm.util;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
