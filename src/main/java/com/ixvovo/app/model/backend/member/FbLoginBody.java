/*
 * Request body for logging in with fb_token, with channel fixed at 1.
 */
package com.ixvovo.app.model.backend.member;

public class FbLoginBody {
    
    private String fb_token;
    private Integer channel = 1;
    
    public FbLoginBody(String fbToken) {
        fb_token = fbToken;
    }
}
