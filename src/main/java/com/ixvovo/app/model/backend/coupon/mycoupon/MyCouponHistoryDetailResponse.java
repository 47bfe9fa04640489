/*
 * Wraps one history entry. getData returns Results unchanged, and its getters return a new empty
 * MyCouponInfo or an empty redeem code when a value is missing.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

public class MyCouponHistoryDetailResponse extends BaseResponse<MyCouponHistoryDetailResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private MyCouponInfo my_coupon_history_info;
        private String redeem_code;

        public MyCouponInfo getMy_coupon_history_info() {
            return my_coupon_history_info == null ? new MyCouponInfo() : my_coupon_history_info;
        }

        public String getRedeem_code() {
            return redeem_code == null ? "" : redeem_code;
        }

    }
}
