/*
 * Encrypts and decrypts single string values with AES in CBC mode, under a key derived from the
 * app_id resource, and packs a fresh IV in front of the ciphertext. Empty or null input is
 * returned unchanged, and any crypto failure is rethrown as an unchecked IllegalStateException.
 */
package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.resource.StringResources;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 敏感參數 (手機、密碼) 的 AES 加解密。
 * 金鑰為 SHA-256(App 的 app_id 設定) 的前 16 bytes，結果為 Base64(IV + 密文)。
 */
public class EncryptHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF8 = Charset.forName("utf-8");

    private static SecretKeySpec getKey(Context context) throws GeneralSecurityException {
        String appId = context.getString(StringResources.app_id);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(appId.getBytes(UTF8));
        // Takes the first 16 bytes of the 32-byte digest, so the cipher runs as AES-128.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public static String encryptParamsAES(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A random IV per call makes equal inputs encrypt differently; decryptParamsAES reads
            // it back from the first 16 bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(context), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(UTF8));
            // The layout is IV then ciphertext: a 10-byte value pads to 16, giving 32 bytes and 44
            // Base64 characters.
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public static String decryptParamsAES(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below along with
            // crypto errors.
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(context), new IvParameterSpec(data, 0, IV_LENGTH));
            // The bytes after the IV are the ciphertext, and doFinal checks and strips the
            // padding.
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("AES decryption failed", e);
        }
    }
}
