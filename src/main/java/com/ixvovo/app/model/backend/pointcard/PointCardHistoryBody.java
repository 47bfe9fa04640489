/*
 * Member request body asking for one point card event's history between a start date string and an
 * end date string, from a paging offset. All four values are stored as given, without checks.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class PointCardHistoryBody extends MemberBaseBody {

    private String pointcard_event_id;
    private String query_start_date;
    private String query_end_date;
    private Integer offset;

    public PointCardHistoryBody(String pointcard_event_id, String query_start_date, String query_end_date, Integer offset) {
        this.pointcard_event_id = pointcard_event_id;
        this.query_start_date = query_start_date;
        this.query_end_date = query_end_date;
        this.offset = offset;
    }
}
