/*
 * Reply holding month groups of point history plus a next paging value. isEmpty is true when the
 * base check fails or results is null, and a missing group list reads as a new empty one.
 */
package com.ixvovo.app.model.backend.game;

import com.ixvovo.app.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GamePointHistoryResponse extends BaseResponse<GamePointHistoryResponse.Results> {
    private Integer next;

    @Override
    public GamePointHistoryResponse.Results getData() {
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
        private List<GamePointHistory> game_point_history;

        public List<GamePointHistory> getGame_point_history() {
            return game_point_history == null ? new ArrayList<>() : game_point_history;
        }
    }
}
