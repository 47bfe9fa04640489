/*
 * Holds extra coupon terms: a discount, a summary text, a minimum spend, a type, a redeem code, a
 * maximum count and a list of per-commodity promotions. Every getter of an object type returns a
 * default when its field is null: an empty string for text, or a new empty list for the
 * promotions. The int fields read 0 when unset. Every field has a setter, so instances can be
 * filled in code as well as read.
 */
package com.ixvovo.app.model.backend.coupon.mycoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponExtraInfo {

    /**
     * A static nested class, so it can be created without a CouponExtraInfo. It pairs a commodity
     * number with an int promotion amount.
     */
    public static class CommodityPromotionBean {

        private String commodity_no;
        private int promotion_amount;

        public String getCommodity_no() {
            return commodity_no == null ? "" : commodity_no;
        }

        public int getPromotion_amount() {
            return promotion_amount;
        }

        public void setCommodity_no(String commodity_no) {
            this.commodity_no = commodity_no;
        }

        public void setPromotion_amount(int promotion_amount) {
            this.promotion_amount = promotion_amount;
        }
    }

    private int discount_amount;
    private String sketch;
    /**
     * Kept as text, unlike the int discount_amount, so any numeric use needs parsing by the
     * caller.
     */
    private String min_consume;
    private String type;
    private String redeem_code;
    private int max_coupon;
    private List<CommodityPromotionBean> commodity_promotion;

    public List<CommodityPromotionBean> getCommodity_promotion() {
        // A missing list yields a new ArrayList on every call, and items added to it are not
        // stored. Use setCommodity_promotion to attach a list.
        return commodity_promotion == null ? new ArrayList<CommodityPromotionBean>() : commodity_promotion;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public int getMax_coupon() {
        return max_coupon;
    }

    public String getMin_consume() {
        return min_consume == null ? "" : min_consume;
    }

    public String getRedeem_code() {
        return redeem_code == null ? "" : redeem_code;
    }

    public String getSketch() {
        return sketch == null ? "" : sketch;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setCommodity_promotion(List<CommodityPromotionBean> commodity_promotion) {
        this.commodity_promotion = commodity_promotion;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setMax_coupon(int max_coupon) {
        this.max_coupon = max_coupon;
    }

    public void setMin_consume(String min_consume) {
        this.min_consume = min_consume;
    }

    public void setRedeem_code(String redeem_code) {
        this.redeem_code = redeem_code;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public void setType(String type) {
        this.type = type;
    }

}
