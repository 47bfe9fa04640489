/*
 * Keeps the brand list as one JSON string in a private SharedPreferences file and fetches it from
 * the backend when nothing is stored yet. Reads go through getBrandList, which parses the JSON on
 * each call. When the key is empty it starts refresh and returns an empty list at once. The
 * filtering and lookup methods build on that read. The static sRequesting flag is shared by all
 * callers so only one brand request is in flight, and the request's callback writes the result
 * back through saveBrandList.
 */
package com.ixvovo.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.brand.BrandInfoBody;
import com.ixvovo.app.model.backend.brand.BrandInfoResponse;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表的本機儲存 (SharedPreferences, JSON)
 * 尚未儲存過品牌時,向後台取得品牌列表並儲存
 */
public class BrandStorage {

    private static final String TAG = "BrandStorage";
    private static final String PREFS = "brand_storage";
    private static final String BRAND_LIST = "brand_list";

    /**
     * Set before the request is sent and cleared in onRequestDone; while it is true, further
     * refresh calls return without sending anything.
     */
    private static boolean sRequesting = false;

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null list is stored as an empty JSON array, so later reads see a non-empty string and do
     * not start a refresh.
     */
    public static void saveBrandList(Context context, List<BrandInfo> brandList) {
        getPrefs(context).edit()
                .putString(BRAND_LIST, new Gson().toJson(brandList == null ? new ArrayList<BrandInfo>() : brandList))
                .apply();
    }

    /**
     * @return 已儲存的品牌列表 (每次回傳新的 List,呼叫端可自行增刪)
     */
    public static List<BrandInfo> getBrandList(Context context) {
        String json = getPrefs(context).getString(BRAND_LIST, null);
        // Null when the key was never written; this is the only read path that starts a fetch, and
        // this call's caller still gets an empty list.
        if (TextUtils.isEmpty(json)) {
            refresh(context);
            return new ArrayList<>();
        }
        try {
            List<BrandInfo> list = new Gson().fromJson(json, new TypeToken<List<BrandInfo>>() {
            }.getType());
            // Gson yields null for a stored literal null; that case becomes an empty list, so
            // callers don't need a null check.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            Utility2.logString(TAG, "brand list unreadable:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * @return 排除本公司(總部)品牌的品牌列表
     */
    public static List<BrandInfo> getBrandListExcludingCurrent(Context context) {
        List<BrandInfo> brands = getBrandList(context);
        String companyId = ConfigPrefs.getCompanyId(context);
        // Walks from the end so removing index i leaves the not-yet-visited lower indices
        // unchanged; e.g. [A, H, H] with H as the company id removes index 2, then 1, leaving [A].
        for (int i = brands.size() - 1; i >= 0; i--) {
            if (brands.get(i).getId().equals(companyId)) {
                brands.remove(i);
            }
        }
        return brands;
    }

    /**
     * @return 指定 id 的品牌,找不到時為 null
     */
    public static BrandInfo findBrandById(Context context, String brandId) {
        if (brandId == null) {
            return null;
        }
        for (BrandInfo brandInfo : getBrandList(context)) {
            if (brandId.equals(brandInfo.getId())) {
                return brandInfo;
            }
        }
        return null;
    }

    /**
     * 向後台取得品牌列表並儲存
     */
    public static void refresh(Context context) {
        if (sRequesting) {
            return;
        }
        sRequesting = true;
        // The callback keeps only the application context, not the caller's Activity.
        final Context appContext = context.getApplicationContext();
        ApiClient.getInstance().requestBrandInfo(new BrandInfoBody(),
                new CallbackSubscriber(appContext, new ResultCallback<BrandInfoResponse>() {
                    @Override
                    public void onRequestSuccess(BrandInfoResponse response) {
                        // An empty response stores nothing, so the key stays unset and the next
                        // read requests again.
                        if (!response.isEmpty()) {
                            saveBrandList(appContext, response.getData());
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isApiException, String rc, String reason) {
                        Utility2.logString(TAG, "brand list request failed:" + rc + " " + reason);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        sRequesting = false;
                    }
                }));
    }
}
