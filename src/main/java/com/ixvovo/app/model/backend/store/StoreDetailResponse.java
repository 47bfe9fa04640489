/*
 * Store detail reply whose results wrap a single StoreInfo, which getData unwraps from store_info.
 */
package com.ixvovo.app.model.backend.store;

import com.ixvovo.app.model.BaseResponse;

public class StoreDetailResponse extends BaseResponse<StoreDetailResponse.Results> {

	public class Results {
		public StoreInfo store_info;
	}

	@Override
	public StoreInfo getData() {
		return results.store_info;
	}

	@Override
	public boolean isEmpty() {
		// Also empty when store_info is null.
		return super.isEmpty() || getData() == null;
	}
}
