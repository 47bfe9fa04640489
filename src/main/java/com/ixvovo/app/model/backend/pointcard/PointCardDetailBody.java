/*
 * Member request body that adds the id of the point card event whose detail is requested.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class PointCardDetailBody extends MemberBaseBody {

    private String pointcard_event_id;

    public PointCardDetailBody(String pointcard_event_id) {
        this.pointcard_event_id = pointcard_event_id;
    }
}
