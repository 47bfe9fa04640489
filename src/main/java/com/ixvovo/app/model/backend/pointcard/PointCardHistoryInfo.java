/*
 * Describes one point card transaction: its ids, the transaction type and its name, date-time,
 * store, cost, exchange name, coupon id, and how many points moved and of which type. String
 * getters return an empty string for a missing value.
 */
package com.ixvovo.app.model.backend.pointcard;

public class PointCardHistoryInfo {

    private String id;
    private String brand_id;
    private Integer transaction_type;
    private String transaction_type_name;
    private String transaction_datetime;
    private String transaction_id;
    private String store_name;
    private String cost;
    private String exchange_name;
    private String coupon_id;
    private Integer points_type;
    /**
     * The point count is a string, kept exactly as received.
     */
    private String points_count;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public Integer getTransaction_type() {
        // Falls back to 1 when the type is absent, so callers that switch on the code always get a
        // number.
        return transaction_type != null ? transaction_type : 1;
    }

    public String getTransaction_type_name() {
        return transaction_type_name == null ? "" : transaction_type_name;
    }

    public String getTransaction_datetime() {
        return transaction_datetime == null ? "" : transaction_datetime;
    }

    public String getTransaction_id() {
        return transaction_id == null ? "" : transaction_id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public String getCost() {
        return cost == null ? "" : cost;
    }

    public String getExchange_name() {
        return exchange_name == null ? "" : exchange_name;
    }

    public String getCoupon_id() {
        return coupon_id == null ? "" : coupon_id;
    }

    public Integer getPoints_type() {
        // Falls back to 2 when absent, which differs from the default of 1 for the transaction
        // type.
        return points_type != null ? points_type : 2;
    }

    public String getPoints_count() {
        return points_count == null ? "" : points_count;
    }
}
