/*
 * Request body that sends one game id together with the member fields inherited from
 * MemberBaseBody.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GameCheckBody extends MemberBaseBody {
    private String game_id;

    public GameCheckBody(String game_id) {
        this.game_id = game_id;
    }
}
