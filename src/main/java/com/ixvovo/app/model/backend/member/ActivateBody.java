/*
 * Request body for activating a member with an access token and member info; channel is fixed at 1
 * and verify_send comes from the caller.
 */
package com.ixvovo.app.model.backend.member;

public class ActivateBody {
    
    private String member_access_token;
    private MemberInfo member_info;
    private int channel = 1;
    /**
     * The initial 1 never survives, because the only constructor assigns verify_send.
     */
    private int verify_send = 1;
    
    public ActivateBody(String memberAccessToken, MemberInfo memberInfo, int verifySend) {
        member_access_token = memberAccessToken;
        member_info = memberInfo;
        verify_send = verifySend;
    }
}
