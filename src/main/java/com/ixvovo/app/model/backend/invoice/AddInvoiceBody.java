/*
 * Member request body for adding an invoice: receipt number, the date split into year, month and
 * day strings, a random code and the cost, all strings set once.
 */
package com.ixvovo.app.model.backend.invoice;

import com.ixvovo.app.model.backend.MemberBaseBody;

/**
 * Extends MemberBaseBody, so these fields sit beside whatever that base class supplies.
 */
public class AddInvoiceBody extends MemberBaseBody {
    private String receipt_number;
    private String year;
    private String month;
    private String day;
    private String rand_code;
    private String cost;

    public AddInvoiceBody(String receiptNumber, String year, String month, String day, String randCode, String cost) {
        this.receipt_number = receiptNumber;
        this.year = year;
        this.month = month;
        this.day = day;
        this.rand_code = randCode;
        this.cost = cost;
    }
}
