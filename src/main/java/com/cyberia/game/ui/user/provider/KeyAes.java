/*
 * Encrypts and decrypts strings with AES in CBC mode. Both directions derive the key and IV the
 * same way, so a value encoded with a key decodes with that same key. encode turns UTF-8 text into
 * Base64 ciphertext, and decode reverses it.
 */
package com.cyberia.game.ui.user.provider;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 账号信息文件的 AES 加解密（AES/CBC/PKCS5Padding，结果为 Base64）。
 * 密钥为 16/24/32 字节时直接使用，否则取其 SHA-256；向量为密钥的前 16 字节。
 */
public class KeyAes {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 失败时返回 null
     */
    public static String encode(String key, String data) {
        // A null key or null data returns null without creating a cipher.
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] keyBytes = keyBytes(key);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), iv(keyBytes));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 失败时返回 null
     */
    public static String decode(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] keyBytes = keyBytes(key);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), iv(keyBytes));
            // The input is trimmed before Base64 decoding. A wrong key or damaged text usually
            // fails the padding check, which is caught and yields null.
            byte[] decrypted = cipher.doFinal(Base64.decode(data.trim(), Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] keyBytes(String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        // The length counts UTF-8 bytes. A 16-, 24- or 32-byte key selects AES-128, -192 or -256
        // directly; any other length, such as 10 bytes, is hashed to 32 bytes and gives AES-256.
        if (bytes.length == 16 || bytes.length == 24 || bytes.length == 32) {
            return bytes;
        }
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    private static IvParameterSpec iv(byte[] keyBytes) {
        byte[] iv = new byte[16];
        // Every key that keyBytes returns has at least 16 bytes, so this copy never runs short.
        System.arraycopy(keyBytes, 0, iv, 0, 16);
        return new IvParameterSpec(iv);
    }
}
