/*
 * Request body that carries an invoice claim (branch, transaction date, transaction number and
 * amount) on top of the member fields inherited from MemberBaseBody. It can be filled by the
 * four-argument constructor or built empty and filled through setters. The string getters turn
 * null into an empty string.
 */
package com.ixvovo.app.model.backend.consumption;

import com.ixvovo.app.model.backend.MemberBaseBody;

public class ApplyInvoiceBody extends MemberBaseBody {
    private String Branch;
    private String Transaction_date;
    private String Transaction_number;
    /**
     * Primitive int, so it reads 0 after the no-argument constructor, while the string fields stay
     * null until set.
     */
    private int Transaction_amount;

    public ApplyInvoiceBody() {
    }

    /**
     * Arguments go in the order branch, date, number, amount, and each one is stored as given.
     */
    public ApplyInvoiceBody(String branch, String transaction_date, String transaction_number, int amount) {
        Branch = branch;
        Transaction_date = transaction_date;
        Transaction_number = transaction_number;
        Transaction_amount = amount;
    }

    public String getBranch() {
        // Null becomes an empty string, so display or concatenation code needs no null check of
        // its own.
        return Branch == null ? "" : Branch;
    }

    public int getTransaction_amount() {
        return Transaction_amount;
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

    public void setTransaction_amount(int transaction_amount) {
        Transaction_amount = transaction_amount;
    }

    public void setTransaction_date(String transaction_date) {
        Transaction_date = transaction_date;
    }

    public void setTransaction_number(String transaction_number) {
        Transaction_number = transaction_number;
    }

}
