/*
 * Request body for push history that extends MemberBaseBody with a paging offset.
 */
package com.ixvovo.app.model.backend.push;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class PushHistoryBody extends MemberBaseBody {

    private Integer offset;

    public PushHistoryBody(Integer offset) {
        this.offset = offset;
    }
}
