/*
 * Wraps a reply holding only member_info and photo; getData returns the results object, and a null
 * results counts as empty.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;
import com.ixvovo.app.model.backend.FeatureImage;

public class GetMemberInsensitiveInfoResponse extends BaseResponse <GetMemberInsensitiveInfoResponse.Results>{
    @Override
    public Results getData() {
        return this.results;
    }

    public class Results {
        private MemberInfo member_info;
        private FeatureImage photo;


        public MemberInfo getMember_info() {
            return member_info == null ? new MemberInfo() : member_info;
        }

        public FeatureImage getPhoto() {
            // Unlike getMember_info, this returns photo as stored, so the result can be null.
            return photo;
        }
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }
}
