/*
 * Member request body that carries fb_token for binding it to the member.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class FbBindingBody extends MemberBaseBody {
    
    private String fb_token;
    
    public FbBindingBody(String fbToken) {
        fb_token = fbToken;
    }
}
