/*
 * Response for a page of point card events. Results hold the event list, returned as an empty list
 * when missing, and next sits beside them. isEmpty also checks that results are present.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointCardListResponse extends BaseResponse<PointCardListResponse.Results> {

    private Integer next;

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

    public class Results {

        private List<PointCardEventInfo> pointcard_event_list;

        public List<PointCardEventInfo> getPointcard_event_list() {
            return pointcard_event_list == null ? new ArrayList<>() : pointcard_event_list;
        }
    }
}
