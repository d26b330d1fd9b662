package kd.imc.bdm.common.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String md5Hex(String content) {
        // The result is lowercase, so compare case-insensitively against digests from other
        // sources.
        return DigestUtils.md5Hex(content);
    }
}
