/*
 * Wraps one page of coupons plus a next value for paging. getData never returns null: a missing
 * results object or list becomes an empty list.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponListResponse extends BaseResponse<CouponListResponse.Results> {

    private Integer next;

    public List<CouponDetail> getData() {
        return results != null ? results.getCoupons() : new ArrayList<CouponDetail>();
    }

    public Integer getNext() {
        // Returns next unchanged, including null.
        return next == null ? null : next;
    }

    public class Results {

        private List<CouponDetail> coupons;

        public List<CouponDetail> getCoupons() {
            return coupons == null ? new ArrayList<CouponDetail>() : coupons;
        }

    }

    public boolean isEmpty() {
        // Because getData is never null, an empty coupon list marks the response as empty.
        return super.isEmpty() || getData().isEmpty();
    }

}
