/*
 * Request body that sends a game id and an offset with the inherited member fields; full_content
 * stays false because nothing here changes it.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class GameGiftListBody extends MemberBaseBody{
    private String game_id;
    private Integer offset;
    private boolean full_content = false;

    public GameGiftListBody(String game_id, int offset) {
        this.game_id = game_id;
        this.offset = offset;
    }
}
