/*
 * Unwraps the stores-for-a-coupon result. Unlike the other store responses, getData returns the
 * whole Results object, so callers can read both the store id list and the all_brands_avaliable
 * flag.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchCouponAvailableStoreResponse extends BaseResponse<SearchCouponAvailableStoreResponse.Results> {
    public static class Results {
        private boolean all_brands_avaliable;
        private List<Integer> store_ids;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }

        public boolean isAll_brands_avaliable() {
            return all_brands_avaliable;
        }
    }

    @Override
    public Results getData() {
        return results;
    }

    /**
     * Looks only at store_ids and ignores all_brands_avaliable, so this can report true while that
     * flag is set.
     */
    public boolean isEmpty() {
        return results.getStore_ids().isEmpty();
    }
}
