/*
 * Response to a gift exchange whose Results hold the resulting history entry. When the entry is
 * missing, the getter returns a new empty PointCardHistoryInfo, whose own getters then give
 * defaults.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.BaseResponse;

public class PointCardExchangeResponse extends BaseResponse<PointCardExchangeResponse.Results> {

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private PointCardHistoryInfo pointcard_history_info;

        public PointCardHistoryInfo getPointcard_history_info() {
            return pointcard_history_info == null ? new PointCardHistoryInfo() : pointcard_history_info;
        }
    }
}
