/*
 * Wraps a response that returns a token with a MemberInfo, exposing the whole Results object as
 * data.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class VerifyLegacyInfoResponse extends BaseResponse<VerifyLegacyInfoResponse.Results> {
    @Override
    public Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {
        private String token;
        private MemberInfo member_info;

        /**
         * Unlike most getters in this package, these return the raw fields, so a missing value
         * comes back as null.
         */
        public MemberInfo getMemberInfo() {
            return member_info;
        }

        public String getToken() {
            return token;
        }
    }

}
