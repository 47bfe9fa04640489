/*
 * Unwraps an exchange result to its BonusHistoryInfo. getData reaches into results and returns the
 * bonus info, or a new empty one when that field is missing.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.BonusHistoryInfo;

public class CouponExchangeResponse extends BaseResponse<CouponExchangeResponse.Results> {

    @Override
    public BonusHistoryInfo getData() {
        return results.getBonus_history_info();
    }

    public class Results {

        private BonusHistoryInfo bonus_history_info;

        /**
         * Private, but the enclosing class can still call it from getData.
         */
        private BonusHistoryInfo getBonus_history_info() {
            return bonus_history_info == null ? new BonusHistoryInfo() : bonus_history_info;
        }

    }

    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

}
