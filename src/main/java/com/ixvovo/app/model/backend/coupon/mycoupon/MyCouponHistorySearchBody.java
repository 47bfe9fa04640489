/*
 * Holds a paging offset and the full_content flag for a history search, alongside the
 * MemberBaseBody fields. The offset is an Integer and may be passed as null.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MyCouponHistorySearchBody extends MemberBaseBody {

    private Integer offset;
    private boolean full_content;

    public MyCouponHistorySearchBody(Integer offset, boolean full_content) {
        this.offset = offset;
        this.full_content = full_content;
    }

}
