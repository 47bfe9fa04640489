package com.ixvovo.mmrmencrypt;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 請求內容的簽章：HMAC-SHA256(金鑰, 內容)，以 Base64 (NO_WRAP) 表示
 */
public class SecurityCheck {

    private static final String ALGORITHM = "HmacSHA256";
    private static final Charset UTF8 = Charset.forName("utf-8");

    /**
     * @param context App context
     * @param key     簽章金鑰
     * @param body    Base64 編碼後的請求內容
     * @return 簽章
     */
    public static String encryptBody(Context context, String key, String body) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key.getBytes(UTF8), ALGORITHM));
        byte[] sign = mac.doFinal(body.getBytes(UTF8));
        return Base64.encodeToString(sign, Base64.NO_WRAP);
    }
}
