/*
 * Store list request that filters by lists of brand, area and tag ids, plus a full_content flag.
 */
package com.ixvovo.app.model.backend.store;

import java.util.List;

public class StoreListBody {

	private List<String> brand_id;

	private List<String> area_id;

	private List<String> tag_id;

	private boolean full_content = false;

	public StoreListBody(List<String> brand_id, List<String> area_id,
	                     List<String> tag_id, boolean full_content) {
		this.brand_id = brand_id;
		this.area_id = area_id;
		this.tag_id = tag_id;
		// The caller's lists are kept by reference, not copied.
		this.full_content = full_content;
	}
}
