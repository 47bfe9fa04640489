/*
 * Response wrapper whose results hold the attraction maps, with an emptiness check added on top of
 * the base check.
 */
package com.ixvovo.app.model.backend.attraction;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AttractionResponse extends BaseResponse<AttractionResponse.Results> {

    @Override
    public AttractionResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        // Null results count as empty even when the base check passes.
        if (super.isEmpty() || getData() == null) {
            return true;
        }
        return false;
    }

    public class Results {
        private List<AttractionMap> attraction_map;

        public List<AttractionMap> getAttraction_map() {
            // A missing list gives a new empty list on each call; that list is not stored back.
            return attraction_map == null ? new ArrayList<>() : attraction_map;
        }
    }
}
