/*
 * Wraps a response whose results carry a list of MemberRightsGift entries, and exposes that list
 * directly as the response data.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;

public class MemberRightsResponse extends BaseResponse<MemberRightsResponse.Results> {
    @Override
    public ArrayList<MemberRightsGift> getData() {
        // Reads through the inherited results field; a missing service_list comes back as a new
        // empty list rather than null.
        return results.getServiceList();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private ArrayList<MemberRightsGift> service_list;

        public ArrayList<MemberRightsGift> getServiceList() {
            return service_list == null ? new ArrayList<>() : service_list;
        }
    }

}
