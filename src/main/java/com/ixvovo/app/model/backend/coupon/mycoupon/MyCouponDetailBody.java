/*
 * Holds the id of one owned coupon to look up, on top of what MemberBaseBody carries.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MyCouponDetailBody extends MemberBaseBody {

    private String my_coupon_id;

    public MyCouponDetailBody(String my_coupon_id) {
        this.my_coupon_id = my_coupon_id;
    }

}
