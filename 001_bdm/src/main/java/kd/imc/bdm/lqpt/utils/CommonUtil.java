/*
 * String helper that upper-cases only the first character.
 */
package kd.imc.bdm.lqpt.utils;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 首字母大写，用于拼接 getter/setter 方法名
     */
    public static String toUpperFirstOne(String s) {
        // Null, empty and already capitalised input is returned unchanged; otherwise "nsrsbh"
        // becomes "Nsrsbh".
        if (s == null || s.isEmpty() || Character.isUpperCase(s.charAt(0))) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
