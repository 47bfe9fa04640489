/*
 * Callback that receives loaded brand records in a map keyed by String, not by Integer.
 */
package com.ixvovo.mmrmnetwork.model.callback;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.Map;

public interface BrandCodeInfoDataCallback {

    void onDataLoad(Map<String, BrandInformationBean> brandInformationMap);
}
