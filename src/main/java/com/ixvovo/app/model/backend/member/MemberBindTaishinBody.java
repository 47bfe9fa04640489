/*
 * Request body adding a taishin_identity value and a birthday, both set in the constructor, to the
 * fields from MemberBaseBody.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class MemberBindTaishinBody extends MemberBaseBody {

    public MemberBindTaishinBody(String taishin_identity, String birthday) {
        this.taishin_identity = taishin_identity;
        this.birthday = birthday;
    }

    private String taishin_identity;
    private String birthday;
}
