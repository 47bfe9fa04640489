/*
 * Unwraps a detail response straight to its MyCouponInfo. getData returns the stored info, or a
 * new empty MyCouponInfo when that field is missing.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

public class MyCouponDetailResponse extends BaseResponse<MyCouponDetailResponse.Results> {

    @Override
    public MyCouponInfo getData() {
        return results.getMy_coupon_info();
    }

    public class Results {

        private MyCouponInfo my_coupon_info;

        /**
         * Private, but reachable from the enclosing getData.
         */
        private MyCouponInfo getMy_coupon_info() {
            return my_coupon_info == null ? new MyCouponInfo() : my_coupon_info;
        }
    }

}
