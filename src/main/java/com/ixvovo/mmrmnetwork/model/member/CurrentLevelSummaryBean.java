/*
 * Holds a level id, which defaults to 0, and an end date-time string returned as "" when absent.
 * It has getters but no setters.
 */
package com.ixvovo.mmrmnetwork.model.member;

public class CurrentLevelSummaryBean {
    private String level_end_datetime;
    private int level_id;

    public String getLevel_end_datetime() {
        return level_end_datetime == null ? "" : level_end_datetime;
    }

    public int getLevel_id() {
        return level_id;
    }
}
