package com.ixvovo.baseresource.provider;

import com.ixvovo.baseresource.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import com.alibaba.android.arouter.facade.template.IProvider;
import app.net.ResultCallback;

public interface BaseStoreProvider extends IProvider {

    /**
     * get store information info
     * @param param the params of request
     */
    void getStoreInformation(SearchStoreBody.Params param, StoreInfoGetterCallback callback);

    /**
     * search stores where the coupon can be used
     * @param couponId coupon id
     */
    void searchCouponAvailableStore(int couponId, ResultCallback<SearchCouponAvailableStoreResponse> callback);

    /**
     * search stores where the privilege can be used
     * @param privilegeId privilege ID
     */
    void searchPrivilegeAvailableStore(int privilegeId, ResultCallback<SearchPrivilegeAvailableStoreResponse> callback);

    /**
     * search stores where the privilege can be used, without data cache
     * @param privilegeId privilege ID
     */
    void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId,
        ResultCallback<SearchPrivilegeAvailableStoreResponse> callback);

    /**
     * search store info
     * @param params the params of request
     */
    void searchStore(SearchStoreBody.Params params, ResultCallback<SearchStoreResponse> callback);

    /**
     * search stores where the voucher can be used
     * @param voucherId voucher id
     */
    void searchVoucherAvailableStore(int voucherId, ResultCallback<SearchVoucherAvailableStoreResponse> callback);

    /**
     * get store information info
     * @param param the params of request
     */
    void storeInformation(StoreInformationBody.Params param, ResultCallback<StoreInformationResponse> callback);

}
