/*
 * Wraps store detail image settings, returning a new empty instance when unset.
 */
package com.ixvovo.baseresource.model.local;

public class ImagesBean {

	private StoreDetailImagesBean store_detail;

	public StoreDetailImagesBean getStore_detail() {

		if (store_detail == null) {
			return new StoreDetailImagesBean();
		}

		return store_detail;
	}
}
