/*
 * Carries no fields of its own and sends only what MemberBaseBody holds.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MyCouponLimitBody extends MemberBaseBody {

    public MyCouponLimitBody() {
    }

}
