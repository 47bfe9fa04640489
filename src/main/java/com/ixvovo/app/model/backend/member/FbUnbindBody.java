/*
 * Member request body for unbinding that adds no fields, so it holds only what MemberBaseBody
 * provides.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class FbUnbindBody extends MemberBaseBody {
    
    public FbUnbindBody() {
    
    }
}
