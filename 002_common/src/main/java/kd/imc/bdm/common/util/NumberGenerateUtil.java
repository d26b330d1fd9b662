package kd.imc.bdm.common.util;

import java.util.Date;

public class NumberGenerateUtil {

    /**
     * 根据前缀、时间和随机串生成编号
     *
     * @param prefix       前缀
     * @param randomLength 随机串长度
     */
    public static String generateByPrefixWithRandom(String prefix, int randomLength) {
        // The length is the prefix length plus 14 plus randomLength. Two numbers made in the same
        // second differ only by the random part.
        return prefix + DateUtils.format(new Date(), "yyyyMMddHHmmss") + RandomString.getRandom(randomLength);
    }

    /**
     * 根据前缀、时间和随机串生成编号，各部分之间以分隔符连接
     *
     * @param prefix       前缀
     * @param separator    分隔符
     * @param randomLength 随机串长度
     */

    public static String generateByPrefixWithRandom(String prefix, String separator, int randomLength) {
        // The separator appears twice, after the prefix and after the timestamp, so the length
        // grows by twice the separator length.
        return prefix + separator + DateUtils.format(new Date(), "yyyyMMddHHmmss") + separator + RandomString.getRandom(randomLength);
    }
}
