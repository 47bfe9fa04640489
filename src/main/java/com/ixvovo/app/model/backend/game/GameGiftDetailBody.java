/*
 * Request body carrying one gift id alongside the member fields inherited from MemberBaseBody.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GameGiftDetailBody extends MemberBaseBody {
    private String gift_id;

    public GameGiftDetailBody(String gift_id) {
        this.gift_id = gift_id;
    }
}
