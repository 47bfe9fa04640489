/*
 * Response whose payload is a list of CooperativeInfo entries. getData returns that list, and
 * isEmpty also counts an empty list as empty.
 */
package com.ixvovo.app.model.backend.cooperative;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CooperativeSearchResponse extends BaseResponse<CooperativeSearchResponse.Results> {
    @Override
    public List<CooperativeInfo> getData() {
        // A null payload and a null inner list both yield a new empty ArrayList, so callers can
        // iterate without checking.
        return this.results != null ? ((Results) this.results).getCooperative_list() : new ArrayList<CooperativeInfo>();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData().isEmpty();
    }

    public class Results {
        private List<CooperativeInfo> cooperative_list;

        public List<CooperativeInfo> getCooperative_list() {
            return cooperative_list == null ? new ArrayList<CooperativeInfo>() : cooperative_list;
        }
    }
}
