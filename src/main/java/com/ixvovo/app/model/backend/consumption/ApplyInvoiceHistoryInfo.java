/*
 * Holds one past invoice claim from the history list: branch, amount, date, number and an integer
 * status. Unlike the request body, the amount is kept as a string here, and every string getter
 * maps null to an empty string.
 */
package com.ixvovo.app.model.backend.consumption;

public class ApplyInvoiceHistoryInfo {
    private String Branch;
    /**
     * No named constants exist for this status in this class, and it reads 0 if never set.
     */
    private int status;
    /**
     * Kept as text rather than an int, so the value is passed through without parsing.
     */
    private String Transaction_amount;
    private String Transaction_date;
    private String Transaction_number;

    public String getBranch() {
        return Branch == null ? "" : Branch;
    }

    public int getStatus() {
        return status;
    }

    public String getTransaction_amount() {
        return Transaction_amount == null ? "" : Transaction_amount;
    }

    public String getTransaction_date() {
        return Transaction_date == null ? "" : Transaction_date;
    }

    public String getTransaction_number() {
        return Transaction_number == null ? "" : Transaction_number;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransaction_amount(String transaction_amount) {
        Transaction_amount = transaction_amount;
    }

    public void setTransaction_date(String transaction_date) {
        Transaction_date = transaction_date;
    }

    public void setTransaction_number(String transaction_number) {
        Transaction_number = transaction_number;
    }

}
