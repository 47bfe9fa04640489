package com.ixvovo.app.push;

import com.batch.android.Batch;

/**
 * 取得 Batch 推播 Token 的公用工具
 */
public class PushTokenHelper {

    /**
     * 請求 Push Token
     */
    public static void requestPushToken(PushTokenCallback callback) {
        if (callback != null) {
            callback.onSuccess(Batch.Push.getLastKnownPushToken());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="push token callback">
    public interface PushTokenCallback {
        void onSuccess(String token);
    }
    // </editor-fold>

}
