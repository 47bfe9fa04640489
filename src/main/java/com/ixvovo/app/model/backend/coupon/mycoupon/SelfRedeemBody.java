/*
 * Request body that pairs a member coupon id with a redeem code, both stored as given, null
 * included, next to the member fields inherited from MemberBaseBody.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class SelfRedeemBody extends MemberBaseBody {
    private String my_coupon_id;
    private String redeem_code;

    public SelfRedeemBody(String my_coupon_id, String redeem_code) {
        this.my_coupon_id = my_coupon_id;
        this.redeem_code = redeem_code;
    }
}
