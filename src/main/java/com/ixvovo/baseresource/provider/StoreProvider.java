/*
 * Bridges callers to the store endpoints by implementing BaseStoreProvider. Each method wraps its
 * id or params in the matching request body. It then hands that body to the StoreApi singleton,
 * together with a CallbackSubscriber built from the stored context and the caller's callback. init
 * must run first, because every request reads mContext. getStoreInformation instead goes through a
 * fresh StoreInfoGetter, which reports through a StoreInfoGetterCallback rather than a
 * ResultCallback.
 */
package com.ixvovo.baseresource.provider;

import android.content.Context;

import com.ixvovo.baseresource.helper.StoreInfoGetter;
import com.ixvovo.baseresource.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import app.store.StoreApi;
import app.net.ResultCallback;
import app.net.CallbackSubscriber;

public class StoreProvider implements BaseStoreProvider {

    /**
     * Set only by init. Until then it is null, and it is passed as-is into every
     * CallbackSubscriber and StoreInfoGetter created below.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * get store information info
     *
     * @param param the params of request
     */
    @Override
    public void getStoreInformation(SearchStoreBody.Params param, StoreInfoGetterCallback callback) {
        // Each call builds its own StoreInfoGetter, so a getter serves only one caller's request.
        // The search runs with the "summary" argument, and the callback is attached after the
        // searchStore call returns.
        StoreInfoGetter getter = new StoreInfoGetter(mContext);
        getter.searchStore(param, "summary");
        getter.setStoreInfoGetterCallback(callback);
    }

    /**
     * search stores where the coupon can be used
     *
     * @param couponId coupon id
     */
    @Override
    public void searchCouponAvailableStore(int couponId,
        ResultCallback<SearchCouponAvailableStoreResponse> callback) {
        // The coupon body receives its id through a setter on an empty Params. The privilege and
        // voucher bodies instead take the id in the Params constructor.
        SearchCouponAvailableStoreBody.Params param = new SearchCouponAvailableStoreBody.Params();
        param.setCoupon_id(couponId);
        // Each request is handed a new CallbackSubscriber built from the provider's context and
        // the caller's callback.
        StoreApi.getInstance().searchCouponAvailableStore(new SearchCouponAvailableStoreBody(param),
            new CallbackSubscriber(mContext, callback));
    }

    /**
     * search stores where the privilege can be used
     *
     * @param privilegeId privilege id
     */
    @Override
    public void searchPrivilegeAvailableStore(int privilegeId,
        ResultCallback<SearchPrivilegeAvailableStoreResponse> callback) {
        SearchPrivilegeAvailableStoreBody.Params param =
            new SearchPrivilegeAvailableStoreBody.Params(privilegeId);
        StoreApi.getInstance().searchPrivilegeAvailableStore(new SearchPrivilegeAvailableStoreBody(param),
            new CallbackSubscriber(mContext, callback));

    }

    /**
     * search stores where the privilege can be used, without data cache
     *
     * @param privilegeId privilege id
     */
    @Override
    public void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId,
        ResultCallback<SearchPrivilegeAvailableStoreResponse> callback) {
        SearchPrivilegeAvailableStoreBody.Params param =
            new SearchPrivilegeAvailableStoreBody.Params(privilegeId);
        StoreApi.getInstance().searchPrivilegeAvailableStore(new SearchPrivilegeAvailableStoreBody(param),
            new CallbackSubscriber(mContext, callback));
    }

    /**
     * search store info
     *
     * @param params the params of request
     */
    @Override
    public void searchStore(SearchStoreBody.Params params,
        ResultCallback<SearchStoreResponse> callback) {
        StoreApi.getInstance().searchStore(new SearchStoreBody(params),
            new CallbackSubscriber(mContext, callback));
    }

    /**
     * @param voucherId voucher id
     */
    @Override
    public void searchVoucherAvailableStore(int voucherId,
        ResultCallback<SearchVoucherAvailableStoreResponse> callback) {
        SearchVoucherAvailableStoreBody.Params param = new SearchVoucherAvailableStoreBody.Params(voucherId);
        StoreApi.getInstance().searchVoucherAvailableStore(new SearchVoucherAvailableStoreBody(param),
            new CallbackSubscriber(mContext, callback));
    }

    /**
     * get store information info
     *
     * @param param the params of request
     */
    @Override
    public void storeInformation(StoreInformationBody.Params param,
        ResultCallback<StoreInformationResponse> callback) {
        // Unlike getStoreInformation, this sends a StoreInformationBody straight to StoreApi and
        // answers through a ResultCallback, with no StoreInfoGetter involved.
        StoreApi.getInstance().getStoreInformation(new StoreInformationBody(param), new CallbackSubscriber(mContext, callback));
    }

}
