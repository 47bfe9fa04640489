/*
 * Wraps a coupon search reply: getData unwraps the nested coupon list, and getNext passes on a
 * paging value. A null results object or a null list reads as a new empty list, so callers can
 * iterate without null checks.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCouponSearchResponse extends BaseResponse<MyCouponSearchResponse.Results> {
    private Integer next;

    @Override
    public List<MyCouponInfo> getData() {
        return results != null ? results.getMy_coupon_list(): new ArrayList<>();
    }

    /**
     * Returns null when the reply had no next value, so unboxing it to int without a check throws.
     */
    public Integer getNext() {
        return next == null ? null : next;
    }

    public class Results {
        private List<MyCouponInfo> my_coupon_list;

        /**
         * Each call on a null field builds a fresh list, so items added to that returned list are
         * not kept.
         */
        public List<MyCouponInfo> getMy_coupon_list() {
            return my_coupon_list == null ? new ArrayList<>() : my_coupon_list;
        }
    }
}
