/*
 * Turns a tax rate given as text, such as a percentage, into a plain decimal string.
 */
package kd.imc.bdm.common.util;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 税率工具
 */
public class TaxRateUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * 百分数转小数：13% -> 0.13；已是小数（<1）的原样返回；空值返回 0
     * 多个税率时取第一个
     */
    public static String percent2Point(String rate) {
        if (rate == null) {
            return "0";
        }
        Matcher matcher = NUMBER.matcher(rate);
        if (!matcher.find()) {
            return "0";
        }
        BigDecimal value = new BigDecimal(matcher.group());
        // A % sign, or a value of at least 1, is read as a percentage, so "13%" and "13" both give
        // 0.13 while "0.06" stays 0.06. Only the first number found is used.
        if (rate.contains("%") || value.compareTo(BigDecimal.ONE) >= 0) {
            value = value.movePointLeft(2);
        }
        value = value.stripTrailingZeros();
        // Zero is returned as plain "0" whatever its scale.
        return value.compareTo(BigDecimal.ZERO) == 0 ? "0" : value.toPlainString();
    }
}
