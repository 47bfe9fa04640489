/*
 * Unwraps a response whose results hold one coupon detail and returns it as the data. When the
 * detail is absent, Results supplies a new empty MyCouponDetailBean, whose getters then yield ""
 * and 0.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class MyCouponDetailResponse extends BaseResponse<MyCouponDetailResponse.Results> {
    public class Results {
        private MyCouponDetailBean my_coupon_detail;

        public MyCouponDetailBean getMy_coupon_detail() {
            return my_coupon_detail == null ? new MyCouponDetailBean() : my_coupon_detail;
        }
    }

    @Override
    public MyCouponDetailBean getData() {
        return results.getMy_coupon_detail();
    }
}
