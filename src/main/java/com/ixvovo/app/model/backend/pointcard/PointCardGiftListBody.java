/*
 * Member request body listing the gifts of one point card event from a paging offset, with
 * full_content always sent as false.
 */
package com.ixvovo.app.model.backend.pointcard;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class PointCardGiftListBody extends MemberBaseBody {

    private boolean full_content = false;
    private String pointcard_event_id;
    private Integer offset;

    public PointCardGiftListBody(String pointcard_event_id, Integer offset) {
        this.pointcard_event_id = pointcard_event_id;
        this.offset = offset;
    }
}
