/*
 * Singleton client for the store endpoints. The private constructor creates a StoreService proxy
 * from the base class's Retrofit builder once, and each of the five request methods passes encrypt
 * of its body and the caller's CallbackSubscriber to toSubscribe. The overridden hooks read the
 * context, URL, reflect class name and debug flag from AppConfig, so AppConfig.init must have run
 * before they are used.
 */
package app.store;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import app.config.AppConfig;
import app.net.CallbackSubscriber;

public class StoreApi extends Base_API {

    private static volatile StoreApi INSTANCE = null;
    private StoreService service;

    private StoreApi() {
        super();
        service = retrofitBuilder().build().create(StoreService.class);
    }

    /**
     * Double-checked locking on the volatile INSTANCE means concurrent first calls create at most
     * one client.
     */
    public static StoreApi getInstance() {
        if (INSTANCE == null) {
            synchronized (StoreApi.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StoreApi();
                }
            }
        }

        return INSTANCE;
    }

    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.searchCouponAvailableStore(encrypt(body)), subscriber);
    }

    public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.searchPrivilegeAvailableStore(encrypt(body)), subscriber);
    }

    public void searchStore(SearchStoreBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.searchStore(encrypt(body)), subscriber);
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.searchVoucherAvailableStore(encrypt(body)), subscriber);
    }

    /**
     * StoreInfoCache.requestStores calls this with a body holding the ids still needed and the
     * query filter.
     */
    public void getStoreInformation(StoreInformationBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.getStoreInformation(encrypt(body)), subscriber);
    }

    @Override
    protected Context getContext() {
        return AppConfig.getAppContext();
    }

    @Override
    protected String getServerUrl() {
        return AppConfig.getApiUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppConfig.getNetworkReflectClassName();
    }

    @Override
    protected boolean isDebug() {
        return AppConfig.isDebug();
    }

    /**
     * Forwards the code and message only when a listener is registered; otherwise this hook
     * ignores them.
     */
    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        if(AppConfig.getSpecialRCListener() != null) {
            AppConfig.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }
}
