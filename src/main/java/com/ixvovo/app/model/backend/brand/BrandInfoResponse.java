/*
 * Response wrapper that unwraps its results straight to the brand list; it counts as empty when
 * the base check says so or the list has no items.
 */
package com.ixvovo.app.model.backend.brand;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BrandInfoResponse extends BaseResponse<BrandInfoResponse.Results> {
    @Override
    public List<BrandInfo> getData() {
        return results.getBrand_info();
    }

    @Override
    public boolean isEmpty() {
        // Calls isEmpty on the list directly, which relies on getBrand_info replacing a null list
        // with an empty one.
        return super.isEmpty() || getData().isEmpty();
    }

    public class Results {

        public List<BrandInfo> brand_info = new ArrayList<>();

        public List<BrandInfo> getBrand_info() {
            return brand_info == null ? new ArrayList<>() : brand_info;
        }
    }
}
