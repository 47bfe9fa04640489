/*
 * Response wrapping a single CooperativeInfo. isEmpty also counts a null payload as empty.
 */
package com.ixvovo.app.model.backend.cooperative;

import com.ixvovo.app.model.BaseResponse;

public class CooperativeDetailResponse extends BaseResponse<CooperativeDetailResponse.Results> {
    @Override
    public Results getData() {
        return this.results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }

    public class Results {
        private CooperativeInfo cooperative_info;

        /**
         * Can be null even when isEmpty is false, since isEmpty checks only the wrapper object.
         */
        public CooperativeInfo getCooperative_info() {
            return cooperative_info;
        }
    }
}
