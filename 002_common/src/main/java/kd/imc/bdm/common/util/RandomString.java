/*
 * Generates random strings of digits, letters or both from one shared SecureRandom.
 */
package kd.imc.bdm.common.util;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomString {

    private static final String DIGITS = "0123456789";

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 随机字符串
     *
     * @param length      长度
     * @param onlyDigits  只含数字
     * @param onlyLetters 只含字母
     */
    public static String nextString(int length, boolean onlyDigits, boolean onlyLetters) {
        // onlyDigits wins when both flags are set; with neither set, the alphabet is the 62 digits
        // and letters.
        String chars = onlyDigits ? DIGITS : onlyLetters ? LETTERS : DIGITS + LETTERS;
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives an empty string; a negative length fails in the StringBuilder
        // constructor.
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 随机数字串
     */
    public static String getRandom(int length) {
        return nextString(length, true, false);
    }
}
