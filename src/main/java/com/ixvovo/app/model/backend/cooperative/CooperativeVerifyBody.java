/*
 * Request body that adds a cooperative id and a code, both fixed at construction and without
 * getters, to the inherited member fields.
 */
package com.ixvovo.app.model.backend.cooperative;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class CooperativeVerifyBody extends MemberBaseBody {
    private String cooperative_id;
    private String code;

    public CooperativeVerifyBody(String cooperative_id, String code) {
        this.cooperative_id = cooperative_id;
        this.code = code;
    }
}
