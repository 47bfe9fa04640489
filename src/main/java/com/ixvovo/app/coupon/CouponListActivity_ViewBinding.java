/*
 * Binds the coupon list screen's views and click handlers to a CouponListActivity, after the
 * superclass binds its own part of the same layout. The constructor looks up each view by ID and
 * stores it in an activity field, or keeps it here only to hold a click listener. Each listener
 * forwards taps to one activity method. The clicked views are kept in fields so unbind can detach
 * their listeners. unbind works once: a second call throws.
 */
package com.ixvovo.app.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.FilterCouponActivity_ViewBinding;

public class CouponListActivity_ViewBinding extends FilterCouponActivity_ViewBinding {
    /**
     * Held until unbind, which sets it to null; a null value marks the bindings as already
     * cleared.
     */
    private CouponListActivity activity;
    private View btnBigListView;
    private View btnListView;
    private View btnBottomView;
    private View btnFilterView;
    private View titleBarBtnView;
    private View btnOkView;
    private View btnBackView;


    public CouponListActivity_ViewBinding(final CouponListActivity activity, View source) {
        // The superclass binds first, so its views are in place before this class binds its own.
        super(activity, source);
        this.activity = activity;
        // findRequiredViewAsType throws if the ID is missing from source or the view has the wrong
        // type; the quoted text names the field in that error.
        activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.titleBarTitle, "field 'toolbarTitle'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'toolbar'", Toolbar.class);
        activity.topLayout = Utils.findRequiredViewAsType(source, R.id.toolbarTopLayout, "field 'topLayout'", RelativeLayout.class);
        // listBig comes from the listRight ID and list from listLeft, so the field names do not
        // match the ID names.
        activity.listBig = Utils.findRequiredViewAsType(source, R.id.listRight, "field 'listBig'", UltimateRecyclerView.class);
        activity.list = Utils.findRequiredViewAsType(source, R.id.listLeft, "field 'list'", UltimateRecyclerView.class);
        // The view is first found untyped so a listener can be attached, then cast for the
        // activity field; the quoted text names both uses.
        btnBigListView = Utils.findRequiredView(source, R.id.btnBigList, "field 'btnBigList' and method 'showBigList'");
        activity.btnBigList = Utils.castView(btnBigListView, R.id.btnBigList, "field 'btnBigList'", TextView.class);
        // The debouncing listener ignores a click that follows an accepted one too quickly, so a
        // fast double tap calls showBigList once.
        btnBigListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.showBigList();
            }
        });
        btnListView = Utils.findRequiredView(source, R.id.btnList, "field 'btnList' and method 'showList'");
        activity.btnList = Utils.castView(btnListView, R.id.btnList, "field 'btnList'", TextView.class);
        btnListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.showList();
            }
        });
        btnBottomView = Utils.findRequiredView(source, R.id.btnBottom, "field 'btnBottom' and method 'btnBottom'");
        activity.btnBottom = Utils.castView(btnBottomView, R.id.btnBottom, "field 'btnBottom'", CardView.class);
        btnBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.btnBottom();
            }
        });
        activity.txvCouponLimitNum = Utils.findRequiredViewAsType(source, R.id.txvCouponLimitNum, "field 'txvCouponLimitNum'", TextView.class);
        activity.mTxvPoint = Utils.findRequiredViewAsType(source, R.id.txvPoint, "field 'mTxvPoint'", TextView.class);
        btnFilterView = Utils.findRequiredView(source, R.id.btnFilter, "field 'mBtnFilter' and method 'openFilter'");
        activity.mBtnFilter = Utils.castView(btnFilterView, R.id.btnFilter, "field 'mBtnFilter'", TextView.class);
        btnFilterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.openFilter();
            }
        });
        activity.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", LinearLayout.class);
        // titleBarBtn, btnOk and btnBack have no activity field; they are kept here only so unbind
        // can remove their listeners.
        titleBarBtnView = Utils.findRequiredView(source, R.id.titleBarBtn, "method 'titleBarBtn'");
        titleBarBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.titleBarBtn();
            }
        });
        btnOkView = Utils.findRequiredView(source, R.id.btnOk, "method 'performFilter'");
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.performFilter();
            }
        });
        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared below, while the activity's fields
        // still need clearing.
        CouponListActivity activity = this.activity;
        if (activity == null) {
            // Reached on a second unbind call, or one after the activity reference was already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this first makes any later unbind call fail at the null check above.
            this.activity = null;
            activity.toolbarTitle = null;
            activity.toolbar = null;
            activity.topLayout = null;
            activity.listBig = null;
            activity.list = null;
            activity.btnBigList = null;
            activity.btnList = null;
            activity.btnBottom = null;
            activity.txvCouponLimitNum = null;
            activity.mTxvPoint = null;
            activity.mBtnFilter = null;
            activity.mNavView = null;
            // Each anonymous listener refers to the activity, so removing it stops the view from
            // keeping the activity reachable.
            btnBigListView.setOnClickListener(null);
            btnBigListView = null;
            btnListView.setOnClickListener(null);
            btnListView = null;
            btnBottomView.setOnClickListener(null);
            btnBottomView = null;
            btnFilterView.setOnClickListener(null);
            btnFilterView = null;
            titleBarBtnView.setOnClickListener(null);
            titleBarBtnView = null;
            btnOkView.setOnClickListener(null);
            btnOkView = null;
            btnBackView.setOnClickListener(null);
            btnBackView = null;
            // The superclass clears its own bindings last, after this class has released
            // everything it bound.
            super.unbind();
        }
    }
}
