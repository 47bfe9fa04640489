/*
 * Response whose data is a list of news items with a next value beside it, and isEmpty also checks
 * that the list has entries.
 */
package com.ixvovo.app.model.backend.news;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.NewsAndCoverDetail;

import java.util.List;

public class NewsListResponse extends BaseResponse<List<NewsAndCoverDetail>>{

    private Integer next;

    @Override
    public List<NewsAndCoverDetail> getData() {
        return results;
    }

    public Integer getNext() {
        // Returns next unchanged, so it is null when the response had none.
        return (next == null) ? null : next;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData().isEmpty();
    }
}
