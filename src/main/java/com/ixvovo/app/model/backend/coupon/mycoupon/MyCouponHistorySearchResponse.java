/*
 * Wraps one page of coupon history plus a next paging value. getData never returns null, because a
 * missing results object or list becomes an empty list.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCouponHistorySearchResponse extends BaseResponse<MyCouponHistorySearchResponse.Results> {

    private Integer next;

    @Override
    public List<MyCouponInfo> getData() {
        return results != null ? results.getMy_coupon_history() : new ArrayList<MyCouponInfo>();
    }

    public Integer getNext() {
        // Returns next unchanged, so callers must handle null.
        return next == null ? null : next;
    }

    public class Results {

        private List<MyCouponInfo> my_coupon_history;

        public List<MyCouponInfo> getMy_coupon_history() {
            return my_coupon_history == null ? new ArrayList<MyCouponInfo>() : my_coupon_history;
        }

    }
}
