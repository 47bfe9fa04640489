/*
 * Holds one payment of a transaction as a payment type and an amount kept as text; getters return
 * an empty string for null, and Serializable lets it travel in an Intent or Bundle.
 */
package com.ixvovo.app.model.backend.member;

import java.io.Serializable;

// 交易的付款資訊：付款方式與金額
public class TransactionPaymentInfo implements Serializable {
    private String payment_type;
    private String amount_string;

    public String getPayment_type() {
        return payment_type == null ? "" : payment_type;
    }

    public String getAmount_string() {
        return amount_string == null ? "" : amount_string;
    }
}
