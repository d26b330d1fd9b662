/*
 * Encrypts and decrypts platform payload text with SM4 through the Bouncy Castle provider, which
 * the static block registers at class load if it is absent. Both directions build a fresh Cipher
 * from the hex key, convert text as UTF-8 and wrap checked crypto errors in IllegalStateException.
 */
package kd.imc.bdm.lqpt.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * 乐企报文 SM4 加解密
 * 秘钥为32位十六进制字符串（16字节），SM4/ECB/PKCS7Padding，密文 Base64 编码
 */
public class SM4Util {

    private static final String ALGORITHM = "SM4";

    private static final String TRANSFORMATION = "SM4/ECB/PKCS7Padding";

    static {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    /**
     * 加密
     *
     * @param key   32位十六进制秘钥
     * @param plain 明文
     * @return Base64 密文
     */
    public static String encryptEcb(String key, String plain) {
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
            // ECB with PKCS7 padding always adds 1 to 16 bytes, so a 20-byte UTF-8 plaintext
            // becomes 32 bytes, shown as 44 Base64 characters.
            byte[] bytes = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("SM4加密失败", e);
        }
    }

    /**
     * 解密
     *
     * @param key    32位十六进制秘钥
     * @param cipher Base64 密文
     * @return 明文
     */
    public static String decryptEcb(String key, String cipher) {
        try {
            Cipher c = getCipher(Cipher.DECRYPT_MODE, key);
            // The MIME decoder ignores line breaks inside the Base64 text, so wrapped ciphertext
            // still decodes.
            byte[] bytes = c.doFinal(Base64.getMimeDecoder().decode(cipher));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("SM4解密失败", e);
        }
    }

    private static Cipher getCipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION, BouncyCastleProvider.PROVIDER_NAME);
        // trim() drops surrounding whitespace before hex decoding; 32 hex characters give the
        // 16-byte key that SM4 needs.
        cipher.init(mode, new SecretKeySpec(Hex.decode(key.trim()), ALGORITHM));
        return cipher;
    }
}
