/*
 * Member bonus summary: current and next level, point totals, and points per year with their end
 * dates. Each String getter replaces null, but not with the same value: total, needed and
 * current-level points read as "0", while names, dates and the three per-year point values read as
 * "".
 */
package com.ixvovo.app.model.backend.member;

public class BonusSummaryInfo {
    
    /**
     * Primitive int, so a level that never gets set stays 0.
     */
    private int current_level;
    private String total_points;
    private String current_level_name;
    private String next_level_name;
    private String level_need_points;
    private String level_now_points;
    
    /**
     * The three per-year point getters fall back to "" rather than "0", so code that parses them
     * as numbers must handle an empty string.
     */
    private String this_year_points;  //今年點數
    private String next_year_points;
    private String third_year_points;
    
    /**
     * All dates are kept as plain strings; this class does no parsing or formatting.
     */
    private String level_end_date;
    private String next_year_bonus_end_date;
    private String third_year_bonus_end_date;
    private String this_year_bonus_end_date;
    
    public int getCurrent_level() {
        return current_level;
    }
    
    public String getCurrent_level_name() {
        return current_level_name == null ? "" : current_level_name;
    }
    
    public String getLevel_end_date() {
        return level_end_date == null ? "" : level_end_date;
    }
    
    /**
     * With both needed and current points missing, progress reads as "0" of "0", so a ratio of the
     * two needs a zero check.
     */
    public String getLevel_need_points() {
        return level_need_points == null ? "0" : level_need_points;
    }
    
    public String getLevel_now_points() {
        return level_now_points == null ? "0" : level_now_points;
    }
    
    public String getNext_level_name() {
        return next_level_name == null ? "" : next_level_name;
    }
    
    public String getNext_year_bonus_end_date() {
        return next_year_bonus_end_date == null ? "" : next_year_bonus_end_date;
    }
    
    public String getNext_year_points() {
        return next_year_points == null ? "" : next_year_points;
    }
    
    public String getThird_year_bonus_end_date() {
        return third_year_bonus_end_date == null ? "" : third_year_bonus_end_date;
    }
    
    public String getThird_year_points() {
        return third_year_points == null ? "" : third_year_points;
    }
    
    public String getThis_year_bonus_end_date() {
        return this_year_bonus_end_date == null ? "" : this_year_bonus_end_date;
    }
    
    public String getThis_year_points() {
        return this_year_points == null ? "" : this_year_points;
    }
    
    public String getTotal_points() {
        return total_points == null ? "0" : total_points;
    }
}
