/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding under a fixed key and a
 * fixed IV. The ciphertext is carried as Base64 text through Base64Encoder and Base64Decoder.
 * Strings are converted with the platform default charset.
 */
package com.cyberia.game.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String key = "YOUR_AES_KEY_16B";
    private static final String iv = "YOUR_AES_IV_16BY";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";//AES是加密方式 CBC是工作模式 PKCS5Padding是填充模式
    private static final String AES = "AES";//AES 加密

    public static String encrypt( String cleartext) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), AES);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            // Because the IV is fixed, equal plaintexts always give equal ciphertexts.
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes());
            return Base64Encoder.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only after an exception, so both methods return null on any
        // failure, such as a bad key length, bad input or wrong padding on decrypt.
        return null;
    }


    public static String decrypt(String encrypted) {
        try {
            byte[] clear = Base64Decoder.decodeToBytes(encrypted);

            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), AES);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] decrypted = cipher.doFinal(clear);
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
