/*
 * Receives the lifecycle of a store list request: start of loading, success or failure, and end of
 * loading.
 */
package com.ixvovo.baseresource.model;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.List;

public interface StoreInfoGetterCallback {

	void onStartLoad();

	void onRequestSuccess(List<StoreInformationBean> storeDetailList);

	void onRequestFailure(boolean isNetworkError, String message);

	void onFinishLoad();
}
