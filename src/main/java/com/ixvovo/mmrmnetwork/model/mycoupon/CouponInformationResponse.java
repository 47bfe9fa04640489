/*
 * Unwraps a response whose results carry a coupon information list and exposes that list as the
 * data. Both methods read through Results, whose getter turns a missing list into an empty one, so
 * isEmpty is true in that case too.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponInformationResponse extends BaseResponse<CouponInformationResponse.Results> {
    public class Results {
        private List<CouponInformationBean> coupon_information;

        public List<CouponInformationBean> getCoupon_information() {
            return coupon_information == null ? new ArrayList<>() : coupon_information;
        }
    }

    @Override
    public List<CouponInformationBean> getData() {
        return results.getCoupon_information();
    }

    public boolean isEmpty() {
        return results.getCoupon_information().isEmpty();
    }
}
