/*
 * Holds level names, the level end date and Experience entries; every getter returns an empty
 * string or a new empty list in place of null.
 */
package com.ixvovo.app.model.backend.member;

import java.util.ArrayList;
import java.util.List;

public class LevelInfo {

    public String getCurrent_level_name() {
        return current_level_name==null?"":current_level_name;
    }

    public List<Experience> getExperience() {
        // A null experience yields a new list on each call, so adding to it leaves this object
        // unchanged.
        return experience==null? new ArrayList<>():experience;
    }

    public String getLevel_end_date() {
        return level_end_date==null?"":level_end_date;
    }

    public String getNext_level_name() {
        return next_level_name==null?"":next_level_name;
    }

    /**
     * current_level_name : 一般會員
     * level_end_date : 有效期
     * next_level_name : 下一等級名稱(ex OO會員)
     */
    private String current_level_name;
    private String level_end_date;

    private List<Experience> experience;
    private String next_level_name;
}
