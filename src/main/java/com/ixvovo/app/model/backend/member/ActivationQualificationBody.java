/*
 * Request body with a mobile number and the caller's verify_send, plus a channel fixed at 1.
 */
package com.ixvovo.app.model.backend.member;

public class ActivationQualificationBody {
    
    private String mobile;
    private int channel = 1;
    private int verify_send;
    
    public ActivationQualificationBody(String mobile, int verifySend) {
        this.mobile = mobile;
        verify_send = verifySend;
    }
}
