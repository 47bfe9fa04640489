/*
 * Resolves brand codes to brand details in two network steps. A brand search with an empty body
 * returns ids, and BrandInfoManager loads details for those ids using its cache. The beans whose
 * brand_code is among the requested codes are then returned, keyed by code. The callback receives
 * an empty map when the search is empty or fails.
 */
package com.app.brand.manager;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;

import app.brand.BrandApi;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以品牌代碼 (brand_code) 取得品牌資訊：搜尋所有品牌後，經 BrandInfoManager 取得資訊並以代碼比對
 */
public class BrandCodeInfoManager {
    /**
     * Lazy singleton; being volatile, together with the double-checked lock in getInstance, keeps
     * another thread from seeing a half-built instance.
     */
    private static volatile BrandCodeInfoManager INSTANCE = null;

    public static BrandCodeInfoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BrandCodeInfoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BrandCodeInfoManager();
                }
            }
        }

        return INSTANCE;
    }

    private BrandCodeInfoManager() {
    }

    public void getBrandInformationFromBrandCode(Context context, List<String> brandCodes, BrandCodeInfoDataCallback callback) {
        BrandApi.getInstance().searchBrand(new SearchBrandBody(), new CallbackSubscriber(context, new ResultCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse response) {
                if (response.isEmpty()) {
                    callback.onDataLoad(new HashMap<>());
                    return;
                }
                BrandInfoManager.getInstance().getBrandInformation(context, response.getData(), true, brandInformationMap -> {
                    Map<String, BrandInformationBean> result = new HashMap<>();
                    for (BrandInformationBean bean : brandInformationMap.values()) {
                        // Requested codes that match no loaded bean simply get no entry; if two
                        // beans share a code, the later one in map iteration wins.
                        if (brandCodes.contains(bean.getBrand_code())) {
                            result.put(bean.getBrand_code(), bean);
                        }
                    }
                    callback.onDataLoad(result);
                });
            }

            @Override
            public void onRequestFailure(boolean networkError, String rc, String msg) {
                // The failure details are dropped, so callers cannot tell a failed search from a
                // search with no matches.
                callback.onDataLoad(new HashMap<>());
            }

            @Override
            public void onRequestDone(String rc) {
            }
        }));
    }
}
