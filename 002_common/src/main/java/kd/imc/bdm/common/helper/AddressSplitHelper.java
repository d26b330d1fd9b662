/*
 * Splits a combined string into two parts: an address and a phone number, or a bank name and an
 * account number. Both public methods first split on an explicit '&&' separator, then fall back to
 * the precompiled patterns. Any exception is logged, and the input is then returned whole with an
 * empty second part. The phone path refines its match through fixPhone and splitAtLastHyphen, and
 * the bank path picks one of two strategies from a configuration value.
 */
package kd.imc.bdm.common.helper;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.common.util.ImcConfigUtil;

import org.apache.commons.lang3.tuple.Pair;

/**
 * @Description 地址电话拆分
 */
public class AddressSplitHelper {
    private static final Log log = LogFactory.getLog(AddressSplitHelper.class);
    private static final Pattern phoneCompile;
    private static final Pattern areaCodeCompile;
    /**
     * Trailing labels and separators stripped from the address once the phone is cut off; entries
     * are regex fragments, each tried once in array order.
     */
    private static final String[] redundantCharArr =
            {",", "，", "∶", "：", "、", "/", "号码", "号 码", "电话", "电 话", "企业", "企 业"};
    private static final Pattern bankNameCompile;
    private static final Pattern bankAccountCompile;

    static {
        // 末尾的座机号（区号、主机号、分机号），或开头的手机号
        phoneCompile = Pattern
                .compile("((\\d{2,4}[-_－—]{0,5})?\\d{3,8}([-_－—]{0,5}\\d{3,8})?([-_－—]{0,5}\\d{1,7})?$)|(^0?1[35]\\d{9})");
        // A trailing area code: a 0, a non-zero digit, then one or two more digits, such as the
        // 0755 at the end of 88-0755.
        areaCodeCompile = Pattern.compile("[0][1-9][0-9]{1,2}$");

        bankNameCompile = Pattern.compile("(开户银行|银行|银 行|开户行|开 户 行)?([:： ])?[\\u4E00-\\u9FA5()（）A-Za-z ]+");
        // A digit followed by digits, hyphens and spaces; newBankNameSplit keeps the last such run
        // as the account.
        bankAccountCompile = Pattern.compile("[0-9][0-9\\- ]*");

    }

    /**
     * 从地址中拆分电话/手机号码
     */
    public static Pair<String, String> splitAddressAndTel(String addressAndTel) {
        try {

            // 用&&拼接的直接按&&拆分
            if (addressAndTel.contains("&&")) {
                // Only the first two pieces are used; input ending in '&&' yields no second piece,
                // which throws and is caught, so the whole-input fallback is returned.
                String[] split = addressAndTel.split("&&");
                return Pair.of(split[0].trim(), split[1].trim());
            }

            String addTrim = addressAndTel.trim();
            Matcher matcher = phoneCompile.matcher(addTrim);
            if (matcher.find()) {
                String phone = matcher.group();
                // A match at position 0 is the leading mobile alternative, so the address follows
                // it; otherwise the landline sits at the end and the address precedes it. Example:
                // for ...路88-0755-12345678 the leftmost match is 88-0755-12345678, leaving ...路 as
                // the address.
                String address = matcher.start() == 0 ? addTrim.substring(matcher.end()).trim()
                        : addTrim.substring(0, matcher.toMatchResult().start()).trim();
                // 去除地址末尾的分隔符以及“电话”等字样
                for (String redundantChar : redundantCharArr) {
                    address = address.replaceAll(redundantChar + '$', "");

                }
                // 若最后一个'-'之前以区号结尾，则区号之前的部分归入地址
                Pair<String, String> tailPhone = fixPhone(phone);
                // Continuing the example, fixPhone returns 88- as prefix, so the address becomes
                // ...路88- and the phone 0755-12345678.
                return Pair.of(address.trim() + tailPhone.getKey().trim(), tailPhone.getValue().trim());
            }
        } catch (Exception e) {
            log.error(String.format("拆分地址出错，地址是[%s]", addressAndTel));
        }

        // 兜底
        return Pair.of(addressAndTel, "");
    }

    /**
     * 按区号修正电话，返回需归入地址的前缀和电话
     *
     * @param phone 电话号码
     */
    private static Pair<String, String> fixPhone(String phone) {
        // 没有'-'则不拆分
        String[] split = splitAtLastHyphen(phone);
        // Only ASCII '-' is looked for, so numbers joined by the other dash characters the phone
        // pattern accepts come back unchanged.
        if (split.length == 1) {
            return Pair.of("", phone);
        }
        // 在最后一个'-'之前的部分中查找结尾的区号
        Matcher matcher = areaCodeCompile.matcher(split[0]);
        if (matcher.find()) {
            int first = matcher.toMatchResult().start();
            return Pair.of(phone.substring(0, first), phone.substring(first));
        } else {
            return Pair.of("", phone);
        }
    }

    /**
     * 按最后一个'-'拆分
     *
     * @param phone
     * @return : java.lang.String[]
     */
    private static String[] splitAtLastHyphen(String phone) {
        int index = phone.lastIndexOf('-');
        if (index == -1) {
            return new String[] {phone};
        } else {
            return new String[] {phone.substring(0, index), phone.substring(index + 1)};
        }
    }

    /**
     * 拆分银行账号中的银行和账号
     * 
     * @param bankAndName
     * @return
     */
    public static Pair<String, String> splitBankAndName(String bankAndName) {
        try {

            // 用&&拼接的直接按&&拆分
            if (bankAndName.contains("&&")) {
                String[] split = bankAndName.split("&&");
                return Pair.of(split[0].trim(), split[1].trim());
            }

            // Any value other than old, including a missing one, selects the last-digit-run
            // strategy.
            String splitType = ImcConfigUtil.getValue("split_bank", "split_type");
            String bankAndNameTrim = bankAndName.trim();
            if ("old".equals(splitType)) {
                return oldBankNameSpltit(bankAndNameTrim);
            } else {
                return newBankNameSplit(bankAndNameTrim);
            }
        } catch (Exception e) {
            log.error(String.format("拆分银行，银行账号出错，字符串是[%s]", bankAndName));
        }
        // 兜底
        return Pair.of(bankAndName, "");
    }

    // 旧的拆分方式：按银行名称正则匹配
    private static Pair<String, String> oldBankNameSpltit(String bankAndNameTrim) {
        Matcher matcher = bankNameCompile.matcher(bankAndNameTrim);
        if (matcher.find()) {
            int index = matcher.toMatchResult().start();
            String bankNumber;
            // 整体拆的话，要看名称在前还是在后的问题
            if (index == 0) {
                bankNumber = bankAndNameTrim.substring(matcher.end()).trim();
            } else {
                bankNumber = bankAndNameTrim.substring(0, index).trim();
            }
            bankNumber = bankNumber.replaceAll("[,;，；]", "");
            return Pair.of(matcher.group().trim(), bankNumber.trim());
        }
        return Pair.of(bankAndNameTrim, "");
    }

    /**
     * 取最后一段连续的数字作为银行账号
     * 
     * @param bankAndNameTrim
     * @return
     */
    private static Pair<String, String> newBankNameSplit(String bankAndNameTrim) {
        Matcher matcher = bankAccountCompile.matcher(bankAndNameTrim);
        int start = -1;
        int end = -1;
        // Every match is scanned and only the last one's bounds are kept. Example: 中国银行1支行
        // 62220000 yields matches 1 and 62220000, so the account is 62220000 and the 1 stays in
        // the name.
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            start = matchResult.start();
            end = matchResult.end();
        }
        if (start == -1) {
            return Pair.of(bankAndNameTrim, "");
        } else {
            String bankNumber = bankAndNameTrim.substring(start, end);
            // replaceAll treats the account as a pattern and removes every occurrence of it from
            // the input, not just the matched one.
            String bankName = bankAndNameTrim.replaceAll(bankNumber, "");
            return Pair.of(bankName.trim().replaceAll("\n", ""), bankNumber.trim().replaceAll("\n", ""));
        }
    }
}
