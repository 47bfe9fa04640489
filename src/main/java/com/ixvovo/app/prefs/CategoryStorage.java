/*
 * Caches the backend's category data as JSON in its own SharedPreferences file, together with the
 * config version it was fetched under. getCategory first calls refreshIfOutdated, then parses
 * whatever is stored at that moment, falling back to an empty Category. A refresh is needed when
 * no data is stored or when the stored version differs from the current category_search_version
 * config value. As with the brand list, a static flag lets only one request run. Its callback
 * saves the data with the version captured when the request started.
 */
package com.ixvovo.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.category.CategorySearchBody;
import com.ixvovo.app.model.backend.category.CategorySearchResponse;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

/**
 * 分類資料(最新消息、優惠券、門市區域與標籤、國家、地區、等級)的本機儲存
 * 後台設定的 category_search_version 改變或尚未儲存時,重新向後台取得
 */
public class CategoryStorage {

    private static final String TAG = "CategoryStorage";
    private static final String PREFS = "category_storage";
    private static final String CATEGORY = "category";
    private static final String CATEGORY_VERSION = "category_version";

    private static boolean sRequesting = false;

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getConfigVersion(Context context) {
        String version = ConfigPrefs.getConfigValue(context, ConfigPrefs.CATEGORY_SEARCH_VERSION);
        // A missing config value becomes an empty string, which matches the default stored
        // version, so with no config version set, stored data is never treated as outdated.
        return version == null ? "" : version;
    }

    public static void saveCategory(Context context, CategorySearchResponse.Category category, String version) {
        getPrefs(context).edit()
                .putString(CATEGORY, new Gson().toJson(category))
                .putString(CATEGORY_VERSION, version)
                .apply();
    }

    /**
     * @return 已儲存的分類資料;尚未取得時為空的分類
     */
    public static CategorySearchResponse.Category getCategory(Context context) {
        refreshIfOutdated(context);
        String json = getPrefs(context).getString(CATEGORY, null);
        CategorySearchResponse.Category category = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                category = new Gson().fromJson(json, CategorySearchResponse.Category.class);
            } catch (Exception e) {
                Utility2.logString(TAG, "category unreadable:" + e.getMessage());
            }
        }
        // Category is an inner class, so the empty fallback needs an outer CategorySearchResponse
        // instance.
        return category != null ? category : new CategorySearchResponse().new Category();
    }

    /**
     * 尚未儲存或後台設定的版本已改變時, 向後台重新取得
     */
    public static void refreshIfOutdated(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Example: config version "5" against stored "4" starts a refresh; once the response is
        // saved with "5", later calls find the two equal and skip.
        if (TextUtils.isEmpty(prefs.getString(CATEGORY, null)) || !getConfigVersion(context).equals(prefs.getString(CATEGORY_VERSION, ""))) {
            refresh(context);
        }
    }

    /**
     * 向後台取得分類資料並儲存
     */
    private static void refresh(Context context) {
        if (sRequesting) {
            return;
        }
        sRequesting = true;
        final Context appContext = context.getApplicationContext();
        // Captured before the request, so the saved version is the one in effect when the request
        // was sent, even if the config changes meanwhile.
        final String version = getConfigVersion(appContext);
        ApiClient.getInstance().requestCategorySearch(new CategorySearchBody(),
                new CallbackSubscriber(appContext, new ResultCallback<CategorySearchResponse>() {
                    @Override
                    public void onRequestSuccess(CategorySearchResponse response) {
                        if (!response.isEmpty()) {
                            saveCategory(appContext, response.getData(), version);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isApiException, String rc, String reason) {
                        Utility2.logString(TAG, "category request failed:" + rc + " " + reason);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        sRequesting = false;
                    }
                }));
    }
}
