/*
 * Request body for activating a legacy account: token, member info, the caller's verify_send and a
 * channel fixed at 1.
 */
package com.ixvovo.app.model.backend.member;

public class ActivateLegacyAccountBody {
    
    private String token;
    private MemberInfo member_info;
    private Integer channel = 1;
    /**
     * Boxed, so a null argument stays null instead of becoming 0.
     */
    private Integer verify_send;
    
    public ActivateLegacyAccountBody(String memberAccessToken, MemberInfo memberInfo, Integer verifySend) {
        token = memberAccessToken;
        member_info = memberInfo;
        verify_send = verifySend;
    }
}
