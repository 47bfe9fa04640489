/*
 * Response wrapper whose data is the single cover detail nested inside its results object.
 */
package com.ixvovo.app.model.backend.home;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;

public class CoverStoryDetailResponse extends BaseResponse<CoverStoryDetailResponse.Results> {
    
    /**
     * Reads results.cover_detail directly, so results must be non-null whenever this is called.
     */
    @Override
    public NewsAndCoverDetail getData() {
        return results.cover_detail;
    }
    
    /**
     * A results object that has no cover_detail also counts as empty.
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        public NewsAndCoverDetail cover_detail;
    }
}
