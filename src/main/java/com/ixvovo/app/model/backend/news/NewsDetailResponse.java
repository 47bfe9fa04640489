/*
 * Response holding one news detail wrapped in Results. getData unwraps it, and isEmpty treats a
 * missing detail as empty.
 */
package com.ixvovo.app.model.backend.news;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;

public class NewsDetailResponse extends BaseResponse<NewsDetailResponse.Results> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    @Override
    public NewsAndCoverDetail getData() {
        return results.news_detail;
    }

    public class Results {
        public NewsAndCoverDetail news_detail;
    }
}
