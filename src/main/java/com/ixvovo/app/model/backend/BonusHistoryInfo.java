/*
 * One bonus transaction record holding store, transaction type, bonus counts, memo, time, cost and
 * exchange details. Every getter replaces a missing value with a default, either "", "0" or 1, so
 * callers never receive null.
 */
package com.ixvovo.app.model.backend;

public class BonusHistoryInfo {
    private String brand_id;
    private String store_name;
    /**
     * Integer rather than int, so an absent value stays null here and getTransaction_type reports
     * 1 instead.
     */
    private Integer transaction_type;
    private String transaction_type_name;
    private String coupon_id;
    /**
     * The bonus counts are held as strings and must be parsed before any arithmetic.
     */
    private String bonus_count;
    private String bonus_count_normal;
    private String bonus_count_event;
    private Integer bonus_type;
    private String memo;
    private String transaction_datetime;
    private String id;
    private String cost;
    private String transaction_id;
    private String exchange_name;
    private int exchange_quantity;

    /**
     * @return brand id
     */
    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    /**
     * @return store name
     */
    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    /**
     * @return transaction type
     */
    public Integer getTransaction_type() {
        // Falls back to 1 when absent, the same default that getBonus_type uses.
        return transaction_type == null ? 1 : transaction_type;
    }

    /**
     * @return transaction type name
     */
    public String getTransaction_type_name() {
        return transaction_type_name == null ? "" : transaction_type_name;
    }

    /**
     * @return coupon id
     */
    public String getCoupon_id() {
        return coupon_id == null ? "" : coupon_id;
    }

    /**
     * @return the count of bonus
     */
    public String getBonus_count() {
        // Defaults to "0" rather than "", so Integer.parseInt on the result succeeds even when the
        // field is missing. The normal and event counts below default to "" instead.
        return bonus_count == null ? "0" : bonus_count;
    }

    /**
     * @return the count of normal bonus
     */
    public String getBonus_count_normal() {
        // Empty string when absent, so parsing this result as a number directly throws on that
        // default.
        return bonus_count_normal == null ? "" : bonus_count_normal;
    }

    /**
     * @return the count of event bonus
     */
    public String getBonus_count_event() {
        return bonus_count_event == null ? "" : bonus_count_event;
    }

    /**
     * @return the type of bonus
     */
    public Integer getBonus_type() {
        // A missing bonus type reads as 1.
        return bonus_type == null ? 1 : bonus_type;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo == null ? "" : memo;
    }

    /**
     * @return transaction time
     */
    public String getTransaction_datetime() {
        return transaction_datetime == null ? "" : transaction_datetime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTransaction_id() {
        return transaction_id == null ? "" : transaction_id;
    }

    public String getExchange_name() {
        return exchange_name == null ? "" : exchange_name;
    }

    public int getExchange_quantity() {
        // Primitive int, so an absent value is simply 0 and needs no null check.
        return exchange_quantity;
    }

    public String getCost() {
        return cost == null ? "" : cost;
    }
}
