/*
 * Request body for public push history, holding only a paging offset.
 */
package com.ixvovo.app.model.backend.push;

public class PushPublicHistoryBody {

    private Integer offset;

    public PushPublicHistoryBody(Integer offset) {
        this.offset = offset;
    }
}
