/*
 * Request body for fetching member info, adding a password to the fields inherited from
 * MemberBaseBody; the no-argument constructor leaves it null.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GetMemberInfoBody extends MemberBaseBody {
    public GetMemberInfoBody() {
    }

    public GetMemberInfoBody(String password) {
        this.password = password;
    }

    private String password;


}
