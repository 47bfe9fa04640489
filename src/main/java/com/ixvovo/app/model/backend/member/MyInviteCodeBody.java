/*
 * Request body adding an invite_code to MemberBaseBody, set only by the constructor.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MyInviteCodeBody extends MemberBaseBody {
    private String invite_code;

    public MyInviteCodeBody(String invite_code) {
        this.invite_code = invite_code;
    }
}
