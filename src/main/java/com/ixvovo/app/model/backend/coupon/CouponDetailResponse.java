/*
 * Wraps the coupon detail payload. getData returns the Results object unchanged, and each Results
 * getter supplies a default for a missing value.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.model.BaseResponse;

public class CouponDetailResponse extends BaseResponse<CouponDetailResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing response.
     */
    public class Results {

        private CouponDetail coupon_detail;
        private boolean coupon_is_can_exchange;
        private String coupon_exchange_description;

        public CouponDetail getCoupon_detail() {
            // A missing detail gives a new empty CouponDetail whose getters return their own
            // defaults.
            return coupon_detail == null ? new CouponDetail() : coupon_detail;
        }

        public String getCoupon_exchange_description() {
            return coupon_exchange_description == null ? "" : coupon_exchange_description;
        }

        public boolean isCoupon_is_can_exchange() {
            return coupon_is_can_exchange;
        }

    }

    public boolean isEmpty() {
        // Also counts the response as empty when results is null, even if the base check passes.
        return super.isEmpty() || ((getData() == null));
    }
}
