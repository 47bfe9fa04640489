/*
 * Holds an online-order time window as start and end strings, with a step interval that defaults
 * to 1.
 */
package com.ixvovo.app.model.backend.store;

import android.text.TextUtils;

public class OnlineOrderTimeInfo {
    private String start;
    private String end;
    private Integer interval = 1;

    public String getEnd() {
        return end == null ? "" : end;
    }

    public Integer getInterval() {
        return interval != null ?
                interval : 1;
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    public boolean isEmpty() {
        // A null or blank bound, or an interval of zero or less, makes the window empty.
        return TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || getInterval() <= 0;
    }
}
