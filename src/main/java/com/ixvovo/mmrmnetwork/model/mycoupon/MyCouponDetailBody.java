/*
 * Builds the request body for fetching one coupon detail. The caller fills Params with
 * my_coupon_id and passes it with a member access token to the constructor, which hands both to
 * the base class setters.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class MyCouponDetailBody extends BaseParameterBody<MyCouponDetailBody.Params> {
    public static class Params {
        /**
         * Only a setter exists, so an id never set goes out as 0.
         */
        private int my_coupon_id;

        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }
    }

    public MyCouponDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
