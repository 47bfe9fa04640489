/*
 * Static, process-wide settings that StoreApi's hooks read. init stores the application context,
 * loads the API URL and the network reflect class name from string resources, and derives the
 * debug flag from the app's debuggable flag. Until init runs, every getter returns null or false,
 * so init must run before StoreApi reads them.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import app.resource.StringResources;

public class AppConfig {

    private static String sAPIUrl;
    private static String sNetworkReflectClassName;
    private static boolean mIsDebug;
    private static SpecialRCListener sSpecialRCListener;

    private static Context sApplicationContext;

    /**
     * 在 App 啟動時設定：API 位址與 Network Reflect 類別取自設定 (string resource)
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // retained by this static field.
        sApplicationContext = context.getApplicationContext();
        sAPIUrl = context.getString(StringResources.api_url);
        sNetworkReflectClassName = context.getString(StringResources.network_reflect);
        mIsDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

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
