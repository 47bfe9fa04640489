/*
 * Request body adding a code and a taishin_identity to MemberBaseBody; both are set only by the
 * constructor.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MemberVerifyTaishinBody extends MemberBaseBody {
    private String code;
    private String taishin_identity;

    public MemberVerifyTaishinBody(String code, String taishin_identity) {
        this.code = code;
        this.taishin_identity = taishin_identity;
    }
}
