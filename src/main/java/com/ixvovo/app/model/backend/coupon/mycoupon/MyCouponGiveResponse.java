/*
 * Wraps a give result whose payload has no fields; only the presence of results matters.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import com.ixvovo.app.model.BaseResponse;

public class MyCouponGiveResponse extends BaseResponse<MyCouponGiveResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

    }

    @Override
    public boolean isEmpty() {
        // A present but field-less Results counts as non-empty, so only a null results makes this
        // true beyond the base check.
        return super.isEmpty() || (getData() == null);
    }

}
