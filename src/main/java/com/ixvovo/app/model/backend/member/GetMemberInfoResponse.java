/*
 * Wraps the member-info reply, with getData returning the results object. Each getter in Results
 * replaces a missing value with a default, so a missing value reads as an empty string or a new
 * empty object.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.FeatureImage;

public class GetMemberInfoResponse extends BaseResponse<GetMemberInfoResponse.Results> {
    @Override
    public Results getData() {
        return this.results;
    }

    public class Results {
        private String invoice_info;
        private String member_id;
        private MemberInfo member_info;
        private String member_invite_code;
        private FeatureImage photo;
        private boolean is_show_input_invite = false;

        public String getInvoice_info() {
            return invoice_info == null ? "" : invoice_info;
        }

        public String getMember_id() {
            return member_id == null ? "" : member_id;
        }

        public MemberInfo getMember_info() {
            // Each call with a null member_info builds a new MemberInfo, so changes made to the
            // returned object are not kept.
            return member_info == null ? new MemberInfo() : member_info;
        }

        public String getMember_invite_code() {
            return member_invite_code==null?"":member_invite_code;
        }

        public FeatureImage getPhoto() {
            return photo==null? new FeatureImage():photo;
        }

        public boolean isIs_show_input_invite() {
            return is_show_input_invite;
        }
    }

    @Override
    public boolean isEmpty() {
        // Empty when the base check says so or results is null; the defaults inside Results have
        // no effect on this.
        return super.isEmpty() || this.getData() == null;
    }
}
