/*
 * Holds a coupon id and a quantity to exchange, alongside the MemberBaseBody fields. The quantity
 * is stored as given, with no range check.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CouponMultipleExchangeBody extends MemberBaseBody {

    private String coupon_id;
    private int quantity;

    public CouponMultipleExchangeBody(String coupon_id, int quantity) {
        this.coupon_id = coupon_id;
        this.quantity = quantity;
    }

}
