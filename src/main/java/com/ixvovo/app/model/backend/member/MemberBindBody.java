/*
 * Request body for binding a member, wrapping a BindInfo with channel set to 1 and verify_send set
 * to 2.
 */
package com.ixvovo.app.model.backend.member;

public class MemberBindBody {

    public MemberBindBody(BindInfo bind_info) {
        this.bind_info = bind_info;
        this.channel = 1;
        this.verify_send = 2;
    }

    private int channel = 1;
    private int verify_send = 2;
    private BindInfo bind_info;

}
