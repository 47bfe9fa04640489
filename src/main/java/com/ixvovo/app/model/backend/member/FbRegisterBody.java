/*
 * Request body for registering with fb_token and member info; channel is fixed at 1 and
 * verify_send at 2, and the constructor sets neither.
 */
package com.ixvovo.app.model.backend.member;

public class FbRegisterBody {
    
    private Integer channel = 1;
    private Integer verify_send = 2;
    private String fb_token;
    private MemberInfo member_info;
    
    public FbRegisterBody(String fbToken, MemberInfo memberInfo) {
        fb_token = fbToken;
        member_info = memberInfo;
    }
}
