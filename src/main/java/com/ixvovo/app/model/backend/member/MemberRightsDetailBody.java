package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.MemberBaseBody;

/**
 * Backend API member rights detail 的傳遞用 Body.
 */
public class MemberRightsDetailBody extends MemberBaseBody {

    private String service_id;                              // 權益 id

    public MemberRightsDetailBody(String service_id) {
        this.service_id = service_id;
    }
}
