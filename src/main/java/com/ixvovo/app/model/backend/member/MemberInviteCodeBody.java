package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

/**
 * Backend API member invite_code 的傳遞用 Body.
 */
public class MemberInviteCodeBody extends MemberBaseBody {

    private String invite_code;                             // 推薦碼

    public MemberInviteCodeBody(String invite_code) {
        this.invite_code = invite_code;
    }
}
