/*
 * Holds the card number, mobile number and optional birthday sent when binding a member.
 */
package com.ixvovo.app.model.backend.member;

public class BoundInfo {
    
    private String card_number;
    private String mobile;
    private String birthday;
    
    public BoundInfo(String cardNumber, String mobile) {
        card_number = cardNumber;
        this.mobile = mobile;
    }
    
    /**
     * Unlike the two-argument form, which leaves birthday null, this form also sets it.
     */
    public BoundInfo(String cardNumber, String mobile, String birthday) {
        card_number = cardNumber;
        this.mobile = mobile;
        this.birthday = birthday;
    }
}
