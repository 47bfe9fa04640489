/*
 * Wraps the bind reply; getData returns the access token from results, and the setter lets a token
 * be stored on a Results instance.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class MemberBindResponse extends BaseResponse<MemberBindResponse.Results> {
    public class Results {
        private String member_access_token;

        public String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }

        public void setMember_access_token(String member_access_token) {
            this.member_access_token = member_access_token;
        }
    }
    @Override
    public String getData() {
        return this.results.getMember_access_token();
    }
    @Override
    public boolean isEmpty() {
        // The empty-string default means that an absent token alone never makes this true.
        return super.isEmpty() || this.getData() == null;
    }
}
