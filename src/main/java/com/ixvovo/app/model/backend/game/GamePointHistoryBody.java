/*
 * Request body that sends a query start date, a query end date and an offset with the member
 * fields. All three are stored as given, with no check of their order or format.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GamePointHistoryBody extends MemberBaseBody{
    private String query_start_date;
    private String query_end_date;
    private Integer offset;

    public GamePointHistoryBody(String query_start_date, String query_end_date, Integer offset) {
        this.query_start_date = query_start_date;
        this.query_end_date = query_end_date;
        this.offset = offset;
    }
}
