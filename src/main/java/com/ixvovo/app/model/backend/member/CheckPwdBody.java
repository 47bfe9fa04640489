/*
 * Member request body that carries the password to check under the field name pwd.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CheckPwdBody extends MemberBaseBody {

    private String pwd;

    public CheckPwdBody(String password) {
        pwd = password;
    }
}
