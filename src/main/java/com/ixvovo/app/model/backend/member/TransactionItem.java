/*
 * Serializable line item with a name, a price string and a quantity string; setters store values
 * as given and getters turn null into "".
 */
package com.ixvovo.app.model.backend.member;

import java.io.Serializable;

public class TransactionItem implements Serializable {
    private String name;
    private String price_string;
    private String quantity_string;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPrice_string() {
        // Price is held as a String, so no arithmetic or formatting happens here; a null price
        // reads as "".
        return price_string == null ? "" : price_string;
    }

    public String getQuantity_string() {
        return quantity_string == null ? "" : quantity_string;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice_string(String price_string) {
        this.price_string = price_string;
    }

    public void setQuantity_string(String quantity_string) {
        this.quantity_string = quantity_string;
    }
}
