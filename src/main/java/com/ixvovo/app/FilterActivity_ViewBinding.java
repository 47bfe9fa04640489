/*
 * Connects FilterActivity's drawer and its brand and category filter panels to the views under a
 * root, and routes their clicks to the activity's handlers. The base binding runs first, so the
 * title-bar fields are set before the filter views. unbind clears this class's fields and
 * listeners, then hands off to the base unbind. Every view here is looked up as required, so a
 * layout lacking any of these ids fails during construction instead of leaving a null field.
 */
package com.ixvovo.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.wmaformview.FormView;

/**
 * Extends the base binding so that one unbind call clears both levels.
 */
public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept apart from the base class's own target so each level can check and clear its fields
     * independently.
     */
    private FilterActivity target;
    /**
     * Each viewXxx field keeps the view that got a click listener, so unbind can remove the
     * listener even after the activity's field is nulled.
     */
    private View viewBtnFilterBigList;
    private View viewBtnFilterSmallList;
    private View viewBtnBrandClear;
    private View viewBtnCategoryClear;
    private View viewBtnCategorySelect;
    private View viewCategoryCount;
    private View viewCategoryCountLayout;
    private View viewBtnBrandAll;
    private View viewBtnCategoryAll;
    private View viewBtnBrandSelect;
    private View viewBrandCountLayout;
    private View viewSelectBrandLayout;
    private View viewBtnFilterBack;

    /**
     * This is the only constructor; the caller supplies the root view.
     */
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        // Must come first: the base constructor binds the optional title-bar views and the back
        // button before the filter views are bound.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType looks up a view and casts it in one step, for views that need no
        // click listener.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        // The description string names the field and method, and it appears in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.btnFilterBigList, "field 'btnFilterBigList' and method 'btnFilterBigList'");
        // castView checks that the found view really is a TextView before storing it.
        target.btnFilterBigList = Utils.castView(view, R.id.btnFilterBigList, "field 'btnFilterBigList'", TextView.class);
        viewBtnFilterBigList = view;
        // Clicks go through a debouncing listener, so a quick second tap is dropped instead of
        // calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterBigList();
            }
        });
        // txvTitle uses the same view id that the base binding stores in mTxvTitle, so both fields
        // refer to one view.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        // Three separate views, selectBrandLayout, btnBrandSelect and brandCountLayout, all lead
        // to showBrandSelect; each keeps its own listener field for unbind.
        view = Utils.findRequiredView(source, R.id.selectBrandLayout, "field 'selectBrandLayout' and method 'showBrandSelect'");
        target.selectBrandLayout = Utils.castView(view, R.id.selectBrandLayout, "field 'selectBrandLayout'", RelativeLayout.class);
        viewSelectBrandLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBrandSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBrandSelect, "field 'btnBrandSelect' and method 'showBrandSelect'");
        target.btnBrandSelect = Utils.castView(view, R.id.btnBrandSelect, "field 'btnBrandSelect'", TextView.class);
        viewBtnBrandSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBrandSelect();
            }
        });
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", RelativeLayout.class);
        // brandCountLayout is cast to LinearLayout while selectBrandLayout is a RelativeLayout;
        // each cast must match the view type the layout actually uses.
        view = Utils.findRequiredView(source, R.id.brandCountLayout, "field 'brandCountLayout' and method 'showBrandSelect'");
        target.brandCountLayout = Utils.castView(view, R.id.brandCountLayout, "field 'brandCountLayout'", LinearLayout.class);
        viewBrandCountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBrandSelect();
            }
        });
        // btnFilterBack gets its own handler here, while the base class's btnBack keeps
        // onTitleBackClick.
        view = Utils.findRequiredView(source, R.id.btnFilterBack, "field 'btnFilterBack' and method 'btnFilterBack'");
        target.btnFilterBack = Utils.castView(view, R.id.btnFilterBack, "field 'btnFilterBack'", TextView.class);
        viewBtnFilterBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterBack();
            }
        });
        // btnCategorySelect, categoryCount and categoryCountLayout all call showCategorySelect,
        // mirroring the three brand-row views.
        view = Utils.findRequiredView(source, R.id.btnCategorySelect, "field 'btnCategorySelect' and method 'showCategorySelect'");
        target.btnCategorySelect = Utils.castView(view, R.id.btnCategorySelect, "field 'btnCategorySelect'", TextView.class);
        viewBtnCategorySelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCategorySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.categoryCount, "field 'categoryCount' and method 'showCategorySelect'");
        target.categoryCount = Utils.castView(view, R.id.categoryCount, "field 'categoryCount'", TextView.class);
        viewCategoryCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCategorySelect();
            }
        });
        // Fields bound without a listener are only looked up and cast; no view field is kept for
        // them.
        target.brandCount = Utils.findRequiredViewAsType(source, R.id.brandCount, "field 'brandCount'", TextView.class);
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brandLayout, "field 'brandLayout'", LinearLayout.class);
        target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.categoryCountLayout, "field 'categoryCountLayout' and method 'showCategorySelect'");
        target.categoryCountLayout = Utils.castView(view, R.id.categoryCountLayout, "field 'categoryCountLayout'", LinearLayout.class);
        viewCategoryCountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCategorySelect();
            }
        });
        // btnOk gets no click listener from this binding.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
        // btnFilterBigList and btnFilterSmallList each call their own same-named method on the
        // activity.
        view = Utils.findRequiredView(source, R.id.btnFilterSmallList, "field 'btnFilterSmallList' and method 'btnFilterSmallList'");
        target.btnFilterSmallList = Utils.castView(view, R.id.btnFilterSmallList, "field 'btnFilterSmallList'", TextView.class);
        viewBtnFilterSmallList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterSmallList();
            }
        });
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
        // categoryContent and brandContent must be FormView instances; the cast fails if the
        // layout uses another view type at these ids.
        target.categoryContent = Utils.findRequiredViewAsType(source, R.id.categoryContent, "field 'categoryContent'", FormView.class);
        // Each panel's clear and select-all buttons go to separate handlers, so the brand and
        // category panels can be cleared or filled independently.
        view = Utils.findRequiredView(source, R.id.btnCategoryClear, "field 'btnCategoryClear' and method 'clearAllSelectCategory'");
        target.btnCategoryClear = Utils.castView(view, R.id.btnCategoryClear, "field 'btnCategoryClear'", TextView.class);
        viewBtnCategoryClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAllSelectCategory();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCategoryAll, "field 'btnCategoryAll' and method 'selectAllCategory'");
        target.btnCategoryAll = Utils.castView(view, R.id.btnCategoryAll, "field 'btnCategoryAll'", TextView.class);
        viewBtnCategoryAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAllCategory();
            }
        });
        target.brandContent = Utils.findRequiredViewAsType(source, R.id.brandContent, "field 'brandContent'", FormView.class);
        view = Utils.findRequiredView(source, R.id.btnBrandClear, "field 'btnBrandClear' and method 'clearAllSelectBrand'");
        target.btnBrandClear = Utils.castView(view, R.id.btnBrandClear, "field 'btnBrandClear'", TextView.class);
        viewBtnBrandClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAllSelectBrand();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBrandAll, "field 'btnBrandAll' and method 'selectAllBrand'");
        target.btnBrandAll = Utils.castView(view, R.id.btnBrandAll, "field 'btnBrandAll'", TextView.class);
        viewBtnBrandAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAllBrand();
            }
        });
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // A second unbind throws before touching anything, because target was cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, 25 in all; a field added to the
        // constructor must also be added here.
        target.drawer = null;
        target.btnFilterBigList = null;
        target.txvTitle = null;
        target.topLayout = null;
        target.selectBrandLayout = null;
        target.btnBrandSelect = null;
        target.filterLayout = null;
        target.brandCountLayout = null;
        target.btnFilterBack = null;
        target.btnCategorySelect = null;
        target.categoryCount = null;
        target.brandCount = null;
        target.brandLayout = null;
        target.categoryLayout = null;
        target.categoryCountLayout = null;
        target.btnOk = null;
        target.btnFilterSmallList = null;
        target.tabs = null;
        target.menuLayout = null;
        target.categoryContent = null;
        target.btnCategoryClear = null;
        target.btnCategoryAll = null;
        target.brandContent = null;
        target.btnBrandClear = null;
        target.btnBrandAll = null;

        // No null checks are needed: each of these 13 views was found as required, so every field
        // is set once the constructor finishes.
        viewBtnFilterBigList.setOnClickListener(null);
        viewBtnFilterBigList = null;
        viewBtnFilterSmallList.setOnClickListener(null);
        viewBtnFilterSmallList = null;
        viewBtnBrandClear.setOnClickListener(null);
        viewBtnBrandClear = null;
        viewBtnCategoryClear.setOnClickListener(null);
        viewBtnCategoryClear = null;
        viewBtnCategorySelect.setOnClickListener(null);
        viewBtnCategorySelect = null;
        viewCategoryCount.setOnClickListener(null);
        viewCategoryCount = null;
        // Removing the listeners drops the anonymous handlers, which hold the activity as target.
        viewCategoryCountLayout.setOnClickListener(null);
        viewCategoryCountLayout = null;
        viewBtnBrandAll.setOnClickListener(null);
        viewBtnBrandAll = null;
        viewBtnCategoryAll.setOnClickListener(null);
        viewBtnCategoryAll = null;
        viewBtnBrandSelect.setOnClickListener(null);
        viewBtnBrandSelect = null;
        viewBrandCountLayout.setOnClickListener(null);
        viewBrandCountLayout = null;
        viewSelectBrandLayout.setOnClickListener(null);
        viewSelectBrandLayout = null;
        viewBtnFilterBack.setOnClickListener(null);
        viewBtnFilterBack = null;

        // The base unbind runs last; it clears the title-bar fields and the btnBack listener, and
        // it also throws if run twice.
        super.unbind();
    }
}
