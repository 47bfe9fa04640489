/*
 * Response whose results are cast directly to a list of store-name groups; it counts as empty when
 * the base check says so or the list has no items.
 */
package com.ixvovo.app.model.backend.brand;

import com.ixvovo.app.model.BaseResponse;

import java.util.List;

public class BrandStoreNameResponse extends BaseResponse<List<BrandStoreNameInfo>> {
    @Override
    public List<BrandStoreNameInfo> getData() {
        return (List<BrandStoreNameInfo>) results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData().isEmpty();
    }
}
