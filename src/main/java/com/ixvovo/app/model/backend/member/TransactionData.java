/*
 * Read-only pair of total and search cost strings, each defaulting to "0" when never assigned.
 */
package com.ixvovo.app.model.backend.member;

public class TransactionData {
    private String total_cost = "0";
    private String search_cost = "0";

    //搜索费用
    public String getSearch_cost() {
        return search_cost;
    }

    //总费用
    public String getTotal_cost() {
        return total_cost;
    }
}
