/*
 * Request body adding a MemberInfoWithoutMobile to MemberBaseBody, set only by the constructor.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class UpdateMemberInfoBody extends MemberBaseBody {
    private MemberInfoWithoutMobile member_info;

    public UpdateMemberInfoBody(MemberInfoWithoutMobile member_info) {
        this.member_info = member_info;
    }
}
