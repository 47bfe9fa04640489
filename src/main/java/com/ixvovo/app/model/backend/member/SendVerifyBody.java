/*
 * Request body adding a verify_type to MemberBaseBody.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class SendVerifyBody extends MemberBaseBody {
    private String verify_type = "0";

    /**
     * Leaves verify_type at its field default of "0".
     */
    public SendVerifyBody() {
    }

    public SendVerifyBody(String verify_type) {
        this.verify_type = verify_type;
    }
}
