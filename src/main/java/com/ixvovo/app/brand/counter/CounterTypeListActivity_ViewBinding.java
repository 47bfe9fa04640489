/*
 * Extends the parent activity's view binding with this activity's own views: the recycler list,
 * the brand popup and grid, the segmented floor and type tabs, and the toolbar. It also routes
 * five clicks to activity methods. The constructor calls the parent binding first and then binds
 * its own fields. It keeps each clickable view so that unbind can detach the listeners. unbind
 * clears this class's fields and listeners before calling the parent's unbind, and a second call
 * throws because the target has already been dropped.
 */
package com.ixvovo.app.brand.counter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.FilterCounterTypeActivity_ViewBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

public class CounterTypeListActivity_ViewBinding extends FilterCounterTypeActivity_ViewBinding {

    /**
     * A null value here marks the bindings as already cleared.
     */
    private CounterTypeListActivity target;

    /**
     * These are the views that receive click listeners, kept only so unbind can remove those
     * listeners. The toolbar title is both a bound field and a click target.
     */
    private View titleBarTitleClickView;
    private View searchClickView;
    private View backClickView;
    private View closePopClickView;
    private View okClickView;

    public CounterTypeListActivity_ViewBinding(CounterTypeListActivity target, View source) {
        // The parent binding runs first, so the inherited views are set before this class binds
        // its own.
        super(target, source);
        this.target = target;

        target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView,
                "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
        target.mBrandSelectLayout = Utils.findRequiredViewAsType(source, R.id.brandSelectLayout,
                "field 'mBrandSelectLayout'", RelativeLayout.class);
        target.mTitleBarCenterImg = Utils.findRequiredViewAsType(source, R.id.titleBarCenterImg,
                "field 'mTitleBarCenterImg'", ImageView.class);
        target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.segment_group,
                "field 'mSegmentedGroup'", SegmentedGroup.class);
        target.mBrandGridView = Utils.findRequiredViewAsType(source, R.id.brandGridView,
                "field 'mBrandGridView'", GridView.class);
        // The title view is looked up once as a plain View and then cast to TextView for the
        // field, and that same view takes the click handler. The description names both uses for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.titleBarTitle,
                "field 'toolbarTitle' and method 'titleBarTitle'");
        target.toolbarTitle = Utils.castView(view, R.id.titleBarTitle,
                "field 'toolbarTitle'", TextView.class);
        titleBarTitleClickView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls titleBarTitle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.titleBarTitle();
            }
        });
        target.mFloorTab = Utils.findRequiredViewAsType(source, R.id.right_tab,
                "field 'mFloorTab'", RadioButton.class);
        target.mTypeTab = Utils.findRequiredViewAsType(source, R.id.left_tab,
                "field 'mTypeTab'", RadioButton.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleBar,
                "field 'toolbar'", Toolbar.class);
        // The search, back, close-popup and OK buttons are bound for clicks only and have no
        // activity fields. The search button calls openFilter, and OK later calls performFilter.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'openFilter'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClosePopSelBrand, "method 'btnClosePopSelBrand'");
        closePopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClosePopSelBrand();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'performFilter'");
        okClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.performFilter();
            }
        });
    }

    @Override
    public void unbind() {
        CounterTypeListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are reset, so a repeated unbind throws before
        // touching any views.
        this.target = null;

        target.mUltimateRecyclerView = null;
        target.mBrandSelectLayout = null;
        target.mTitleBarCenterImg = null;
        target.mSegmentedGroup = null;
        target.mBrandGridView = null;
        target.toolbarTitle = null;
        target.mFloorTab = null;
        target.mTypeTab = null;
        target.toolbar = null;

        // Removing the listeners stops these views from holding the anonymous handlers, which keep
        // a reference to the activity.
        titleBarTitleClickView.setOnClickListener(null);
        titleBarTitleClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        closePopClickView.setOnClickListener(null);
        closePopClickView = null;
        okClickView.setOnClickListener(null);
        okClickView = null;

        // The parent cleanup runs last, after this class's own fields and listeners have been
        // released.
        super.unbind();
    }
}
