/*
 * Request body that sends a paging offset, stored as given, with the inherited member fields.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GameGiftHistoryBody extends MemberBaseBody{
    private Integer offset;

    public GameGiftHistoryBody(Integer offset) {
        this.offset = offset;
    }
}
