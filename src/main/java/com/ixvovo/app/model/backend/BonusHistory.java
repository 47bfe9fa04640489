/*
 * One month of bonus history: a month label plus that month's list of entries, both read through
 * null-safe getters.
 */
package com.ixvovo.app.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * BonusHistory 紅利消費紀錄
 */
public class BonusHistory {

    private String month;
    private List<BonusHistoryInfo> bonus_history_info;

    public String getMonth() {
        return month == null ? "" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<BonusHistoryInfo> getBonus_history_info() {
        // A missing list yields a new empty ArrayList on each call, so adding to it does not
        // change this object.
        return bonus_history_info == null ? new ArrayList<BonusHistoryInfo>() : bonus_history_info;
    }
}
