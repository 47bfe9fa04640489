/*
 * Pairs a point amount with a datetime, both kept as raw strings; each getter returns "" in place
 * of null, so callers can display them without null checks.
 */
package com.ixvovo.mmrmnetwork.model.point;

public class PointDueToExpireBean {
    private String amount;
    private String datetime;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
