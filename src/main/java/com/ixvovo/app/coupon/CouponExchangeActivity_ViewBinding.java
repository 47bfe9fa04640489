/*
 * Connects CouponExchangeActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's matching field and attaches click listeners that call btnMyCoupon, btnUse
 * and btnCoupon. unbind undoes this by clearing every field and listener, and it may run only once
 * per binding. The parent binding is set up first and released last, so the base views exist for
 * the whole of this class's work.
 */
package com.ixvovo.app.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class CouponExchangeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can reach the activity; it is null after unbind, which marks the binding as
     * spent.
     */
    private CouponExchangeActivity target;

    /**
     * Kept apart from the activity fields so the listeners can still be removed after those fields
     * are cleared.
     */
    private View viewBtnMyCoupon;
    private View viewBtnUse;
    private View viewBtnCoupon;

    public CouponExchangeActivity_ViewBinding(final CouponExchangeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, and the quoted text names the field in that error.
        target.txvType = Utils.findRequiredViewAsType(source, R.id.txvType, "field 'txvType'", TextView.class);
        target.txvId = Utils.findRequiredViewAsType(source, R.id.txvId, "field 'txvId'", TextView.class);
        target.txvTime = Utils.findRequiredViewAsType(source, R.id.txvTime, "field 'txvTime'", TextView.class);
        target.txvStore = Utils.findRequiredViewAsType(source, R.id.txvStore, "field 'txvStore'", TextView.class);
        target.txvPoint = Utils.findRequiredViewAsType(source, R.id.txvPoint, "field 'txvPoint'", TextView.class);
        target.txvItem = Utils.findRequiredViewAsType(source, R.id.txvItem, "field 'txvItem'", TextView.class);
        target.txvQuantity = Utils.findRequiredViewAsType(source, R.id.txvQuantity, "field 'txvQuantity'", TextView.class);
        target.mBtnToMycoupon = Utils.findRequiredViewAsType(source, R.id.btnToMycoupon, "field 'mBtnToMycoupon'", TextView.class);
        View view;
        // Each clickable container is fetched as a plain view first, so the same view gets the
        // listener and is also cast into the activity field.
        view = Utils.findRequiredView(source, R.id.btnMyCoupon, "field 'mBtnMyCoupon' and method 'btnMyCoupon'");
        target.mBtnMyCoupon = Utils.castView(view, R.id.btnMyCoupon, "field 'mBtnMyCoupon'", RelativeLayout.class);
        viewBtnMyCoupon = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap cannot start two screens or call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnMyCoupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUse, "field 'mBtnUse' and method 'btnUse'");
        target.mBtnUse = Utils.castView(view, R.id.btnUse, "field 'mBtnUse'", RelativeLayout.class);
        viewBtnUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUse();
            }
        });
        target.mBtnToUse = Utils.findRequiredViewAsType(source, R.id.btnToUse, "field 'mBtnToUse'", TextView.class);
        target.mBtnToCoupon = Utils.findRequiredViewAsType(source, R.id.btnToCoupon, "field 'mBtnToCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCoupon, "field 'mBtnCoupon' and method 'btnCoupon'");
        target.mBtnCoupon = Utils.castView(view, R.id.btnCoupon, "field 'mBtnCoupon'", RelativeLayout.class);
        viewBtnCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCoupon();
            }
        });
        target.mTxvQuantityLayout = Utils.findRequiredViewAsType(source, R.id.txvQuantityLayout, "field 'mTxvQuantityLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponExchangeActivity target = this.target;
        // A second unbind call fails here instead of clearing the views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later call hit the check above.
        this.target = null;

        target.txvType = null;
        target.txvId = null;
        target.txvTime = null;
        target.txvStore = null;
        target.txvPoint = null;
        target.txvItem = null;
        target.txvQuantity = null;
        target.mBtnToMycoupon = null;
        target.mBtnMyCoupon = null;
        target.mBtnUse = null;
        target.mBtnToUse = null;
        target.mBtnToCoupon = null;
        target.mBtnCoupon = null;
        target.mTxvQuantityLayout = null;

        // Removing the listeners drops the references from the views back to this binding and its
        // activity.
        viewBtnMyCoupon.setOnClickListener(null);
        viewBtnMyCoupon = null;
        viewBtnUse.setOnClickListener(null);
        viewBtnUse = null;
        viewBtnCoupon.setOnClickListener(null);
        viewBtnCoupon = null;

        // Parent fields are released only after this class's own.
        super.unbind();
    }
}
