/*
 * Wraps the member invite-code reply, handing back the inherited results as its data and treating
 * the reply as empty when no results arrived.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.BaseResponse;

/**
 * Backend API member invite_code 的接收用 Response.
 */
public class MemberInviteCodeResponse extends BaseResponse<MemberInviteCodeResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results {

    }
}
