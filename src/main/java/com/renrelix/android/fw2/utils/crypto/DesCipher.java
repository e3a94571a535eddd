/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding. Before use the key string
 * is padded with NUL characters to at least 8 characters. Its UTF-8 bytes then act as both the DES
 * key and the IV, so one key always gives the same ciphertext for the same message. encrypt
 * returns Base64 text from CodecUtils and rethrows any failure after logging it, while decrypt
 * logs failures and hands the input back unchanged.
 */
package com.renrelix.android.fw2.utils.crypto;

import com.renrelix.android.fw2.utils.CodecUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher
{
    /**
     * 任意长度字符串DES加密
     *
     * @param message 需要加密的消息
     * @param key 加密的key值，不足8位时内部会补足到8位
     * @return 加密后的Base64编码
     * @throws Exception 加密失败时抛出，不返回原消息
     */
    public static String encrypt(String message, String key) throws Exception
    {
        try
        {
            Cipher cp = Cipher.getInstance("DES/CBC/PKCS5Padding");

            // 由于DES/CBC/PKCS5Padding需要key是8位的，所以在这里做个补足处理
            int n = key.length();
            // Padding counts characters, not bytes: "abc" gets five NULs to make 8 bytes, while
            // "密钥" gets six and becomes 12 UTF-8 bytes, of which only the first 8 are used below.
            if (n < 8)
            {
                for (int i = n; i < 8; i++)
                {
                    key += "\0";
                }
            }
    
            // DESKeySpec reads only the first 8 bytes, so keys that share those bytes give the
            // same result.
            DESKeySpec des = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey skey = SecretKeyFactory.getInstance("DES").generateSecret(des);
    
            // InitVector: the key's first 8 bytes, as DESKeySpec uses
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"), 0, 8);
    
            cp.init(Cipher.ENCRYPT_MODE, skey, iv);
            // PKCS5 pads to a multiple of 8 bytes: a 5-byte message gives 8 bytes of ciphertext
            // and an 8-byte message gives 16.
            byte[] ciphertext = cp.doFinal(message.getBytes("UTF-8"));
    
            return CodecUtils.encodeBase64(ciphertext);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Rethrown after logging so callers see the failure instead of getting a value back.
            throw e;
        }
    }

    /**
     * 任意长度字符串DES解密
     * 
     * @param cipherText 加密的Base64编码
     * @param key 加密的key值，不足8位时内部会补足到8位
     * @return 解密后的消息，失败时返回原密文
     */
    public static String decrypt(String cipherText, String key) throws Exception
    {
        // Starts as the input so every failure path below returns the ciphertext unchanged.
        String message = cipherText;
        try
        {
            byte[] input = CodecUtils.decodeBase64(cipherText);
            Cipher cp = Cipher.getInstance("DES/CBC/PKCS5Padding");
    
            // 由于DES/CBC/PKCS5Padding需要key是8位的，所以在这里做个补足处理
            int n = key.length();
            if (n < 8)
            {
                for (int i = n; i < 8; i++)
                {
                    key += "\0";
                }
            }
    
            // Same padding and key derivation as encrypt; any change there must be mirrored here
            // or decryption fails.
            DESKeySpec des = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey skey = SecretKeyFactory.getInstance("DES").generateSecret(des);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"), 0, 8);
    
            cp.init(Cipher.DECRYPT_MODE, skey, iv);
    
            // A wrong key usually surfaces here as a padding exception, which the catch turns into
            // returning the input.
            byte[] plainText = cp.doFinal(input);
            // new String(byte[]) decodes with the platform default charset.
            message = new String(plainText);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return message;
    }
}
