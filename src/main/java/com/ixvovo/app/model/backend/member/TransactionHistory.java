/*
 * Groups a month label with its list of TransactionInfo records; getters substitute "" and a new
 * empty list for missing values.
 */
package com.ixvovo.app.model.backend.member;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistory {
    private String month;
    private List<TransactionInfo> transaction_history_info;

    public String getMonth() {
        return month == null ? "" : month;
    }

    public List<TransactionInfo> getTransaction_history_info() {
        // A fresh list is returned each time the field is null, so items added to that list are
        // not kept.
        return transaction_history_info == null ? new ArrayList<>() : transaction_history_info;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
