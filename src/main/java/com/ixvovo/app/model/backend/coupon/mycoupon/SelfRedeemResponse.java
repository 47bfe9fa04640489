/*
 * Holds the reply to a self redeem, exposing the nested coupon extra info and member coupon info.
 * isEmpty is also true when results is null, so calling it first keeps getData from handing back
 * null.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

public class SelfRedeemResponse extends BaseResponse<SelfRedeemResponse.Results> {
    @Override
    public SelfRedeemResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private CouponExtraInfo coupon_extra_info;
        private MyCouponInfo my_coupon_info;

        /**
         * Unlike most getters in these models, both return the raw field, so either may be null
         * even when isEmpty is false.
         */
        public CouponExtraInfo getCoupon_extra_info() {
            return coupon_extra_info;
        }

        public MyCouponInfo getMy_coupon_info() {
            return my_coupon_info;
        }
    }
}
