/*
 * Wraps a count and an alert flag. getData returns Results unchanged.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

public class MyCouponLimitResponse extends BaseResponse<MyCouponLimitResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private String count;
        private boolean isShowLimitAlert;

        public String getCount() {
            // Defaults to the text "0" rather than an empty string, so the result can be parsed as
            // a number even when the count is missing.
            return count == null ? "0" : count;
        }

        public boolean isShowLimitAlert() {
            return isShowLimitAlert;
        }

    }

}
