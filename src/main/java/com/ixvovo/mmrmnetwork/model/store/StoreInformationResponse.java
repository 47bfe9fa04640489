/*
 * Wraps a store-information reply, where getData and isEmpty both read the list kept in the nested
 * Results, and that list getter never returns null.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class StoreInformationResponse extends BaseResponse<StoreInformationResponse.Results>
{
    @Override
    public List<StoreInformationBean> getData()
    {
        return results.getStore_information();
    }

    public boolean isEmpty()
    {
        return results.getStore_information().isEmpty();
    }

    public class Results
    {
        private List<StoreInformationBean> store_information;

        public List<StoreInformationBean> getStore_information()
        {
            // A missing list comes back as a new empty list, so isEmpty reports true and callers
            // can iterate without a null check.
            return store_information == null ? new ArrayList<>() : store_information;
        }
    }
}
