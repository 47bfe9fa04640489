/*
 * Binds the filter screen's views from a root View onto the fields of a FilterStoreActivity and
 * routes their clicks to the activity's handler methods. The constructor fills each field with a
 * view looked up by its id. Where a view also handles clicks, the view is kept in a private field
 * of this class and given a debounced listener that calls the matching activity method. Several
 * views can share one handler: three open brand selection and three open area selection. unbind()
 * must be called at most once; it nulls every activity field, detaches every listener and then
 * lets the base binding clean up.
 */
package com.ixvovo.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Adds the filter screen's own views on top of whatever BaseActivity_ViewBinding already binds for
 * the same activity.
 */
public class FilterStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind(); unbind() uses null here to tell that the
     * binding was already cleared.
     */
    private FilterStoreActivity target;
    /**
     * Each view that gets a click listener is also kept here, so unbind() can still reach it after
     * the activity's fields have been nulled. Some, like the select-area layout, have no activity
     * field at all.
     */
    private View viewBtnFilterBack;
    private View viewBtnBrandAll;
    private View viewBtnBrandClear;
    private View viewBtnBrandSelect;
    private View viewBrandCountLayout;
    private View viewBtnCategoryAll;
    private View viewBtnCategoryClear;
    private View viewCategoryCount;
    private View viewBtnCategorySelect;
    private View viewBtnFilterBigList;
    private View viewBtnFilterSmallList;
    private View viewSelectBrandLayout;
    private View viewSelectTagLayout;
    private View viewSelectAreaLayout;

    public FilterStoreActivity_ViewBinding(final FilterStoreActivity target, View source) {
        // The base binding runs first, so its views are bound before this class touches the
        // activity.
        super(target, source);

        this.target = target;

        // Each required lookup fails at once if the id is missing or the view has another type.
        // The quoted text is only a description for that error message.
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
        // One local is reused for every view that takes a listener: it is found, cast into its
        // field, stored here and then wired.
        View view;
        // Finding and casting are two steps so that the same object fills the typed field and is
        // also kept as a plain View for the listener.
        view = Utils.findRequiredView(source, R.id.btnFilterBack, "field 'btnFilterBack' and method 'btnFilterBack'");
        target.btnFilterBack = Utils.castView(view, R.id.btnFilterBack, "field 'btnFilterBack'", TextView.class);
        viewBtnFilterBack = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap on back runs btnFilterBack() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterBack();
            }
        });
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", RelativeLayout.class);
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brandLayout, "field 'brandLayout'", LinearLayout.class);
        target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
        target.brandContent = Utils.findRequiredViewAsType(source, R.id.brandContent, "field 'brandContent'", FormView.class);
        target.categoryContent = Utils.findRequiredViewAsType(source, R.id.categoryContent, "field 'categoryContent'", FormView.class);
        target.tagContent = Utils.findRequiredViewAsType(source, R.id.tagContent, "field 'tagContent'", FormView.class);
        view = Utils.findRequiredView(source, R.id.btnBrandAll, "field 'btnBrandAll' and method 'selectAllBrand'");
        target.btnBrandAll = Utils.castView(view, R.id.btnBrandAll, "field 'btnBrandAll'", TextView.class);
        viewBtnBrandAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAllBrand();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBrandClear, "field 'btnBrandClear' and method 'clearAllSelectBrand'");
        target.btnBrandClear = Utils.castView(view, R.id.btnBrandClear, "field 'btnBrandClear'", TextView.class);
        viewBtnBrandClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAllSelectBrand();
            }
        });
        target.brandCount = Utils.findRequiredViewAsType(source, R.id.brandCount, "field 'brandCount'", TextView.class);
        // The brand select button, the brand count row and the selectBrandLayout row all call
        // showBrandSelect(), so they act as one control.
        view = Utils.findRequiredView(source, R.id.btnBrandSelect, "field 'btnBrandSelect' and method 'showBrandSelect'");
        target.btnBrandSelect = Utils.castView(view, R.id.btnBrandSelect, "field 'btnBrandSelect'", TextView.class);
        viewBtnBrandSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBrandSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.brandCountLayout, "field 'brandCountLayout' and method 'showBrandSelect'");
        target.brandCountLayout = Utils.castView(view, R.id.brandCountLayout, "field 'brandCountLayout'", LinearLayout.class);
        viewBrandCountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBrandSelect();
            }
        });
        // The view with id btnCategoryAll is stored in the field named btnAreaAll, and the same
        // field is nulled in unbind(). Both names must change together.
        view = Utils.findRequiredView(source, R.id.btnCategoryAll, "field 'btnAreaAll' and method 'selectAllCategory'");
        target.btnAreaAll = Utils.castView(view, R.id.btnCategoryAll, "field 'btnAreaAll'", TextView.class);
        viewBtnCategoryAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAllCategory();
            }
        });
        // As above, the btnCategoryClear id is stored in btnAreaClear.
        view = Utils.findRequiredView(source, R.id.btnCategoryClear, "field 'btnAreaClear' and method 'clearAllSelectCategory'");
        target.btnAreaClear = Utils.castView(view, R.id.btnCategoryClear, "field 'btnAreaClear'", TextView.class);
        viewBtnCategoryClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAllSelectCategory();
            }
        });
        // The category count label takes clicks and opens area selection, like btnCategorySelect
        // and selectAreaLayout.
        view = Utils.findRequiredView(source, R.id.categoryCount, "field 'categoryCount' and method 'showAreaSelect'");
        target.categoryCount = Utils.castView(view, R.id.categoryCount, "field 'categoryCount'", TextView.class);
        viewCategoryCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAreaSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCategorySelect, "field 'btnCategorySelect' and method 'showAreaSelect'");
        target.btnCategorySelect = Utils.castView(view, R.id.btnCategorySelect, "field 'btnCategorySelect'", TextView.class);
        viewBtnCategorySelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAreaSelect();
            }
        });
        // btnTagSelect is only bound, with no listener here. Tag selection is reached through
        // selectTagLayout.
        target.btnTagSelect = Utils.findRequiredViewAsType(source, R.id.btnTagSelect, "field 'btnTagSelect'", TextView.class);
        target.mVisitStyleLayout = Utils.findRequiredViewAsType(source, R.id.visitStyleLayout, "field 'mVisitStyleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnFilterBigList, "field 'btnFilterBigList' and method 'btnFilterBigList'");
        target.btnFilterBigList = Utils.castView(view, R.id.btnFilterBigList, "field 'btnFilterBigList'", TextView.class);
        viewBtnFilterBigList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterBigList();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFilterSmallList, "field 'btnFilterSmallList' and method 'btnFilterSmallList'");
        target.btnFilterSmallList = Utils.castView(view, R.id.btnFilterSmallList, "field 'btnFilterSmallList'", TextView.class);
        viewBtnFilterSmallList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterSmallList();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectBrandLayout, "field 'mSelectBrandLayout' and method 'showBrandSelect'");
        target.mSelectBrandLayout = Utils.castView(view, R.id.selectBrandLayout, "field 'mSelectBrandLayout'", RelativeLayout.class);
        viewSelectBrandLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBrandSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectTagLayout, "field 'mSelectTagLayout' and method 'showTagSelect'");
        target.mSelectTagLayout = Utils.castView(view, R.id.selectTagLayout, "field 'mSelectTagLayout'", RelativeLayout.class);
        viewSelectTagLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTagSelect();
            }
        });
        target.selectStyleLayout = Utils.findRequiredViewAsType(source, R.id.selectStyleLayout, "field 'selectStyleLayout'", LinearLayout.class);
        target.areaPickerLayout = Utils.findRequiredViewAsType(source, R.id.areaPickerLayout, "field 'areaPickerLayout'", LinearLayout.class);
        // The city and area number pickers are bound only as fields. Filling them and handling
        // their changes is left to the activity.
        target.cityPicker = Utils.findRequiredViewAsType(source, R.id.city_picker, "field 'cityPicker'", NumberPicker.class);
        target.areaPicker = Utils.findRequiredViewAsType(source, R.id.area_picker, "field 'areaPicker'", NumberPicker.class);
        // This view has no activity field. The reference kept in viewSelectAreaLayout is the only
        // one, and it exists so unbind() can detach the listener.
        view = Utils.findRequiredView(source, R.id.selectAreaLayout, "method 'showAreaSelect'");
        viewSelectAreaLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAreaSelect();
            }
        });
    }

    /**
     * Clears everything the constructor set, in reverse order of ownership: first the activity's
     * fields, then the listeners, then the base binding.
     */
    @Override
    public void unbind() {
        // The target is copied into a local and this.target is nulled before any other work. A
        // second call therefore hits the null check and throws, instead of running on nulled
        // views.
        FilterStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawer = null;
        target.topLayout = null;
        target.txvTitle = null;
        target.btnOk = null;
        target.btnFilterBack = null;
        target.menuLayout = null;
        target.brandLayout = null;
        target.categoryLayout = null;
        target.tagLayout = null;
        target.brandContent = null;
        target.categoryContent = null;
        target.tagContent = null;
        target.btnBrandAll = null;
        target.btnBrandClear = null;
        target.brandCount = null;
        target.btnBrandSelect = null;
        target.brandCountLayout = null;
        target.btnAreaAll = null;
        target.btnAreaClear = null;
        target.categoryCount = null;
        target.btnCategorySelect = null;
        target.btnTagSelect = null;
        target.mVisitStyleLayout = null;
        target.btnFilterBigList = null;
        target.btnFilterSmallList = null;
        target.mSelectBrandLayout = null;
        target.mSelectTagLayout = null;
        target.selectStyleLayout = null;
        target.areaPickerLayout = null;
        target.cityPicker = null;
        target.areaPicker = null;

        // Removing each listener drops the anonymous listener's hold on the activity, so the
        // activity can be collected even if a view outlives it.
        viewBtnFilterBack.setOnClickListener(null);
        viewBtnFilterBack = null;
        viewBtnBrandAll.setOnClickListener(null);
        viewBtnBrandAll = null;
        viewBtnBrandClear.setOnClickListener(null);
        viewBtnBrandClear = null;
        viewBtnBrandSelect.setOnClickListener(null);
        viewBtnBrandSelect = null;
        viewBrandCountLayout.setOnClickListener(null);
        viewBrandCountLayout = null;
        viewBtnCategoryAll.setOnClickListener(null);
        viewBtnCategoryAll = null;
        viewBtnCategoryClear.setOnClickListener(null);
        viewBtnCategoryClear = null;
        viewCategoryCount.setOnClickListener(null);
        viewCategoryCount = null;
        viewBtnCategorySelect.setOnClickListener(null);
        viewBtnCategorySelect = null;
        viewBtnFilterBigList.setOnClickListener(null);
        viewBtnFilterBigList = null;
        viewBtnFilterSmallList.setOnClickListener(null);
        viewBtnFilterSmallList = null;
        viewSelectBrandLayout.setOnClickListener(null);
        viewSelectBrandLayout = null;
        viewSelectTagLayout.setOnClickListener(null);
        viewSelectTagLayout = null;
        viewSelectAreaLayout.setOnClickListener(null);
        viewSelectAreaLayout = null;

        // The base binding is cleared last, after this class's own views.
        super.unbind();
    }
}
