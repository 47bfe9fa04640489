/*
 * Registration request body pairing member_info with a verify_send value; channel is always set to
 * 1.
 */
package com.ixvovo.app.model.backend.member;

public class RegisterBody {
    private MemberInfo member_info;
    private Integer verify_send;
    private Integer channel;

    public RegisterBody(MemberInfo member_info, Integer verify_send) {
        channel = 1;
        this.member_info = member_info;
        this.verify_send = verify_send;
    }
}
