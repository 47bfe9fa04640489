/*
 * Holds one coupon id on top of what MemberBaseBody carries, set only in the constructor and never
 * exposed by a getter.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CouponDetailBody extends MemberBaseBody {

    private String id;

    public CouponDetailBody(String id) {
        this.id = id;
    }

}
