/*
 * Response whose payload holds the cooperative id returned after binding. isEmpty also reports
 * true when that payload object is null.
 */
package com.ixvovo.app.model.backend.cooperative;

import com.ixvovo.app.model.BaseResponse;

public class CooperativeBindResponse extends BaseResponse<CooperativeBindResponse.Results> {
    @Override
    public Results getData() {
        return this.results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }

    public class Results {
        private String cooperative_id;

        /**
         * May return null, because there is no empty-string fallback here.
         */
        public String getCooperative_id() {
            return cooperative_id;
        }
    }
}
