package app.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class AppConfig {

    private static String sAPIUrl;
    private static String sNetworkReflectClassName;
    private static boolean mIsDebug;
    private static SpecialRCListener sSpecialRCListener;

    private static Context sApplicationContext;

    public static String getApiUrl() {
        return sAPIUrl;
    }

    public static String getNetworkReflectClassName() {
        return sNetworkReflectClassName;
    }

    public static boolean isDebug() {
        return mIsDebug;
    }

    public static Context getAppContext() {
        return sApplicationContext;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return sSpecialRCListener;
    }
}
