/*
 * Measures strings and cuts them by their length in GBK bytes rather than in chars.
 */
package kd.imc.bdm.common.util;

import java.nio.charset.Charset;

/**
 * GBK 字节长度相关
 */
public class GBKUtils {

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 字符串的 GBK 字节长度，null 为 0
     */
    public static int getGBKLength(String value) {
        return value == null ? 0 : value.getBytes(GBK).length;
    }

    /**
     * 按 GBK 字节长度截取，不截断字符
     */
    public static String cutGBKString(String value, int maxLength) {
        if (value == null || getGBKLength(value) <= maxLength) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        int length = 0;
        // Walks by code point so surrogate pairs are never split, and stops at the first character
        // that would pass maxLength. For example, cutting a string of two-byte Chinese characters
        // to 5 bytes keeps two characters, or 4 bytes.
        for (int i = 0; i < value.length(); ) {
            int cp = value.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            length += getGBKLength(ch);
            if (length > maxLength) {
                break;
            }
            sb.append(ch);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
