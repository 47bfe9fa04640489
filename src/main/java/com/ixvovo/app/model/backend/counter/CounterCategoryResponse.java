/*
 * Response whose payload wraps a CounterCategory. Results exposes the floor and type lists
 * directly and substitutes empty lists when the category or either list is null.
 */
package com.ixvovo.app.model.backend.counter;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CounterCategoryResponse extends BaseResponse<CounterCategoryResponse.Results> {
    @Override
    public Results getData() {
        return this.results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        /**
         * The initializer supplies an empty category, yet getFloor and getType still guard against
         * this field being null.
         */
        private CounterCategory counter_category = new CounterCategory();

        public CounterCategory getCounter_category() {
            return counter_category;
        }

        public List<CounterCategoryInfo> getFloor() {
            // A null category gives a new empty list rather than an exception.
            if (getCounter_category() == null) return new ArrayList<>();
            return counter_category.getFloor() != null ? counter_category.getFloor() : new ArrayList<>();
        }

        public List<CounterCategoryInfo> getType() {
            if (getCounter_category() == null) return new ArrayList<>();
            return counter_category.getType() != null ? counter_category.getType() : new ArrayList<>();
        }
    }
}
