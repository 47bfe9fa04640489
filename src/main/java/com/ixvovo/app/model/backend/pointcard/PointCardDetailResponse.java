/*
 * Response for one point card event's detail, giving the event, an alert, accumulated and current
 * points, a maximum and the point counts that earn gifts. Every Results getter substitutes a
 * default for a missing value, so readers need no null checks.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.AlertInfo;

import java.util.ArrayList;
import java.util.List;

public class PointCardDetailResponse extends BaseResponse<PointCardDetailResponse.Results> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private AlertInfo alert;
        private PointCardEventInfo pointcard_event_detail;
        /**
         * Accumulated points arrive as a string, unlike the integer current and maximum counts.
         */
        private String accumlated_points;
        private Integer current_points;
        private Integer max_points;
        private List<Integer> get_gift_points;

        public String getAccumlated_points() {
            return accumlated_points == null ? "" : accumlated_points;
        }

        public Integer getCurrent_points() {
            return current_points != null ? current_points : 0;
        }

        public Integer getMax_points() {
            // Falls back to 16 when absent, so a response that leaves out both counts reads as 0
            // of 16.
            return max_points != null ? max_points : 16;
        }

        public AlertInfo getAlert() {
            return alert == null ? new AlertInfo() : alert;
        }

        public PointCardEventInfo getPointcard_event_detail() {
            return pointcard_event_detail == null ? new PointCardEventInfo() : pointcard_event_detail;
        }

        public List<Integer> getGet_gift_points() {
            return get_gift_points == null ? new ArrayList<>() : get_gift_points;
        }
    }
}
