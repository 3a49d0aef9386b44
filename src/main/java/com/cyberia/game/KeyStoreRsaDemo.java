/*
 * Runs a command-line check of RSA keys kept in a key store file. It loads the store, takes the
 * private key from an entry and the public key from the matching certificate, and prints both as
 * objects and in Base64. It then encrypts a short text with the public key and decrypts it with
 * the private key, printing the text that comes back. crypt does a single encrypt or decrypt pass
 * and returns null after printing the stack trace when anything fails.
 */
package com.cyberia.game;

import java.io.FileInputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class KeyStoreRsaDemo {
    public static void main(String[] args) {
        try {
            FileInputStream is = new FileInputStream("/Users/developer/projects/app/keystore.jks");
            // 密钥库KeyStore
            KeyStore keySt = KeyStore.getInstance("");

            // 加载keystory 密钥库路径
            String keyStorePass = "";
            char[] nPass = keyStorePass.toCharArray();
            String keyPass = "";
            char[] kPass = keyPass.toCharArray();
            keySt.load(is, nPass);
            // 密钥对KeyPair
            PrivateKey privateKey = (PrivateKey) keySt.getKey("", kPass);
            Certificate cert = keySt.getCertificate("");
            // The public half comes from the certificate stored with the key.
            PublicKey publicKey = cert.getPublicKey();
            is.close();
            System.out.println("privateKey = " + privateKey + "\n");
            System.out.println("publicKey  = " + publicKey + "\n");

            System.out.println("privateKey = " + getKeyString(privateKey)+ "\n");
            System.out.println("publicKey  = " + getKeyString(publicKey)  + "\n");

            String msg = "今天天气不错。";
            // getBytes and new String below both use the platform's default charset, so the round
            // trip matches on the same machine.
            byte[] encrypt = crypt(publicKey, msg.getBytes(), Cipher.ENCRYPT_MODE); // 加密
            byte[] decrypt = crypt(privateKey, encrypt, Cipher.DECRYPT_MODE); // 解密
            System.out.println(new String(decrypt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Base64 编码
    private static String getKeyString(Key key) {
        byte[] keyBytes = key.getEncoded();
        // Base64 of the key's standard encoded form.
        return new String(Base64.encodeBase64(keyBytes));
    }

    /**
     * @param key  根据这个密钥进行加解密
     * @param data 待处理的字节数组
     * @param mode 加密还是解密
     * @return 加解密后的字节数组
     */
    public static byte[] crypt(Key key, byte[] data, int mode) {
        try {
            long start = System.currentTimeMillis();
            // RSA with PKCS#1 v1.5 padding encrypts a single block, so the input can be at most
            // the key size in bytes minus 11 (245 bytes for a 2048-bit key). The sample text is
            // well within that.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);  // 加密就根据公钥生成的密钥进行加密，解密就根据私钥生成的密钥进行解密
            byte[] newMi = cipher.doFinal(data);
            System.out.println((Cipher.DECRYPT_MODE == mode ? "" : "")
                    + "" + (System.currentTimeMillis() - start));
            return newMi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
