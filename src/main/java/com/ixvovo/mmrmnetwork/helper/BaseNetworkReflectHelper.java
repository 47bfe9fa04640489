package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConfig;
import app.resource.StringResources;

import okhttp3.OkHttpClient;

/**
 * 網路設定：由 AppConfig.getNetworkReflectClassName() 指定的類別以反射建立。
 * App 可繼承此類別改寫簽章金鑰、OkHttp 設定與 API 快取。
 */
public class BaseNetworkReflectHelper {

    /**
     * @return 請求內容簽章用的金鑰 (App 的 app_id 設定)
     */
    public String getBodyKey() {
        Context context = AppConfig.getAppContext();
        if (context == null) {
            throw new IllegalStateException("AppConfig is not initialized");
        }
        String key = context.getString(StringResources.app_id);
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("app_id is empty");
        }
        return key;
    }

    /**
     * 調整 API 使用的 OkHttpClient.Builder，預設使用呼叫端的設定
     */
    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        return builder;
    }

    /**
     * @return 是否停用 API 快取 (APICacheInterceptor)，除錯模式下停用
     */
    public boolean isAPICacheDisable() {
        return AppConfig.isDebug();
    }
}
