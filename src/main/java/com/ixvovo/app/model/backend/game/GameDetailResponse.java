/*
 * Reply carrying one game detail. isEmpty is true when the base check fails or results is null.
 * Past that check, getGame_detail yields a new GameInfo whose getters all return defaults when the
 * detail itself is missing.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.BaseResponse;

public class GameDetailResponse extends BaseResponse<GameDetailResponse.Results> {
    @Override
    public GameDetailResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results{
        private GameInfo game_detail;

        public GameInfo getGame_detail() {
            return game_detail == null ? new GameInfo() : game_detail;
        }
    }
}
