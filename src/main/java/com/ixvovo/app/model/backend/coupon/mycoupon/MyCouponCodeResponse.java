/*
 * Wraps the result of a my-coupon code lookup. getData returns Results unchanged, and its getters
 * substitute an empty extra-info object, an empty coupon info or an empty redeem code.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

public class MyCouponCodeResponse extends BaseResponse<MyCouponCodeResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private CouponExtraInfo coupon_extra_info;
        private MyCouponInfo my_coupon_info;
        /**
         * A redeem_code distinct from CouponExtraInfo's field of the same name; the two getters
         * are independent.
         */
        private String redeem_code;

        public CouponExtraInfo getCoupon_extra_info() {
            return coupon_extra_info == null ? new CouponExtraInfo() : coupon_extra_info;
        }

        public MyCouponInfo getMy_coupon_info() {
            return my_coupon_info == null ? new MyCouponInfo() : my_coupon_info;
        }

        public String getRedeem_code() {
            return redeem_code == null ? "" : redeem_code;
        }

    }
}
