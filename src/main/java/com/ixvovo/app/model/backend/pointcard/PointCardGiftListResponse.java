/*
 * Response for a page of gifts. Results hold the member's current points and the gifts grouped
 * into titled sections, and a next value sits beside the results. Current points default to 0 and
 * the section list defaults to an empty list.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointCardGiftListResponse extends BaseResponse<PointCardGiftListResponse.Results> {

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

        private Integer current_points;
        private List<PointCardGiftSection> pointcard_gift_section;

        public Integer getCurrent_points() {
            return current_points != null ? current_points : 0;
        }

        public List<PointCardGiftSection> getPointcard_gift_section() {
            return pointcard_gift_section == null ? new ArrayList<>() : pointcard_gift_section;
        }
    }
}
