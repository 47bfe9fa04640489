/*
 * Holds a card number and carrier pair with setters; both getters read a null value as an empty
 * string.
 */
package com.ixvovo.app.model.backend.member;

public class MemberCardQrCode {

    public String getCard_no() {
        return card_no==null?"":card_no;
    }

    public String getCarrier() {
        return carrier==null?"":carrier;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    private String card_no;
    private String carrier;
}
