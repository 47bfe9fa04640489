/*
 * Holds a single int, valid_coupon_amount, which stays at the int default of zero when it is never
 * set.
 */
package com.ixvovo.mmrmnetwork.model.member;

public class CouponSummaryBean {

    private int valid_coupon_amount;

    public int getValid_coupon_amount() {
        return valid_coupon_amount;
    }

    public void setValid_coupon_amount(int valid_coupon_amount) {
        this.valid_coupon_amount = valid_coupon_amount;
    }
}
