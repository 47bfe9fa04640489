/*
 * Holds the card number, carrier and coupon number for a coupon QR code, with a setter for each
 * and getters that never return null.
 */
package com.ixvovo.app.model.backend.member;

public class MyCouponQrCode {
    private String card_no;
    private String carrier;
    private String coupon_no;

    /**
     * An unset field reads as the empty string, so callers can concatenate or compare without null
     * checks.
     */
    public String getCard_no() {
        return card_no == null ? "" : card_no;
    }

    public String getCarrier() {
        return carrier == null ? "" : carrier;
    }

    public String getCoupon_no() {
        return coupon_no == null ? "" : coupon_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }
}
