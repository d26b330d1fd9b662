/*
 * Produces identifiers: a 32-character hex UUID without hyphens, and a batch number made of the
 * current time to the millisecond followed by six random digits.
 */
package kd.imc.bdm.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 唯一编号生成
 */
public class UUID {

    /**
     * 32位无横线 UUID
     */
    public static String randomUUID() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 下一个唯一编号（32位）
     */
    public static String next() {
        return randomUUID();
    }

    /**
     * 批次号：yyyyMMddHHmmssSSS + 6位随机数
     */
    public static String getBatchNumber() {
        // A new SimpleDateFormat is built on each call, so that non-thread-safe class is never
        // shared. %06d pads the number, so 42 becomes 000042 and the batch number is always 23
        // characters.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
    }
}
