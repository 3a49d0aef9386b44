/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode, using a key and IV held in static
 * fields, and carries ciphertext as Base64 text. Both methods require the key to be exactly 16
 * characters and return null otherwise. Decrypt prints any failure and turns it into null. Encrypt
 * lets cipher and encoding exceptions reach the caller.
 */
package com.cyberia.common.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 使用 AES/CBC/Iso10126Padding 填充方式，Base64 编解码依赖 commons-codec
 */
public class AESUtil {
    private static String key = ""; //16位
    private static String iv = "";

    /*
     * 加密
     */
    public static String Encrypt(String sSrc) throws Exception {
        if (key == null) {
            System.out.print("");
            return null;
        }
        // The check counts characters, not bytes; the key handed to AES is the UTF-8 encoding of
        // those characters.
        if (key.length() != 16) {
            System.out.print("");
            return null;
        }
        byte[] raw = key.getBytes("UTF-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/Iso10126Padding");//"算法/模式/补码方式"
        // CBC needs a 16-byte IV, one AES block; init throws if the UTF-8 bytes of iv have any
        // other length.
        IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes("UTF-8"));//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv1);
        // Iso10126 padding fills the last block with random bytes and a final length byte, so the
        // same input can encrypt to different output.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
        return new String(Base64.encodeBase64(encrypted), "UTF-8");//此处使用BASE64做转码
    }

    /*
     * 解密
     */
    public static String Decrypt(String sSrc) throws Exception {
        try {
            if (key == null) {
                System.out.print("");
                return null;
            }
            if (key.length() != 16) {
                System.out.print("");
                return null;
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = null;

                cipher = Cipher.getInstance("AES/CBC/Iso10126Padding");

            IvParameterSpec iv1 = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv1);
            // Reverses the last step of Encrypt, turning the Base64 text back into cipher bytes.
            byte[] encrypted1 = Base64.decodeBase64(sSrc.getBytes("UTF-8"));
            try {
                // A wrong key or IV, or damaged ciphertext, usually fails here as a padding error;
                // it yields null instead of an exception.
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original, "UTF-8");
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

}
