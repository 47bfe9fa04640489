/*
 * Wraps the login reply, with getData returning the access token string from results instead of
 * the results object.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class LoginResponse extends BaseResponse<LoginResponse.Results> {

    public class Results {
        private String member_access_token;

        /**
         * An absent token becomes an empty string here.
         */
        private String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }

    }

    @Override
    public String getData() {
        return this.results.getMember_access_token();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || this.getData() == null;
    }
}
