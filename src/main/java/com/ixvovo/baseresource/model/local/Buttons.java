/*
 * Wraps the store detail button settings, returning a new empty StoreDetail when unset.
 */
package com.ixvovo.baseresource.model.local;

public class Buttons {

	private StoreDetail store_detail;

	public StoreDetail getStore_detail() {

		if (store_detail == null) {
			return new StoreDetail();
		}

		return store_detail;
	}
}
