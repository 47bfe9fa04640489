/*
 * Request body wrapping a MemberCheck, sent with channel 1 and verify_send 2.
 */
package com.ixvovo.app.model.backend.member;

public class MemberCheckBody {
    private Integer channel=1;
    private Integer verify_send =2;
    private MemberCheck member_check;

    public MemberCheckBody(MemberCheck member_check) {
        this.member_check = member_check;
    }
}
