/*
 * Response wrapper that yields a list of brand ids. getData and isEmpty both read through
 * getBrandIds, so a missing list counts as empty.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandResponse extends BaseResponse<SearchBrandResponse.Results> {

    public class Results {

        private List<Integer> brand_ids;

        public List<Integer> getBrandIds() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }
    }

    @Override
    public List<Integer> getData() {
        return results.getBrandIds();
    }

    /**
     * Like getData, this dereferences results directly, so results must be non-null.
     */
    public boolean isEmpty() {
        return results.getBrandIds().isEmpty();
    }
}
