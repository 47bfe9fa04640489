/*
 * Request body pairing a token with a MemberCheck; channel is fixed at 1 and verify_send at 2
 * regardless of caller input.
 */
package com.ixvovo.app.model.backend.member;

public class VerifyActivatedInfoBody {
    private String token;
    private MemberCheck member_check;
    private Integer verify_send;
    private Integer channel;

    public VerifyActivatedInfoBody(String token, MemberCheck member_check) {
        channel = 1;
        verify_send = 2;
        this.token = token;
        this.member_check = member_check;
    }
}
