/*
 * Reply holding a list of GameInfo. isEmpty is true when the base check fails or results is null;
 * once past that check, getGame_list never returns null and gives a new empty list instead.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GameListResponse extends BaseResponse<GameListResponse.Results> {

    @Override
    public GameListResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results{
        private List<GameInfo> game_list;

        public List<GameInfo> getGame_list() {
            return game_list == null ? new ArrayList<>() : game_list;
        }
    }
}
