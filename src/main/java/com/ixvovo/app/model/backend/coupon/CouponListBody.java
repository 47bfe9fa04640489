/*
 * Holds coupon list filters, the full_content flag and a paging offset. Only the four-argument
 * constructor also adds the app's configured company id to the brand filter.
 */
package com.ixvovo.app.model.backend.coupon;

import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.MyApplication;
import com.ixvovo.app.model.backend.MemberBaseBody;

import java.util.List;

public class CouponListBody extends MemberBaseBody {

    /**
     * The list passed in is kept by reference, not copied, so changes made here reach the caller's
     * list.
     */
    private List<String> brand_id;
    private List<String> category_coupon_id;
    private boolean full_content;
    private Integer offset;

    public CouponListBody(List<String> brand_id, List<String> category_coupon_id, boolean full_content, Integer offset) {
        this.brand_id = brand_id;
        this.category_coupon_id = category_coupon_id;
        this.full_content = full_content;
        this.offset = offset;

        // Reads the company id from ConfigPrefs and appends it only when it is non-empty and not
        // already present. For example, brand_id ["a"] with company id "c" becomes ["a","c"], and
        // a second call with the same list adds nothing. brand_id must be non-null and must
        // support add.
        if (!ConfigPrefs.getCompanyId(MyApplication.getAppContext()).equals("") && !brand_id.contains(ConfigPrefs.getCompanyId(MyApplication.getAppContext()))) {
            this.brand_id.add(ConfigPrefs.getCompanyId(MyApplication.getAppContext()));
        }
    }

    /**
     * Leaves category_coupon_id null and does not add the company id.
     */
    public CouponListBody(List<String> brand_id, boolean full_content, Integer offset) {
        this.brand_id = brand_id;
        this.full_content = full_content;
        this.offset = offset;
    }

    public CouponListBody(List<String> strings, List<String> brand_id, List<String> category_coupon_id, boolean full_content, Integer offset) {
        this.brand_id = brand_id;
        this.category_coupon_id = category_coupon_id;
        this.full_content = full_content;
        this.offset = offset;
    }

}
