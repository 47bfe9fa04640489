/*
 * Carries the mobile number and password for a login request, with channel always starting at 1.
 */
package com.ixvovo.app.model.backend.member;

public class LoginBody {

    private String mobile;
    private String password;
    private Integer channel = 1;

    public LoginBody(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
