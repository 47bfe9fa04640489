/*
 * Request body carrying one game id alongside the member fields inherited from MemberBaseBody.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GameDetailBody extends MemberBaseBody {
    private String game_id;

    public GameDetailBody(String game_id) {
        this.game_id = game_id;
    }
}
