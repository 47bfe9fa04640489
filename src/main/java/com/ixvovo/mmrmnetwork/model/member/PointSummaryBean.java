/*
 * Wraps the list of point balances. The getter returns the stored list when one is set, or a new
 * empty list on each call when it is null, so additions to that empty list are lost.
 */
package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

public class PointSummaryBean {
    private List<CurrentPointSummaryBean> current_point;

    public List<CurrentPointSummaryBean> getCurrent_point() {
        return current_point == null ? new ArrayList<>() : current_point;
    }

    public void setCurrent_point(List<CurrentPointSummaryBean> current_point) {
        this.current_point = current_point;
    }
}
