/*
 * Request body that adds one cooperative id, set only by the constructor, to the inherited member
 * fields.
 */
package com.ixvovo.app.model.backend.cooperative;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CooperativeUnbindBody extends MemberBaseBody {
    private String cooperative_id;

    public CooperativeUnbindBody(String cooperative_id) {
        this.cooperative_id = cooperative_id;
    }
}
