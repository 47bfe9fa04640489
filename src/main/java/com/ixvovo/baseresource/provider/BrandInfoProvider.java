package com.ixvovo.baseresource.provider;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import com.app.brand.manager.BrandCodeInfoManager;
import com.app.brand.manager.BrandInfoManager;
import app.brand.BrandApi;
import app.net.ResultCallback;
import app.net.CallbackSubscriber;

import java.util.List;

public class BrandInfoProvider implements BaseBrandInfoProvider {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void searchBrand(ResultCallback<SearchBrandResponse> callback) {
        SearchBrandBody body = new SearchBrandBody();
        BrandApi.getInstance().searchBrand(body, new CallbackSubscriber(mContext, callback));
    }

    /**
     * Query brand's information
     *
     * @param brandId brand ID
     * @param callback callback to return data
     */
    @Override
    public void getBrandInformation(int brandId, SingleInformationDataCallback<BrandInformationBean> callback) {
        BrandInfoManager.getInstance().getBrandInformation(mContext, brandId, callback);
    }

    /**
     * Query brand's information
     *
     * @param brandId brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     */
    @Override
    public void getBrandInformation(int brandId, boolean isCache,
        SingleInformationDataCallback<BrandInformationBean> callback) {
        BrandInfoManager.getInstance().getBrandInformation(mContext, brandId, isCache, callback);
    }

    /**
     * Query brand's information
     *
     * @param brandId brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     * @param failureCallback callback to return failure
     */
    @Override
    public void getBrandInformation(int brandId, boolean isCache,
        SingleInformationDataCallback<BrandInformationBean> callback,
        InformationDataLoadFailureCallback failureCallback) {
        BrandInfoManager.getInstance().getBrandInformation(mContext, brandId, isCache, callback, failureCallback);
    }

    /**
     * Query brands' information
     *
     * @param brandIds list of brand ID
     * @param callback callback to return data
     */
    @Override
    public void getBrandInformation(List<Integer> brandIds, InformationDataCallback<BrandInformationBean> callback) {
        BrandInfoManager.getInstance().getBrandInformation(mContext, brandIds, callback);
    }

    /**
     * Query brands' information
     *
     * @param brandIds list of brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     */
    @Override
    public void getBrandInformation(List<Integer> brandIds, boolean isCache,
        InformationDataCallback<BrandInformationBean> callback) {
        BrandInfoManager.getInstance().getBrandInformation(mContext, brandIds, isCache, callback);
    }

    /**
     * Query brands' information
     *
     * @param brandIds list of brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     * @param failureCallback callback to return failure
     */
    @Override
    public void getBrandInformation(List<Integer> brandIds, boolean isCache,
        InformationDataCallback<BrandInformationBean> callback,
        InformationDataLoadFailureCallback failureCallback) {
        BrandInfoManager.getInstance().getBrandInformation(mContext, brandIds, isCache, callback, failureCallback);
    }

    /**
     * Query brands' information by brand code
     *
     * @param brandCode   list of brand code
     * @param callback    callback when query is done
     */
    @Override
    public void getBrandInformationFromBrandCode(List<String> brandCode, BrandCodeInfoDataCallback callback) {
        BrandCodeInfoManager.getInstance().getBrandInformationFromBrandCode(mContext, brandCode, callback);
    }


}
