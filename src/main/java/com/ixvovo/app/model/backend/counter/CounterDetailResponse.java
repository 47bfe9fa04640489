package com.ixvovo.app.model.backend.counter;

import com.ixvovo.app.model.BaseResponse;

/**
 * Response whose payload holds one CounterInfo, preset to an empty instance. isEmpty is true when
 * the base check fails or the payload is null.
 */
public class CounterDetailResponse extends BaseResponse<CounterDetailResponse.Results> {
    @Override
    public Results getData() {
        return this.results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private CounterInfo counter_detail = new CounterInfo();

        public CounterInfo getCounter_detail() {
            return counter_detail;
        }
    }
}
