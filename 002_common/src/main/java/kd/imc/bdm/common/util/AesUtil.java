/*
 * Encrypts or decrypts message text by delegating to AES128, and getData chooses whether to do so
 * from a business-system record's encryption_type and aes_pwds fields.
 */
package kd.imc.bdm.common.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * AES（GCM）加解密
 */
public class AesUtil {

    /**
     * 加密方式：AES 加密
     */
    private static final String ENCRYPTION_AES = "0";

    public static String encrypt(String content, String key) throws GeneralSecurityException, UnsupportedEncodingException {
        return AES128.encrypt(content, key);
    }

    public static String decrypt(String content, String key) throws GeneralSecurityException, UnsupportedEncodingException {
        return AES128.decrypt(content, key);
    }

    /**
     * 按业务系统配置处理报文：配置为 AES 加密（encryption_type=0）时用 aes_pwds 加密（type=0）或解密，否则原样返回
     *
     * @param businessSystem 业务系统配置
     * @param type           0 加密，其他解密
     * @param data           报文
     */
    public static Object getData(DynamicObject businessSystem, int type, String data) throws GeneralSecurityException, UnsupportedEncodingException {
        // A null record or any encryption_type other than exactly "0" returns the data untouched,
        // so unencrypted systems pass through.
        if (businessSystem == null || !ENCRYPTION_AES.equals(businessSystem.getString("encryption_type"))) {
            return data;
        }
        String key = businessSystem.getString("aes_pwds");
        // type 0 encrypts; every other value, e.g. 1 or -1, decrypts.
        return type == 0 ? encrypt(data, key) : decrypt(data, key);
    }
}
