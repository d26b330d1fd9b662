/*
 * Null- and error-tolerant BigDecimal helpers: conversion falls back to zero, the zero test treats
 * null as zero, and number strings lose trailing zeros.
 */
package kd.imc.bdm.common.util;

import java.math.BigDecimal;

/**
 * BigDecimal 工具
 */
public class BigDecimalUtil {

    /**
     * 转为 BigDecimal，空值或无法转换时返回 0
     */
    public static BigDecimal transDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            // Going through toString keeps the decimal text, e.g. Double 0.1 becomes exactly 0.1
            // instead of its binary expansion.
            return new BigDecimal(value.toString());
        }
        String str = value.toString().trim();
        if (str.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(str);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 是否为 0（null 视为 0）
     */
    public static boolean compareZero(BigDecimal value) {
        return value == null || value.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * 去掉末尾多余的 0，空值原样返回
     */
    public static String getBigDecimalStr(String value) {
        if (value == null || value.trim().isEmpty()) {
            return value;
        }
        try {
            BigDecimal decimal = new BigDecimal(value.trim()).stripTrailingZeros();
            // Zero is special-cased so inputs like "0.000" always give "0"; otherwise e.g.
            // "12.500" gives "12.5" and "1E+3" gives "1000".
            return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
