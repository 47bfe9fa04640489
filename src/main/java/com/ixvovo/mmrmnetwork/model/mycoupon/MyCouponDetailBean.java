/*
 * Carries the detail of one owned coupon: ids, number, amount, status, several datetimes kept as
 * strings, and a transferred flag. Every String getter maps null to "", so a getter cannot tell an
 * absent datetime from an empty one. The two int ids read 0 and the flag reads false when never
 * set. Setters store values as given, including null.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

public class MyCouponDetailBean {
    private String amount;
    private int coupon_id;
    private String coupon_no;
    private boolean coupon_transferred;
    private String duration;
    private String expired_datetime;
    private int my_coupon_id;
    private String overdue_datetime;
    private String status;
    private String transfer_account;
    private String transfer_datetime;
    private String used_datetime;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no == null ? "" : coupon_no;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /**
     * Returned as raw text with no date parsing here, so callers must parse the format themselves;
     * the same holds for every datetime getter in this class.
     */
    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    /**
     * A separate value from coupon_id; MyCouponDetailBody.Params sends a key of this same name, so
     * that request uses this id and not coupon_id.
     */
    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public String getOverdue_datetime() {
        return overdue_datetime == null ? "" : overdue_datetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTransfer_account() {
        return transfer_account == null ? "" : transfer_account;
    }

    public String getTransfer_datetime() {
        return transfer_datetime == null ? "" : transfer_datetime;
    }

    public String getUsed_datetime() {
        return used_datetime == null ? "" : used_datetime;
    }

    public boolean isCoupon_transferred() {
        return coupon_transferred;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public void setCoupon_transferred(boolean coupon_transferred) {
        this.coupon_transferred = coupon_transferred;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpired_datetime(String expired_datetime) {
        this.expired_datetime = expired_datetime;
    }

    public void setMy_coupon_id(int my_coupon_id) {
        this.my_coupon_id = my_coupon_id;
    }

    public void setOverdue_datetime(String overdue_datetime) {
        this.overdue_datetime = overdue_datetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransfer_account(String transfer_account) {
        this.transfer_account = transfer_account;
    }

    public void setTransfer_datetime(String transfer_datetime) {
        this.transfer_datetime = transfer_datetime;
    }

    public void setUsed_datetime(String used_datetime) {
        this.used_datetime = used_datetime;
    }
}
