/*
 * Read-only view of a page's session data: the segment page types, post ids, category, product
 * fields and optional order details. No code here assigns the fields, so each getter returns null
 * until they are populated elsewhere.
 */
package com.minevel.aideal;

import com.minevel.aideal.model.TemplateItem;

import java.util.ArrayList;

public final class SessionSource {

    /**
     * The getter returns this list itself, not a copy, so changes a caller makes to it show up in
     * this object.
     */
    private ArrayList<PageType> segment;

    /**
     * A wrapper Boolean, so it can be null; a caller that unboxes the result of isEnabled into a
     * boolean throws NullPointerException when it is null.
     */
    private Boolean enabled;

    private ArrayList<String> postId;

    private String category;

    private String productId;

    private String productImageUrl;

    private String productHref;

    private String productStatus;

    private String productBrand;

    private OrderDetails orderDetails;

    public final ArrayList<PageType> getSegment() {
        return this.segment;

    }


    public final Boolean isEnabled() {
        return this.enabled;
    }

    public final ArrayList<String> getPostId() {
        return this.postId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductImageUrl() {
        return this.productImageUrl;
    }

    public final String getProductHref() {
        return this.productHref;
    }

    public final String getProductStatus() {
        return this.productStatus;
    }

    public final String getProductBrand() {
        return this.productBrand;
    }

    public final OrderDetails getOrderDetails() {
        return this.orderDetails;
    }

    // The order placed on this page (a purchase page): its items and total.
    public static final class OrderDetails {
        private ArrayList<TemplateItem> items;

        /**
         * May be null, like the item list, if the order carries no total.
         */
        private Double total;

        public final ArrayList<TemplateItem> getItems() {
            return this.items;
        }

        public final Double getTotal() {
            return this.total;
        }
    }
}
