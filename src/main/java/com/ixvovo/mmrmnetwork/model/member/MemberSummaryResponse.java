/*
 * Response for a member summary whose Results bundles coupon, level and point summaries. getData
 * returns Results itself, which may be null. Each Results getter replaces a missing section with a
 * new empty bean, so once Results is non-null, callers can chain into any section.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class MemberSummaryResponse extends BaseResponse<MemberSummaryResponse.Results> {
    @Override
    public Results getData() {
        return results;
    }

    public class Results {
        private CouponSummaryBean coupon_summary;
        private LevelSummaryBean level_summary;
        private PointSummaryBean point_summary;

        public CouponSummaryBean getCoupon_summary() {
            return coupon_summary == null ? new CouponSummaryBean() : coupon_summary;
        }

        public LevelSummaryBean getLevel_summary() {
            return level_summary == null ? new LevelSummaryBean() : level_summary;
        }

        public PointSummaryBean getPoint_summary() {
            return point_summary == null ? new PointSummaryBean() : point_summary;
        }
    }
}
