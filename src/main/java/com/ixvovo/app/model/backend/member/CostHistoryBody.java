/*
 * Member request body asking for cost history between a start and an end date given as strings,
 * with a boxed paging offset that may be null.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CostHistoryBody extends MemberBaseBody {
    private String query_start_date;
    private String query_end_date;
    private Integer offset;

    public CostHistoryBody(String queryStartDate, String queryEndDate, Integer offset) {
        this.query_start_date = queryStartDate;
        this.query_end_date = queryEndDate;
        this.offset = offset;
    }
}
