/*
 * Groups point history entries under a month string. Null fields read as an empty string or a new
 * empty list, and setMonth lets callers replace the month after loading.
 */
package com.ixvovo.app.model.backend.game;

import java.util.ArrayList;
import java.util.List;

public class GamePointHistory {
    private String month;
    private List<GamePointHistoryInfo> game_point_history_info;

    public List<GamePointHistoryInfo> getGame_point_history_info() {
        return game_point_history_info == null ? new ArrayList<>() : game_point_history_info;
    }

    public String getMonth() {
        return month == null ? "" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
