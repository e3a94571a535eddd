/*
 * Adds UTF-8 string conversion on top of CommonUtils' Base64 and wraps two ciphers. DesCipher
 * works on strings directly, while the XxteaCipher methods work on UTF-8 bytes and carry the
 * cipher bytes as Base64.
 */
package com.renrelix.android.fw2.utils;

import java.nio.charset.Charset;

import com.renrelix.android.fw2.utils.crypto.DesCipher;
import com.renrelix.android.fw2.utils.crypto.XxteaCipher;

/**
 * 编解码：Base64、DES（keyed）、XXTEA（salted）
 */
public class CodecUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encodeBase64(String text) {
        return encodeBase64(text.getBytes(UTF8));
    }

    public static String encodeBase64(byte[] data) {
        return CommonUtils.encodeBase64(data);
    }

    public static byte[] decodeBase64(String text) {
        return CommonUtils.decodeBase64(text);
    }

    public static String decodeBase64ToString(String text) {
        return new String(decodeBase64(text), UTF8);
    }

    public static String encrypt(String text, String key) {
        try {
            return DesCipher.encrypt(text, key);
        } catch (Exception e) {
            // Any encryption failure is rethrown as an unchecked IllegalStateException that
            // carries the original cause.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String key) {
        try {
            return DesCipher.decrypt(text, key);
        } catch (Exception e) {
            // Any exception from DesCipher returns the input text unchanged instead of throwing.
            return text;
        }
    }

    public static String encryptSecondary(String text, String key) {
        // The key is used as its UTF-8 bytes, and the result is encoded as Base64 without line
        // breaks.
        return encodeBase64(XxteaCipher.encrypt(text.getBytes(UTF8), key.getBytes(UTF8)));
    }

    public static String decryptSecondary(String text, String key) {
        byte[] plain = XxteaCipher.decrypt(decodeBase64(text), key.getBytes(UTF8));
        // If XxteaCipher returns null, the input text is returned unchanged. Malformed Base64
        // fails earlier, inside decodeBase64.
        return plain == null ? text : new String(plain, UTF8);
    }
}
