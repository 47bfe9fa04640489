/*
 * Holds the id of the coupon to exchange, alongside the MemberBaseBody fields.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CouponExchangeBody extends MemberBaseBody {

    private String coupon_id;

    public CouponExchangeBody(String coupon_id) {
        this.coupon_id = coupon_id;
    }

}
