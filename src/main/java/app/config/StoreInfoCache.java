/*
 * In-memory cache of store information placed in front of StoreApi.getStoreInformation.
 * getStoreInformation splits the requested ids into those storeCache can answer and those to
 * fetch, then either answers at once or sends one request for the missing ids. requestStores
 * writes each returned store into storeCache and answers for all of the originally requested ids.
 * A PendingRequest carries the callbacks and the full id set to the response handler, and
 * setCachePolicy changes both steps for later calls.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstoreapi.model.local.StoreCacheData;

import com.annimon.stream.Stream;
import app.store.StoreApi;
import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreInfoCache {
    private static volatile StoreInfoCache INSTANCE = null;

    public static StoreInfoCache getInstance() {
        if (INSTANCE == null) {
            synchronized (StoreInfoCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StoreInfoCache();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Keyed by String.valueOf of the store id; this class only adds or replaces entries and never
     * removes them.
     */
    private Map<String, StoreCacheData> storeCache = new HashMap<>();

    /**
     * Both default to true: read cached entries, and fetch the missing ones rather than answering
     * with only the cached subset.
     */
    private boolean useCache = true;
    private boolean allowPartial = true;

    private StoreInfoCache() {
    }

    /**
     * 取得店舖資訊，可能有包含快取
     */
    public void getStoreInformation(Context context, List<Integer> storeIds, @StoreInformationBody.StoreInfoQueryDef String filterExpression, InformationDataCallback<StoreInformationBean> infoDataCallback, InformationDataLoadFailureCallback failureCallback) {
        // Duplicate ids collapse here, so [3, 3, 5] counts as two stores; a null list throws from
        // the HashSet constructor.
        Set<Integer> targetStoreIds = new HashSet<>(storeIds);
        //需要從Server取得資料的storeId集合
        Set<Integer> needRequestIds = new HashSet<>();

        Map<Integer, StoreInformationBean> result = new HashMap<>();

        boolean needRequest = true;
        //確認需要從Server取得資料的storeId集合以及需要從已有的紀錄整理出要回傳的result集合
        if (useCache) {
            Stream.of(targetStoreIds).forEach(storeId -> {
                // A cached entry answers any filter except "all", which also needs isFullInfo. For
                // example, store 3 cached by a narrower query is reused for another filter but
                // refetched for "all".
                StoreCacheData cachedStoreInfoBean = storeCache.get(String.valueOf(storeId));
                if (cachedStoreInfoBean == null) {
                    needRequestIds.add(storeId);
                } else if (cachedStoreInfoBean.isFullInfo() || !TextUtils.equals(filterExpression, "all")) {
                    result.put(storeId, cachedStoreInfoBean.getStoreInformationBean());
                } else {
                    needRequestIds.add(storeId);
                }
            });

            //沒有要請求服務器的storeId，所有需要的店舖都有快取，直接將結果返回
            if (result.size() == targetStoreIds.size() && needRequestIds.isEmpty()) {
                // Also reached for an empty id list, which is answered with an empty map and no
                // request.
                needRequest = false;
                infoDataCallback.onDataLoad(result);
            }
            //不允許部分回傳的話直接返回。
            else if (!allowPartial) {
                // With allowPartial off, the cached subset is delivered as is and missing ids are
                // never fetched; for ids 3 and 5 with only 3 usable, the map holds just 3.
                needRequest = false;
                infoDataCallback.onDataLoad(result);
            }
        } else if (allowPartial) {
            // Cache reads are off, so every target id is fetched, and a request is sent even when
            // the set is empty.
            needRequestIds.addAll(targetStoreIds);
        } else {
            needRequest = false;
            infoDataCallback.onDataLoad(result);
        }

        if (needRequest) {
            // Keeps all target ids, not only needRequestIds, so the response handler also answers
            // the already cached ids from storeCache.
            PendingRequest pendingRequest = new PendingRequest();
            pendingRequest.setStoreIds(targetStoreIds);
            pendingRequest.setDataCallback(infoDataCallback);
            pendingRequest.setFailureCallback(failureCallback);
            requestStores(context, needRequestIds, filterExpression, pendingRequest);
        }
    }

    /**
     * Holds the callbacks and the full target id set for one call; setStoreIds keeps a reference
     * to the given set rather than a copy.
     */
    public class PendingRequest {
        private InformationDataCallback<StoreInformationBean> dataCallback;
        private InformationDataLoadFailureCallback failureCallback;
        private Set<Integer> storeIds = new HashSet<>();

        public InformationDataCallback<StoreInformationBean> getDataCallback() {
            return dataCallback;
        }

        public void setDataCallback(InformationDataCallback<StoreInformationBean> dataCallback) {
            this.dataCallback = dataCallback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setStoreIds(Set<Integer> storeIds) {
            this.storeIds = storeIds;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Set<Integer> getStoreIds() {
            return storeIds;
        }
    }

    /**
     * 需要從Server實際取得資料
     */
    private void requestStores(Context context, Set<Integer> storeIds, @StoreInformationBody.StoreInfoQueryDef String filterExpression, PendingRequest pendingRequest) {
        StoreInformationBody.Params params = new StoreInformationBody.Params();
        params.setStore_ids(new ArrayList<>(storeIds));
        params.setQuery_info(filterExpression);
        StoreInformationBody body = new StoreInformationBody(params);
        StoreApi.getInstance().getStoreInformation(body, new CallbackSubscriber(context, new ResultCallback<StoreInformationResponse>() {
            @Override
            public void onRequestSuccess(StoreInformationResponse response) {
                // Each returned store replaces any cached entry for its id, built with a flag that
                // is true only for an "all" query, so a later narrower query overwrites an entry
                // stored by "all".
                Stream.of(response.getData()).forEach(schemaStroreInfo -> {
                    StoreCacheData store = new StoreCacheData(TextUtils.equals(filterExpression, "all"), schemaStroreInfo);
                    storeCache.put(String.valueOf(schemaStroreInfo.getStore_id()), store);
                });
                Map<Integer, StoreInformationBean> result = new HashMap<>();

                // Answers for every id in the original call from the cache as now updated; an id
                // the server did not return and that was never cached maps to a new empty
                // StoreInformationBean.
                Stream.of(pendingRequest.getStoreIds()).forEach(storeId -> {
                    StoreCacheData store = storeCache.get(String.valueOf(storeId));
                    result.put(storeId, store == null ? new StoreInformationBean() : store.getStoreInformationBean());
                });
                pendingRequest.getDataCallback().onDataLoad(result);
            }

            @Override
            public void onRequestFailure(boolean networkError, String rc, String msg) {
                // Without a failure callback, the data callback receives an empty map, so the
                // caller still gets an answer.
                if (pendingRequest.getFailureCallback() != null) {
                    pendingRequest.getFailureCallback().onLoadFailure(networkError, rc, msg);
                } else {
                    pendingRequest.getDataCallback().onDataLoad(new HashMap<>());
                }
            }

            @Override
            public void onRequestDone(String rc) {

            }
        }));
    }

    /**
     * Affects only later getStoreInformation calls; requests already sent are unaffected.
     */
    public void setCachePolicy(boolean useCache, boolean allowPartial) {
        this.useCache = useCache;
        this.allowPartial = allowPartial;
    }
}
