/*
 * Summary of one point balance: the amount kept as a string, a point id, and the list of points
 * due to expire.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;

import java.util.ArrayList;
import java.util.List;

public class CurrentPointSummaryBean {

    private String amount;
    private List<PointDueToExpireBean> point_due_to_expire;
    private int point_id;

    /**
     * Returns the amount as text, or "" when absent, so any caller needing a number must parse it.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    /**
     * When a list is set, the stored list is returned live. When the field is null, a fresh empty
     * list comes back on each call, and additions to it are lost.
     */
    public List<PointDueToExpireBean> getPoint_due_to_expire() {
        return point_due_to_expire == null ? new ArrayList<>() : point_due_to_expire;
    }

    public int getPoint_id() {
        return point_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPoint_due_to_expire(List<PointDueToExpireBean> point_due_to_expire) {
        this.point_due_to_expire = point_due_to_expire;
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }
}
