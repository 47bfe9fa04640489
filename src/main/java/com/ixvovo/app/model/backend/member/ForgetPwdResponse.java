/*
 * Wraps the password-reset reply and exposes its results object, whose token getter turns a
 * missing token into an empty string.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

public class ForgetPwdResponse extends BaseResponse<ForgetPwdResponse.Results> {
    @Override
    public Results getData() {
        return this.results;
    }

    public class Results {
        private String member_access_token;

        public String getMember_access_token() {
            return member_access_token==null?"":member_access_token;
        }
    }

    @Override
    public boolean isEmpty() {
        // Also counts as empty when results is null, whatever the base check reports.
        return super.isEmpty() || this.getData() == null;
    }
}
