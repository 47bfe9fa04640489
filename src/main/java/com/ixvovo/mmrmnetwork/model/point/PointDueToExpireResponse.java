/*
 * Unwraps a response whose results hold a list of amount-and-datetime entries and returns that
 * list as the data. Results replaces a missing list with an empty one, so isEmpty is true both
 * when the list is absent and when it has no entries.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointDueToExpireResponse extends BaseResponse<PointDueToExpireResponse.Results> {
    public class Results {
        private List<PointDueToExpireBean> point_due_to_expire;

        public List<PointDueToExpireBean> getPoint_due_to_expire() {
            return point_due_to_expire == null ? new ArrayList<>() : point_due_to_expire;
        }
    }

    @Override
    public List<PointDueToExpireBean> getData() {
        return results.getPoint_due_to_expire();
    }

    public boolean isEmpty() {
        return results.getPoint_due_to_expire().isEmpty();
    }
}
