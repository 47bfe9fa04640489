/*
 * Loads store details for a UI caller. Each search method records a query mode, sends one store
 * search through StoreApi, and on a non-empty reply passes the returned store ids to
 * StoreInfoCache, whose result reaches the registered StoreInfoGetterCallback as a list. workList
 * holds the class name of every request still in flight. Each completion removes one entry and
 * calls updateWorkStatus, which fires onFinishLoad once the list is empty. onStartLoad fires when
 * a request begins, and failures forward only the connect flag and message. The callback must be
 * set before a request starts, or its events are lost.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;

import com.ixvovo.baseresource.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;

import com.annimon.stream.Stream;
import app.config.StoreInfoCache;
import app.store.StoreApi;
import app.net.ResultCallback;
import app.net.CallbackSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoGetter {

    /**
     * Receives start, result, failure and finish events; every use is null-checked, so events are
     * dropped while it is unset.
     */
    private StoreInfoGetterCallback mDataCallback;
    private Context mContext;
    /**
     * Query mode from the latest public call; a search reply handled later uses whatever value is
     * current then, not the one given with that search.
     */
    private String mQueryInfo;
    /**
     * Pending work tracked by class name; List.remove drops one occurrence, so two overlapping
     * requests of the same kind each need their own completion before the list empties.
     */
    private List<String> workList = new ArrayList<>();

    public StoreInfoGetter(Context context) {
        mContext = context;
    }

    /**
     * All four search listeners follow one pattern: ids go on to the cache lookup, an empty reply
     * is reported as an empty list, and onRequestDone removes this request's workList entry.
     */
    private ResultCallback mSearchCouponAvailableStoreRequestListener = new ResultCallback<SearchCouponAvailableStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchCouponAvailableStoreResponse successResponse) {
            // An empty reply still reports success, with an empty list rather than a failure; the
            // finish event comes separately through onRequestDone.
            if (!successResponse.isEmpty()) {
                getStoreInformation(successResponse.getData().getStore_ids());
            } else {
                if (mDataCallback != null)
                    mDataCallback.onRequestSuccess(new ArrayList<StoreInformationBean>());
            }
        }

        @Override
        public void onRequestFailure(boolean isConnectFail, String failType, String failMessage) {
            // failType is not forwarded; the callback sees only whether the connection failed and
            // the message.
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isConnectFail, failMessage);
        }

        @Override
        public void onRequestDone(String className) {
            // If a cache lookup was started from onRequestSuccess, its entry is still listed, so
            // onFinishLoad waits for that lookup too.
            workList.remove(className);
            updateWorkStatus();
        }
    };

    private ResultCallback mSearchVoucherAvailableStoreRequestListener = new ResultCallback<SearchVoucherAvailableStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchVoucherAvailableStoreResponse successResponse) {
            if (!successResponse.isEmpty()) {
                getStoreInformation(successResponse.getData().getStore_ids());
            } else {
                if (mDataCallback != null)
                    mDataCallback.onRequestSuccess(new ArrayList<StoreInformationBean>());
            }
        }

        @Override
        public void onRequestFailure(boolean isConnectFail, String failType, String failMessage) {
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isConnectFail, failMessage);
        }

        @Override
        public void onRequestDone(String className) {
            workList.remove(className);
            updateWorkStatus();
        }
    };

    private ResultCallback mSearchPrivilegeAvailableStoreRequestListener = new ResultCallback<SearchPrivilegeAvailableStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse successResponse) {
            if (!successResponse.isEmpty()) {
                getStoreInformation(successResponse.getData().getStore_ids());
            } else {
                if (mDataCallback != null)
                    mDataCallback.onRequestSuccess(new ArrayList<StoreInformationBean>());
            }
        }

        @Override
        public void onRequestFailure(boolean isConnectFail, String failType, String failMessage) {
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isConnectFail, failMessage);
        }

        @Override
        public void onRequestDone(String className) {
            workList.remove(className);
            updateWorkStatus();
        }
    };

    private ResultCallback mSearchStoreRequestListener = new ResultCallback<SearchStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchStoreResponse successResponse) {
            if (!successResponse.isEmpty()) {
                // SearchStoreResponse carries the id list directly in getData, unlike the other
                // three replies.
                getStoreInformation(successResponse.getData());
            } else {
                if (mDataCallback != null)
                    mDataCallback.onRequestSuccess(new ArrayList<StoreInformationBean>());
            }
        }

        @Override
        public void onRequestFailure(boolean isConnectFail, String failType, String failMessage) {
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isConnectFail, failMessage);
        }

        @Override
        public void onRequestDone(String className) {
            workList.remove(className);
            updateWorkStatus();
        }
    };

    /**
     * Resolves ids through StoreInfoCache using mQueryInfo and returns beans in the same order and
     * count as the input. For ids [3, 7] where the cache map holds only 7, the result is [empty
     * bean, bean for 7].
     */
    private void getStoreInformation(final List<Integer> store_id) {
        // Registered before the cache call so that a search's own completion cannot find an empty
        // list and signal finish while the lookup is still running.
        workList.add(StoreInfoCache.getInstance().getClass().getName());
        StoreInfoCache.getInstance().getStoreInformation(mContext, store_id, mQueryInfo, (storeMap) -> {
            List<StoreInformationBean> storeList = Stream.of(store_id).map(storeId -> {
                StoreInformationBean storeInformationBean = storeMap.get(storeId);
                // Missing ids become blank beans instead of nulls, which keeps positions aligned
                // with the requested ids.
                return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
            })
              .toList();

            if (mDataCallback != null)
                mDataCallback.onRequestSuccess(storeList);
            // toList has already copied the result, so emptying the id list here does not affect
            // storeList; the caller's list is always empty after the lookup ends.
            store_id.clear();
            workList.remove(StoreInfoCache.getInstance().getClass().getName());
            updateWorkStatus();

        }, (isConnectFail, errorCode, errorMessage) -> {
            // The cache failure carries an error code that is not forwarded.
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isConnectFail, errorMessage);
            store_id.clear();
            workList.remove(StoreInfoCache.getInstance().getClass().getName());
            updateWorkStatus();
        });

    }

    /**
     * Each perform method fires onStartLoad and records its listener's class name before sending,
     * so the pending entry exists before any completion can remove it.
     */
    private void performSearchCouponAvailableStoreRequest(SearchCouponAvailableStoreBody.Params params) {
        SearchCouponAvailableStoreBody searchCouponAvailableStoreBody = new SearchCouponAvailableStoreBody(params);
        if (mDataCallback != null)
            mDataCallback.onStartLoad();
        workList.add(mSearchCouponAvailableStoreRequestListener.getClass().getName());
        StoreApi.getInstance().searchCouponAvailableStore(searchCouponAvailableStoreBody,
                new CallbackSubscriber<>(
                        mContext,
                        mSearchCouponAvailableStoreRequestListener));
    }

    private void performSearchVoucherAvailableStoreRequest(SearchVoucherAvailableStoreBody.Params params) {
        SearchVoucherAvailableStoreBody searchVoucherAvailableStoreBody = new SearchVoucherAvailableStoreBody(params);
        if (mDataCallback != null)
            mDataCallback.onStartLoad();

        workList.add(mSearchVoucherAvailableStoreRequestListener.getClass().getName());
        StoreApi.getInstance().searchVoucherAvailableStore(searchVoucherAvailableStoreBody,
                new CallbackSubscriber<>(
                        mContext,
                        mSearchVoucherAvailableStoreRequestListener));
    }

    private void performSearchPrivilegeAvailableStoreRequest(SearchPrivilegeAvailableStoreBody.Params params) {
        SearchPrivilegeAvailableStoreBody searchPrivilegeAvailableStoreBody = new SearchPrivilegeAvailableStoreBody(params);
        if (mDataCallback != null)
            mDataCallback.onStartLoad();

        workList.add(mSearchPrivilegeAvailableStoreRequestListener.getClass().getName());
        StoreApi.getInstance().searchPrivilegeAvailableStore(searchPrivilegeAvailableStoreBody,
                new CallbackSubscriber<>(
                        mContext,
                        mSearchPrivilegeAvailableStoreRequestListener));
    }

    private void performSearchStoreRequest(SearchStoreBody.Params params) {
        SearchStoreBody searchStoreBody = new SearchStoreBody(params);
        if (mDataCallback != null)
            mDataCallback.onStartLoad();
        workList.add(mSearchStoreRequestListener.getClass().getName());
        StoreApi.getInstance().searchStore(searchStoreBody,
                new CallbackSubscriber<>(
                        mContext,
                        mSearchStoreRequestListener));
    }

    /**
     * Looks up store details without a search; it fires onStartLoad itself because it skips the
     * perform methods, and it empties store_id when the lookup ends.
     */
    public void getStoreInformation(final List<Integer> store_id, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        if (mDataCallback != null)
            mDataCallback.onStartLoad();
        getStoreInformation(store_id);
    }

    /**
     * The query mode is set first because the cache lookup reads mQueryInfo only when the search
     * reply arrives.
     */
    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchCouponAvailableStoreRequest(params);
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchVoucherAvailableStoreRequest(params);
    }

    public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchPrivilegeAvailableStoreRequest(params);
    }

    public void searchStore(SearchStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchStoreRequest(params);
    }

    /**
     * Replaces any earlier callback; requests already in flight report to the new one.
     */
    public void setStoreInfoGetterCallback(StoreInfoGetterCallback callback) {
        mDataCallback = callback;
    }

    /**
     * Called after every completion; does nothing while any tracked request remains.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty()) {
            if (mDataCallback != null)
                mDataCallback.onFinishLoad();
        }
    }
}
