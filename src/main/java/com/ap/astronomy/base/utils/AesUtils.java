/*
 * Turns a text into a single-line Base64 ciphertext, using the UTF-8 bytes of the key and IV
 * strings directly as the AES key and IV.
 */
package com.ap.astronomy.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding, result in Base64.
 */
public class AesUtils {

    /**
     * The key must encode to 16, 24 or 32 bytes and the IV to exactly 16. Any other length, or a
     * null argument, ends in the catch with a null result, so callers must check for null.
     */
    public static String encrypt(String plain, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP leaves out the line breaks that the default flag adds every 76 characters.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
