/*
 * Checks mobile numbers and taxpayer identification numbers against precompiled regular
 * expressions.
 */
package kd.imc.bdm.common.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 销方纳税人识别号：15、17、18、20 位数字或大写字母
     */
    private static final Pattern SALER_TAXNO = Pattern.compile("^([0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20})$");

    /**
     * 购方纳税人识别号（含自然人证件号）：15 至 20 位数字或大写字母
     */
    private static final Pattern BUYER_TAXNO = Pattern.compile("^[0-9A-Z]{15,20}$");

    public static boolean isMobile(String mobile) {
        // The mobile number is trimmed before matching. The tax number below is matched as given,
        // so surrounding spaces make it fail.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isNsrsbh(String taxNo, boolean isBuyer) {
        return taxNo != null && (isBuyer ? BUYER_TAXNO : SALER_TAXNO).matcher(taxNo).matches();
    }
}
