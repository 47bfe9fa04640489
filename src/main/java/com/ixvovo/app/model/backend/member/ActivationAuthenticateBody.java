/*
 * Request body that sends a verification code and password with a member access token to finish
 * activation, with channel fixed at 1.
 */
package com.ixvovo.app.model.backend.member;

public class ActivationAuthenticateBody {
    
    private String verification_code;
    private String password;
    private String member_access_token;
    private int channel = 1;
    /**
     * Primitive int, so unlike the boxed verify_send in the legacy-account and bound bodies it can
     * never be null.
     */
    private int verify_send;
    
    public ActivationAuthenticateBody(String verificationCode, String password, String memberAccessToken, int verifySend) {
        verification_code = verificationCode;
        this.password = password;
        member_access_token = memberAccessToken;
        verify_send = verifySend;
    }
}
