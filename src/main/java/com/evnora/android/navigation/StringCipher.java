/*
 * Encrypts and decrypts strings with TeaCipher, carrying the ciphertext as Base64 text and the
 * plaintext as UTF-8 bytes. Each method returns its input unchanged when encryption is disabled or
 * when any step throws, so callers cannot tell a failure from a pass-through.
 */
package com.evnora.android.navigation;

import com.evnora.android.util.crypto.TeaCipher;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.Map;

/**
 * 加密解密
 */
public class StringCipher {

    public static final boolean ENCRYPT_ENABLED = true;
    public static final String DEFAULT_KEY = "YOUR_TEA_KEY";
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * 加密字符串
     *
     * @param source 原字符串
     * @param key    密钥
     * @return 加密后的字符串
     */
    public static String encrypt(String source, String key) {
        if (ENCRYPT_ENABLED) {
            try {
                // A null source or key throws inside the try, so the call returns the source as
                // given, null included.
                byte[] raw = TeaCipher.encrypt(source.getBytes("UTF-8"), key.getBytes("UTF-8"));
                return CommonUtils.encodeBase64(raw);
            } catch (Exception e) {

            }
        }
        return source;
    }

    /**
     * 解密字符串
     *
     * @param source 原字符串
     * @param key    密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String source, String key) {
        if (ENCRYPT_ENABLED) {
            try {
                byte[] raw = TeaCipher.decrypt(CommonUtils
                        .decodeBase64(source), key.getBytes("UTF-8"));
                // The decrypted bytes are read as UTF-8, which reverses the encoding encrypt
                // applies.
                return new String(raw, "UTF-8");
            } catch (Exception e) {
            }
        }
        return source;
    }

    /**
     * 加密Map中的字符串
     *
     * @param nameValuePair 键值Map
     */
    public static Map<String, String> encryptValues(Map<String, String> nameValuePair) {
        if (ENCRYPT_ENABLED && !CommonUtils.isEmpty(nameValuePair)) {
            // Only the values of existing keys are replaced, which is not a structural change, so
            // calling put while iterating keySet does not trigger a concurrent-modification error
            // in maps such as HashMap. The map is changed in place and the same object is
            // returned.
            for (String name : nameValuePair.keySet()) {
                nameValuePair.put(name,
                        encrypt(nameValuePair.get(name), DEFAULT_KEY));
            }
        }
        return nameValuePair;
    }

}
