/*
 * Experience progress as two strings: a missing current value reads as "0" and a missing total as
 * "1", so a missing pair reads as 0 of 1 and never gives a zero total.
 */
package com.ixvovo.app.model.backend.member;

public class Experience {
    
    private String now_experience;
    private String total_need_experience;
    
    public String getNow_experience() {
        return now_experience == null ? "0" : now_experience;
    }
    
    public String getTotal_need_experience() {
        return total_need_experience == null ? "1" : total_need_experience;
    }
}
