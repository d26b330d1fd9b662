/*
 * Encrypts and decrypts strings with AES under a caller-supplied key, using Base64 text for
 * ciphertext. encrypt and decrypt are one pair using GCM, where the encoded message is a 12-byte
 * IV, then the ciphertext and its 16-byte tag. ecbEncrypt and ECBDecrypt are a second pair using
 * ECB with PKCS5 padding and no IV. Keys are the UTF-8 bytes of the password, so text only
 * decrypts with the password it was encrypted under.
 */
package kd.imc.bdm.common.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public class AES128 {
	public static final String PASS_WORD = "PLACEHOLDER_KEY!";// 加密秘钥
	private static final String ENCODING = "UTF-8";
	private static final Log LOGGER = LogFactory.getLog(AES128.class);

	public static String encrypt(String content, String passwd) throws GeneralSecurityException, UnsupportedEncodingException {
		// Null or empty content is returned unchanged without touching the key; otherwise passwd
		// must encode to 16, 24 or 32 bytes or init throws.
		if (StringUtils.isEmpty(content)) {
			return content;
		}

		SecretKey key = new SecretKeySpec(passwd.getBytes(ENCODING), "AES");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// With no parameters, init picks a fresh random 12-byte IV, so the same text encrypts
		// differently each time.
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] iv = cipher.getIV();
		assert (iv.length == 12);
		byte[] contentByte = content.getBytes(ENCODING);
		byte[] encryptData = cipher.doFinal(contentByte);
		assert (encryptData.length == contentByte.length + 16);
		// For "abc" the message is 12 + 3 + 16 = 31 bytes, which Base64 turns into 44 characters.
		byte[] message = new byte[12 + contentByte.length + 16];
		System.arraycopy(iv, 0, message, 0, 12);
		System.arraycopy(encryptData, 0, message, 12, encryptData.length);

		return Base64.encodeBase64String(message);
	}

	public static String decrypt(String content, String passwd) throws GeneralSecurityException, UnsupportedEncodingException {
		if (StringUtils.isEmpty(content)) {
			return content;
		}

		byte[] message = Base64.decodeBase64(content);
		// 28 bytes is the IV plus the tag of an empty plaintext, so anything shorter cannot have
		// come from encrypt.
		if (message.length < 12 + 16) {
			throw new IllegalArgumentException();
		}

		SecretKey key = new SecretKeySpec(passwd.getBytes(ENCODING), "AES");

		// encrypt
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key);

		// decrypt
		GCMParameterSpec params = new GCMParameterSpec(128, message, 0, 12);
		cipher.init(Cipher.DECRYPT_MODE, key, params);
		// The IV comes from the first 12 bytes; doFinal checks the 128-bit tag over the rest, and
		// a wrong key or altered bytes make it throw.
		byte[] decryptData = cipher.doFinal(message, 12, message.length - 12);

		return new String(decryptData, StandardCharsets.UTF_8);
	}

	/**
	 * AES/ECB/PKCS5Padding加密方式
	 */
	public static String ecbEncrypt(String content, String password) throws Exception {
		if(StringUtils.isBlank(content)){
			LOGGER.error("发票云请求参数加密内容为空");
			return "";
		}
		// Length counts characters, not bytes; bad input is logged and gives an empty string
		// rather than an exception.
		if(StringUtils.isBlank(password) || password.length() != 16){
			LOGGER.error("发票云请求参数加密错误：密钥无效");
			return "";
		}
		byte[] raw = password.getBytes(StandardCharsets.UTF_8.name());
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8.name()));
		return new Base64().encodeToString(encrypted);
	}

	/** ECB解密
     */
	public static String ECBDecrypt(String content, String password) throws Exception {
		try {
			// Appending "" turns a null password into "null", which fails the length check.
			password = password  + "";
			if (password.length() != 16) {
				return "";
			}
			byte[] raw = password.getBytes(StandardCharsets.UTF_8);
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance(getAESInstance());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] encrypted1 = new Base64().decode(content);
			byte[] original = cipher.doFinal(encrypted1);
			return new String(original, StandardCharsets.UTF_8);
		} catch (Exception ex) {
			return "";
		}
	}

	private static String getAESInstance() {
		// 去掉分隔符 "&&" 得到算法名
		return "AE&&S/E&&C&&B/PK&&CS5&&Padding".replace("&&", "");
	}
}
