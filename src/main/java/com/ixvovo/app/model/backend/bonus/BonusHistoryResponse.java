/*
 * Response wrapper for pages of bonus history: results carry the entries, and next carries a
 * separate paging value.
 */
package com.ixvovo.app.model.backend.bonus;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.BonusHistory;

import java.util.ArrayList;
import java.util.List;

public class BonusHistoryResponse extends BaseResponse<BonusHistoryResponse.Results> {
    private Integer next;

    @Override
    public BonusHistoryResponse.Results getData() {
        return results;
    }

    public Integer getNext() {
        // Returns next as held, so the value is null when absent; unlike the list getter, there is
        // no default.
        return next == null ? null : next;
    }

    @Override
    public boolean isEmpty() {
        if (super.isEmpty() || getData() == null) {
            return true;
        }
        return false;
    }

    public class Results {
        private List<BonusHistory> bonus_history;

        public List<BonusHistory> getBonus_history() {

            // A missing list comes back as a fresh empty list, so callers can iterate without a
            // null check.
            return bonus_history == null ? new ArrayList<>():bonus_history;
        }
    }
}
