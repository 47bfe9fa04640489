/*
 * Singleton client for the brand endpoints. Its private constructor creates a BrandService proxy
 * from the base class's Retrofit builder once, and each request method passes the result of
 * encrypt on its body, plus the caller's CallbackSubscriber, to toSubscribe. The overridden hooks
 * supply the base class with the context, server URL, reflect class name, debug flag and
 * response-code handling, all read from BrandConfig on each call rather than stored here.
 */
package app.brand;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import app.BrandConfig;
import app.net.CallbackSubscriber;

public class BrandApi extends Base_API {

    private static volatile BrandApi INSTANCE = null;
    private BrandService service;

    private BrandApi() {
        super();
        service = retrofitBuilder().build().create(BrandService.class);
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock stop
     * concurrent first callers from building two clients.
     */
    public static BrandApi getInstance() {
        if (INSTANCE == null) {
            synchronized (BrandApi.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BrandApi();
                }
            }
        }

        return INSTANCE;
    }

    public void getBrandInformation(BrandInformationBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.getBrandInformation(encrypt(body)), subscriber);
    }

    public void searchBrand(SearchBrandBody body, CallbackSubscriber subscriber) {
        toSubscribe(service.searchBrand(encrypt(body)), subscriber);
    }

    @Override
    protected Context getContext() {
        return BrandConfig.getAppContext();
    }

    @Override
    protected String getServerUrl() {
        return BrandConfig.getApiUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return BrandConfig.getNetworkReflectClassName();
    }

    @Override
    protected boolean isDebug() {
        return BrandConfig.isDebug();
    }

    /**
     * Hands every code and message that reaches this hook to the listener, and drops them when no
     * listener is set.
     */
    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        if (BrandConfig.getSpecialRCListener() != null) {
            BrandConfig.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }
}
