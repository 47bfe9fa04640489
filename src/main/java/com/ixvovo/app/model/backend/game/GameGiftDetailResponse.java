/*
 * Reply carrying one gift detail. isEmpty reports true when the base check fails or results is
 * null. Otherwise getGame_gift_detail returns the detail, or a newly built GameGiftInfo when it is
 * missing, so callers never receive null from it.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.BaseResponse;

public class GameGiftDetailResponse extends BaseResponse<GameGiftDetailResponse.Results> {
    @Override
    public GameGiftDetailResponse.Results getData() {
        return results;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results{
        private GameGiftInfo game_gift_detail;

        public GameGiftInfo getGame_gift_detail() {
            return game_gift_detail == null ? new GameGiftInfo() : game_gift_detail;
        }
    }
}
