/*
 * Groups history entries under one month string. The entry list getter returns a new empty list
 * when the list is absent, and setMonth lets callers relabel the group.
 */
package com.ixvovo.app.model.backend.pointcard;

import java.util.ArrayList;
import java.util.List;

public class PointCardHistory {

    private String month;
    private List<PointCardHistoryInfo> pointcard_history_info;

    public List<PointCardHistoryInfo> getPointcard_history_info() {
        return pointcard_history_info == null ? new ArrayList<>() : pointcard_history_info;
    }

    public String getMonth() {
        return month == null ? "" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
