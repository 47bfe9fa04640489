/*
 * Store detail request body holding a store id.
 */
package com.ixvovo.app.model.backend.store;

public class StoreDetailBody {

	private String id;

	public StoreDetailBody(String id) {
		// id must not be null, since equals is called on it; an empty string leaves the field
		// null.
		if(!id.equals("")) {
			this.id = id;
		}
	}
}
