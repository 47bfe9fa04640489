/*
 * Holds an owned coupon id and a member id for a give request, on top of the MemberBaseBody
 * fields.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MyCouponGiveBody extends MemberBaseBody {

    private String member_id;
    private String my_coupon_id;

    /**
     * Takes the coupon id first and the member id second, the reverse of the field order, so
     * swapping the arguments stores each id in the other field.
     */
    public MyCouponGiveBody(String my_coupon_id, String member_id) {
        this.member_id = member_id;
        this.my_coupon_id = my_coupon_id;
    }

}
