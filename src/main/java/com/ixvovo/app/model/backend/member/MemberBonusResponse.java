/*
 * Wraps the bonus reply, with getData unwrapping to the BonusSummaryInfo inside results.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class MemberBonusResponse extends BaseResponse<MemberBonusResponse.Results> {

    public class Results {

        public BonusSummaryInfo getBonus_summary_info() {
            return bonus_summary_info;
        }

        private BonusSummaryInfo bonus_summary_info;

    }

    @Override
    public BonusSummaryInfo getData() {
        // Guards against a null results and passes a null summary through unchanged, so isEmpty
        // reports true in either case.
        return this.results != null ? this.results.getBonus_summary_info() : null;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }
}
