/*
 * Store list reply whose results are a list of StoreInfo.
 */
package com.ixvovo.app.model.backend.store;

import com.ixvovo.app.model.BaseResponse;

import java.util.List;

public class StoreListResponse extends BaseResponse<List<StoreInfo>> {

	@Override
	public List<StoreInfo> getData() {
		return results;
	}

	@Override
	public boolean isEmpty() {
		// The list is only inspected when super.isEmpty() is false.
		return super.isEmpty() || getData().isEmpty();
	}
}
