/*
 * Reply holding a list of gift history entries plus a next value for paging. isEmpty is true when
 * the base check fails or results is null, and a missing list reads as a new empty one.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GameGiftHistoryResponse extends BaseResponse<GameGiftHistoryResponse.Results> {
    private Integer next;

    @Override
    public GameGiftHistoryResponse.Results getData() {
        return results;
    }

    /**
     * Returns null when no next value came back, so check it before unboxing.
     */
    public Integer getNext() {
        return next == null ? null : next;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() || getData() == null;
    }

    public class Results{
        private List<GameGiftHistoryInfo> game_gift_history_info;

        public List<GameGiftHistoryInfo> getGame_gift_history_info() {
            return game_gift_history_info == null ? new ArrayList<>() : game_gift_history_info;
        }
    }
}
