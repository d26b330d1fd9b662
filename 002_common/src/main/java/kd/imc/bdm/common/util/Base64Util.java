/*
 * Encodes a string's bytes in the named charset to standard Base64 text; an unknown charset name
 * throws UnsupportedEncodingException.
 */
package kd.imc.bdm.common.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64 编码
 */
public class Base64Util {

    public static String encode(String text, String charset) throws UnsupportedEncodingException {
        return Base64.getEncoder().encodeToString(text.getBytes(charset));
    }
}
