/*
 * Request body for a member's bonus history, adding a date range and a paging offset to the member
 * base body.
 */
package com.ixvovo.app.model.backend.bonus;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class BonusHistoryBody extends MemberBaseBody {
    private String query_start_date;
    private String query_end_date;
    private Integer offset;

    public BonusHistoryBody(String startDate, String endDate, Integer offset) {
        this.query_start_date = startDate;
        this.query_end_date = endDate;
        this.offset = offset;
    }
}
