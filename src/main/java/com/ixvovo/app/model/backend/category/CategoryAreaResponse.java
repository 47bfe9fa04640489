/*
 * Response wrapper whose getData returns the area list from its results instead of the results
 * object.
 */
package com.ixvovo.app.model.backend.category;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryAreaResponse extends BaseResponse<CategoryAreaResponse.Results> {
    @Override
    public List<CategoryDetail> getData() {
        return results.getAreas();
    }

    @Override
    public boolean isEmpty() {
        // An empty area list still counts as non-empty here, because getAreas never yields null
        // and only the base check can report emptiness.
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private List<CategoryDetail> areas;

        public List<CategoryDetail> getAreas() {
            return areas == null ? new ArrayList<>() : areas;
        }
    }
}
