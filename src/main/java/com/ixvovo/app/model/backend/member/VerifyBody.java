/*
 * Request body adding a code and a verify_type to MemberBaseBody; the one-argument constructor
 * keeps verify_type at "0".
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class VerifyBody extends MemberBaseBody {
    private String code;
    private String verify_type = "0";

    public VerifyBody(String code) {
        this.code = code;
    }

    public VerifyBody(String code, String verify_type) {
        this.code = code;
        this.verify_type = verify_type;
    }
}
