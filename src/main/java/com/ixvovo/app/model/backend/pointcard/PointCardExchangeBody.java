/*
 * Member request body that adds the id of the point card gift to exchange.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class PointCardExchangeBody extends MemberBaseBody {

    private String pointcard_gift_id;

    public PointCardExchangeBody(String pointcard_gift_id) {
        this.pointcard_gift_id = pointcard_gift_id;
    }
}
