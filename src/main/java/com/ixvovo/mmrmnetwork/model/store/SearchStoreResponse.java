/*
 * Unwraps a store search result into the list of matching store ids. Results turns a missing list
 * into an empty one, so isEmpty returns true when no ids came back.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreResponse extends BaseResponse<SearchStoreResponse.Results> {
    public class Results {
        private List<Integer> store_ids;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }
    }

    @Override
    public List<Integer> getData() {
        return results.getStore_ids();
    }

    public boolean isEmpty() {
        return results.getStore_ids().isEmpty();
    }
}
