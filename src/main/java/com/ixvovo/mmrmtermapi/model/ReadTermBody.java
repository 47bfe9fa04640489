/*
 * Request body for marking a term as read; the term_id parameters and a member access token are
 * set through inherited setters.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

// 會員已閱讀條款
public class ReadTermBody extends BaseParameterBody<ReadTermBody.Params> {

    public static class Params {
        private int term_id;

        public void setTerm_id(int term_id) {
            this.term_id = term_id;
        }
    }

    public ReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        // Returns null whatever token the constructor received, so reads through this getter get
        // no token.
        return null;
    }
}
