/*
 * Loads brand details by brand id and keeps every bean it receives in a process-wide map, so later
 * requests with caching on only ask the server for ids not yet stored. All overloads funnel into
 * the list form, with isCache defaulting to true and no failure callback; the single-id forms
 * unwrap the resulting map. Cache reads and writes are done under a lock on the map itself, while
 * callbacks run outside that lock.
 */
package com.app.brand.manager;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import app.brand.BrandApi;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 取得品牌資訊，並保存已取得的品牌資訊 (快取)
 */
public class BrandInfoManager {
    /**
     * Double-checked lazy singleton; being volatile keeps other threads from seeing a half-built
     * instance.
     */
    private static volatile BrandInfoManager INSTANCE = null;

    public static BrandInfoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BrandInfoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BrandInfoManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Keyed by brand_id; entries are added or overwritten on each successful response and are
     * never removed here.
     */
    private final Map<Integer, BrandInformationBean> brandCache = new HashMap<>();

    private BrandInfoManager() {
    }

    public void getBrandInformation(Context context, int brandId, SingleInformationDataCallback<BrandInformationBean> callback) {
        getBrandInformation(context, brandId, true, callback);
    }

    public void getBrandInformation(Context context, int brandId, boolean isCache, SingleInformationDataCallback<BrandInformationBean> callback) {
        getBrandInformation(context, brandId, isCache, callback, null);
    }

    public void getBrandInformation(Context context, int brandId, boolean isCache, SingleInformationDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        // The callback never gets null: a brand missing from the result yields a new empty bean.
        getBrandInformation(context, Collections.singletonList(brandId), isCache, brandInformationMap -> {
            BrandInformationBean bean = brandInformationMap.get(brandId);
            callback.onDataLoad(bean == null ? new BrandInformationBean() : bean);
        }, failureCallback);
    }

    public void getBrandInformation(Context context, List<Integer> brandIds, InformationDataCallback<BrandInformationBean> callback) {
        getBrandInformation(context, brandIds, true, callback);
    }

    public void getBrandInformation(Context context, List<Integer> brandIds, boolean isCache, InformationDataCallback<BrandInformationBean> callback) {
        getBrandInformation(context, brandIds, isCache, callback, null);
    }

    /**
     * 取得品牌資訊；使用快取時只向Server請求尚未保存的品牌
     */
    public void getBrandInformation(Context context, List<Integer> brandIds, boolean isCache, InformationDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        // The set drops duplicate ids but keeps first-seen order, so [3, 5, 3] becomes [3, 5];
        // with 3 cached, result holds 3 and only 5 is requested.
        Set<Integer> targetBrandIds = new LinkedHashSet<>(brandIds);
        Set<Integer> needRequestIds = new LinkedHashSet<>();
        Map<Integer, BrandInformationBean> result = new HashMap<>();

        synchronized (brandCache) {
            for (Integer brandId : targetBrandIds) {
                BrandInformationBean cached = brandCache.get(brandId);
                // With isCache false every id is requested, even ids already in the cache.
                if (isCache && cached != null) {
                    result.put(brandId, cached);
                } else {
                    needRequestIds.add(brandId);
                }
            }
        }

        // When every id is served from the cache, or the id list is empty, the callback runs at
        // once on the caller's thread, before this method returns.
        if (needRequestIds.isEmpty()) {
            callback.onDataLoad(result);
            return;
        }

        // The partial result is not passed on; requestBrands rebuilds the full map from the cache
        // once the server answers.
        requestBrands(context, needRequestIds, targetBrandIds, callback, failureCallback);
    }

    private void requestBrands(Context context, Set<Integer> needRequestIds, Set<Integer> targetBrandIds, InformationDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setBrand_ids(new ArrayList<>(needRequestIds));
        params.setFull_info(true);
        BrandInformationBody body = new BrandInformationBody(params);
        BrandApi.getInstance().getBrandInformation(body, new CallbackSubscriber(context, new ResultCallback<BrandInformationResponse>() {
            @Override
            public void onRequestSuccess(BrandInformationResponse response) {
                Map<Integer, BrandInformationBean> result = new HashMap<>();
                synchronized (brandCache) {
                    for (BrandInformationBean bean : response.getData()) {
                        brandCache.put(bean.getBrand_id(), bean);
                    }
                    // Walks every requested id, not only the fetched ones, so cached brands are
                    // included too; ids the server did not return are left out of the map.
                    for (Integer brandId : targetBrandIds) {
                        BrandInformationBean bean = brandCache.get(brandId);
                        if (bean != null) {
                            result.put(brandId, bean);
                        }
                    }
                }
                callback.onDataLoad(result);
            }

            @Override
            public void onRequestFailure(boolean networkError, String rc, String msg) {
                // Without a failure callback the data callback gets an empty map, even for ids
                // that were already in the cache.
                if (failureCallback != null) {
                    failureCallback.onLoadFailure(networkError, rc, msg);
                } else {
                    callback.onDataLoad(new HashMap<>());
                }
            }

            @Override
            public void onRequestDone(String rc) {
            }
        }));
    }
}
