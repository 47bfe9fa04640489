/*
 * Push history reply that returns the inherited results as a PushHistory.
 */
package com.ixvovo.app.model.backend.push;

import com.ixvovo.app.model.BaseResponse;

public class PushHistoryResponse extends BaseResponse<PushHistory> {

    public Integer next;

    @Override
    public PushHistory getData() {
        return results;
    }

    public Integer getNext() {
        return next == null ? null : next;
    }

    @Override
    public boolean isEmpty() {
        // Also empty when results is null; this is checked only if super.isEmpty() is false.
        return super.isEmpty() || getData() == null;
    }
}
