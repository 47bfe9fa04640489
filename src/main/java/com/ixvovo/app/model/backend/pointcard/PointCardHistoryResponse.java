/*
 * Response for a page of point card history. Results hold month groups, returned as an empty list
 * when missing, and next is read separately. isEmpty counts missing results as empty.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointCardHistoryResponse extends BaseResponse<PointCardHistoryResponse.Results> {

    private Integer next;

    public class Results {

        private List<PointCardHistory> pointcard_history;

        public List<PointCardHistory> getPointcard_history() {
            return pointcard_history == null ? new ArrayList<>() : pointcard_history;
        }
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    @Override
    public Results getData() {
        return results;
    }

    public Integer getNext() {
        // Returns next unchanged, so it is null when absent.
        return (next == null) ? null : next;
    }
}
