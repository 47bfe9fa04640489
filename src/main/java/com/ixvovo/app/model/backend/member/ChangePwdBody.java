/*
 * Member request body for changing the password, with or without the old one.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class ChangePwdBody extends MemberBaseBody {

    /**
     * The one-argument constructor keeps this "" default, so old_password is an empty string
     * rather than null when only a new password is given.
     */
    private String old_password = "";
    private String new_password = null;

    public ChangePwdBody(String oldPassword, String newPassword) {
        old_password = oldPassword;
        new_password = newPassword;
    }
    
    public ChangePwdBody(String newPassword) {
        new_password = newPassword;
    }
}
