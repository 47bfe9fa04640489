/*
 * Carries the member rights detail reply, whose results hold a service phone record and a list of
 * gift history groups. The getters replace missing pieces with freshly built empty objects, so
 * callers need no null checks.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.TelInfo;

import java.util.ArrayList;

/**
 * Backend API member rights detail 接收用 Response.
 */
public class MemberRightsDetailResponse extends BaseResponse<MemberRightsDetailResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        // Empty when the base check reports empty or when results is null.
        return super.isEmpty() || getData() == null;
    }

    public class Results {

        private TelInfo service_tel;
        private ArrayList<MemberRightsGiftHistory> history;

        public ArrayList<MemberRightsGiftHistory> getServiceHistoryList() {

            // A new list is built on each call while history is null, so items added to it are not
            // kept.
            return history == null ? new ArrayList<MemberRightsGiftHistory>() : history;
        }

        public TelInfo getService_tel() { return service_tel == null ? new TelInfo() : service_tel; }
    }
}
