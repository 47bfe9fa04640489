/*
 * Member request body that adds the id of the point card gift whose detail is requested.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class PointCardGiftDetailBody extends MemberBaseBody {

    private String pointcard_gift_id;

    public PointCardGiftDetailBody(String pointcard_gift_id) {
        this.pointcard_gift_id = pointcard_gift_id;
    }
}
