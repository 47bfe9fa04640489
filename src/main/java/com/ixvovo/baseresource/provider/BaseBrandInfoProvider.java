package com.ixvovo.baseresource.provider;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import app.net.ResultCallback;

import java.util.List;

public interface BaseBrandInfoProvider extends IProvider {

    void searchBrand(ResultCallback<SearchBrandResponse> callback);

    /**
     * Query brand's information
     *
     * @param brandId brand ID
     * @param callback callback to return data
     */
    void getBrandInformation(int brandId, SingleInformationDataCallback<BrandInformationBean> callback);

    /**
     * Query brand's information
     *
     * @param brandId brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     */
    void getBrandInformation(int brandId, boolean isCache,
        SingleInformationDataCallback<BrandInformationBean> callback);

    /**
     * Query brand's information
     *
     * @param brandId brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     * @param failureCallback callback to return failure
     */
    void getBrandInformation(int brandId, boolean isCache, SingleInformationDataCallback<BrandInformationBean> callback,
        InformationDataLoadFailureCallback failureCallback);

    /**
     * Query brands' information
     *
     * @param brandIds list of brand ID
     * @param callback callback to return data
     */
    void getBrandInformation(List<Integer> brandIds, InformationDataCallback<BrandInformationBean> callback);

    /**
     * Query brands' information
     *
     * @param brandIds list of brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     */
    void getBrandInformation(List<Integer> brandIds, boolean isCache,
        InformationDataCallback<BrandInformationBean> callback);

    /**
     * Query brands' information
     *
     * @param brandIds list of brand ID
     * @param isCache whether to use cache or not
     * @param callback callback to return data
     * @param failureCallback callback to return failure
     */
    void getBrandInformation(List<Integer> brandIds, boolean isCache,
        InformationDataCallback<BrandInformationBean> callback,
        InformationDataLoadFailureCallback failureCallback);

    /**
     * Query brands' information by brand code
     *
     * @param brandCode   list of brand code
     * @param callback    callback when query is done
     */
    void getBrandInformationFromBrandCode(List<String> brandCode, BrandCodeInfoDataCallback callback);

}
