/*
 * Response whose payload is a list of CounterInfo entries, with a separate next value held beside
 * the payload. isEmpty counts a null payload as empty but not an empty list.
 */
package com.ixvovo.app.model.backend.counter;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CounterListResponse extends BaseResponse<CounterListResponse.Results> {
    /**
     * Boxed Integer, so getNext returns null when no next value is present.
     */
    private Integer next;

    @Override
    public Results getData() {
        return this.results;
    }

    public Integer getNext() {
        return next == null ? null : next;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private List<CounterInfo> counter_info;

        public List<CounterInfo> getCounter_info() {
            return counter_info == null ? new ArrayList<>() : counter_info;
        }
    }

}
