/*
 * Holds process-wide settings in static fields: a debug flag, the API URL, the application
 * context, a network reflection class name and a special response-code listener. Callers read them
 * through static getters.
 */
package app.config2;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class AppConfig {

    /**
     * 是否為開發模式
     * @return isDebug(boolean)
     */
    public static boolean isDebug() {
        return mIsDebug;
    }
    /**
     * Defaults to false until assigned.
     */
    private static boolean mIsDebug;
    /**
     * 環境的API URL
     * @return API URL
     */
    public static String getApiUrl() {
        return sAPIUrl;
    }
    private static String sAPIUrl;
    /**
     * 全域的Context
     * @return ApplicationContext
     */
    public static Context getApplicationContext() { return sApplicationContext; }
    private static Context sApplicationContext;
    /**
     * Network Reflect的名字
     * @return ClassName
     */
    public static String getNetworkReflectClassName() { return sNetworkReflectClassName; }
    private static String sNetworkReflectClassName;

    /**
     * Returns null when no listener is held, so callers must null-check before use.
     */
    public static SpecialRCListener getSpecialRCListener(){ return sSpecialRCListener; }
    private static SpecialRCListener sSpecialRCListener;

}
