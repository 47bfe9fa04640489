/*
 * Member card details: kind, number, name, note, status, start and end dates, URL, member name and
 * level, invoice info, trade name and two images. Every getter replaces null with a default, ""
 * for strings and a new empty FeatureImage for images, so none of them returns null.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.FeatureImage;

public class CardInfo {
    
    private String card_kind;
    private String card_number;
    private String card_name;
    private String card_note;
    private FeatureImage card_image;
    private String card_end_date;
    private String card_url;
    private String card_member_name;
    private String card_member_level;
    private String invoice_info;
    /**
     * Start date, end date and status are stored as plain strings and are not parsed here.
     */
    private String card_start_date;
    private String card_status;
    private String card_trade_name;
    private FeatureImage card_trademark_image;
    
    public String getCard_end_date() {
        return card_end_date == null ? "" : card_end_date;
    }
    
    /**
     * The fallback FeatureImage is built anew on each call, so two calls return different objects
     * and changes made to the fallback are lost.
     */
    public FeatureImage getCard_image() {
        return card_image == null ? new FeatureImage() : card_image;
    }
    
    public String getCard_kind() {
        return card_kind == null ? "" : card_kind;
    }
    
    public String getCard_member_level() {
        return card_member_level == null ? "" : card_member_level;
    }
    
    public String getCard_member_name() {
        return card_member_name == null ? "" : card_member_name;
    }
    
    public String getCard_name() {
        return card_name == null ? "" : card_name;
    }
    
    public String getCard_note() {
        return card_note == null ? "" : card_note;
    }
    
    public String getCard_number() {
        return card_number == null ? "" : card_number;
    }
    
    public String getCard_start_date() {
        return card_start_date == null ? "" : card_start_date;
    }
    
    public String getCard_status() {
        return card_status == null ? "" : card_status;
    }
    
    public String getCard_trade_name() {
        return card_trade_name == null ? "" : card_trade_name;
    }
    
    /**
     * Same per-call fallback as getCard_image, so edits to a default trademark image are not kept.
     */
    public FeatureImage getCard_trademark_image() {
        return card_trademark_image == null ? new FeatureImage() : card_trademark_image;
    }
    
    public String getCard_url() {
        return card_url == null ? "" : card_url;
    }
    
    public String getInvoice_info() {
        return invoice_info == null ? "" : invoice_info;
    }
}
