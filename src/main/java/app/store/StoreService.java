/*
 * Retrofit interface for the store POST endpoints, resolved against the base URL that StoreApi
 * takes from AppConfig. Each method takes the GeneralSignBody produced by StoreApi's encrypt and
 * returns an RxJava Observable of that endpoint's response type, which StoreApi subscribes to
 * through toSubscribe.
 */
package app.store;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StoreService {
    @POST("store/search_coupon_available_store")
    Observable<SearchCouponAvailableStoreResponse> searchCouponAvailableStore(@Body GeneralSignBody body);

    @POST("store/search_privilege_available_store")
    Observable<SearchPrivilegeAvailableStoreResponse> searchPrivilegeAvailableStore(@Body GeneralSignBody body);

    @POST("store/search_store")
    Observable<SearchStoreResponse> searchStore(@Body GeneralSignBody body);

    @POST("store/search_voucher_available_store")
    Observable<SearchVoucherAvailableStoreResponse> searchVoucherAvailableStore(@Body GeneralSignBody body);

    /**
     * Serves StoreInfoCache lookups; the response's data list holds the per-store entries that the
     * cache stores by store id.
     */
    @POST("store/store_information")
    Observable<StoreInformationResponse> getStoreInformation(@Body GeneralSignBody body);
}
