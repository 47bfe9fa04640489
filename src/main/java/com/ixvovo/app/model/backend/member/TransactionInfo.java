/*
 * Serializable record of one transaction: brand, cost, id, detail entries, line items and payment
 * info. Each getter replaces a null field with a default, so callers never see null from it.
 */
package com.ixvovo.app.model.backend.member;

import com.ixvovo.app.model.backend.DetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransactionInfo implements Serializable {
    private String brand_id;
    private String cost;
    private List<DetailInfo> detail;
    private String id;
    private List<TransactionItem> transaction_items;
    private List<TransactionPaymentInfo> transaction_payment_info;

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public String getCost() {
        // Cost falls back to "0" rather than "", so a missing cost still reads as a number; for
        // example, a null cost gives "0".
        return cost == null ? "0" : cost;
    }

    public List<DetailInfo> getDetail() {
        return detail == null ? new ArrayList<>() : detail;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<TransactionItem> getTransaction_items() {
        return transaction_items == null ? new ArrayList<>() : transaction_items;
    }

    public List<TransactionPaymentInfo> getTransaction_payment_info() {
        return transaction_payment_info == null ? new ArrayList<>() : transaction_payment_info;
    }
}
