/*
 * Response wrapper whose results object is itself read as the list of cover story details.
 */
package com.ixvovo.app.model.backend.home;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;

import java.util.List;

public class CoverStoryResponse extends BaseResponse<List<NewsAndCoverDetail>> {
    
    /**
     * Returns results cast to the list type, so no element check is done on it.
     */
    @Override
    public List<NewsAndCoverDetail> getData() {
        return (List<NewsAndCoverDetail>) results;
    }
    
    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }
}
