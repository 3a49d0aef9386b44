/*
 * Offers two reversible encodings. One is AES in ECB mode with PKCS5 padding, carried as lowercase
 * hex; the other is a repeating-key XOR, carried as URL-safe Base64 without padding. encryptToHex
 * and decryptFromHex are inverses when given the same key, as are xorEncode and xorDecode. main
 * runs decryptFromHex on a fixed hex string with KEY and prints the result.
 */
package com.cyberia.game.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCipherExample {


    /**
     * ECB uses no IV, so the same plaintext and key always give the same ciphertext.
     */
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    // AES密钥
    public static final String KEY = "1234567890123456";
    public static final String NEW_KEY = "YOUR_AES_KEY_16B";

    public static void main(String[] args) {
        try {
            String encryptedText = "b83620bc223f141dab9420e348f63f0b5526b9bf6cabc177f4ea0fa2abfb6396";
            // 解密
            String decryptedText = decryptFromHex(encryptedText, KEY);
            System.out.println("Decrypted: " + decryptedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将明文转为二进制数组，并用指定KEY进行加密
     *
     * @param key KEY
     */
    public static String xorEncode(byte[] plain, byte[] key) {

        byte[] encode = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            // The key repeats over the input: with a 2-byte key and 5 input bytes, the key indices
            // run 0,1,0,1,0. An empty key makes i % 0 throw ArithmeticException.
            encode[i] = (byte) (plain[i] ^ key[i % key.length]);
        }
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(encode);
    }

    /**
     * 解密
     */
    public static String xorDecode(String plain, byte[] key) {
        // XOR is its own inverse, so applying the same key to the decoded bytes restores the
        // original; the result becomes text in the platform default charset.
        byte[] decode = Base64.getUrlDecoder().decode(plain);
        byte[] result = new byte[decode.length];
        for (int i = 0; i < decode.length; i++) {
            result[i] = (byte) (decode[i] ^ key[i % key.length]);
        }
        return new String(result);
    }

    /**
     * 加密
     */
    public static String encryptToHex(String plaintext, String key) throws Exception {
        byte[] encryptedBytes = encrypt(plaintext, key);
        return bytesToHex(encryptedBytes);
    }

    private static byte[] encrypt(String plaintext, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or cipher.init throws
        // InvalidKeyException.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(plaintext.getBytes("UTF-8"));
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF maps the signed byte to 0..255 so negatives are not sign-extended.
            // For example, byte -1 gives "ff", and byte 10 gives "a", which the zero pad turns
            // into "0a".
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * 解密
     */
    public static String decryptFromHex(String encryptedHex, String key) throws Exception {
        byte[] encryptedBytes = hexToBytes(encryptedHex);
        return decrypt(encryptedBytes, key);
    }

    private static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits forms one byte, e.g. "1f" gives (1 << 4) + 15 = 31. An
            // odd-length string makes charAt(i + 1) throw at the last digit.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    private static String decrypt(byte[] encryptedBytes, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes, "UTF-8");
    }
}
