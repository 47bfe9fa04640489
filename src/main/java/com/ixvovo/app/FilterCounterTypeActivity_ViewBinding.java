/*
 * Binds the views of the FilterCounterTypeActivity layout into the activity's fields and attaches
 * their click handlers, after the base binding has run. The constructor looks up each view by id
 * in the source view and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so unbind can detach that listener later. unbind reverses the work: it clears
 * the activity's fields, removes every stored listener, then calls the base unbind. A binding can
 * be unbound only once.
 */
package com.ixvovo.app;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class FilterCounterTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private FilterCounterTypeActivity target;
    /**
     * Each of these holds the exact view a listener was set on, so unbind can still reach it after
     * the activity's own fields have been nulled.
     */
    private View viewSelectTypeLayout;
    private View viewBtnTypeSelect;
    private View viewTypeCountLayout;
    private View viewBtnTypeAll;
    private View viewBtnTypeClear;
    private View viewBtnFilterBack;

    public FilterCounterTypeActivity_ViewBinding(final FilterCounterTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent from the source
        // view or the view is of another type, so the layout must contain every id used here.
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'mEditSearch'", EditText.class);
        // The description names both the field and the handler, so the error raised for a missing
        // view points at both uses.
        view = Utils.findRequiredView(source, R.id.selectTypeLayout, "field 'mSelectTypeLayout' and method 'showTypeSelect'");
        target.mSelectTypeLayout = Utils.castView(view, R.id.selectTypeLayout, "field 'mSelectTypeLayout'", RelativeLayout.class);
        viewSelectTypeLayout = view;
        // butterknife's DebouncingOnClickListener ignores repeat clicks until it re-enables itself
        // on the main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTypeSelect();
            }
        });
        // selectTypeLayout, btnTypeSelect and typeCountLayout all call showTypeSelect, so a tap
        // anywhere on the type row opens the same selector.
        view = Utils.findRequiredView(source, R.id.btnTypeSelect, "field 'btnTypeSelect' and method 'showTypeSelect'");
        target.btnTypeSelect = Utils.castView(view, R.id.btnTypeSelect, "field 'btnTypeSelect'", TextView.class);
        viewBtnTypeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTypeSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.typeCountLayout, "field 'typeCountLayout' and method 'showTypeSelect'");
        target.typeCountLayout = Utils.castView(view, R.id.typeCountLayout, "field 'typeCountLayout'", LinearLayout.class);
        viewTypeCountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTypeSelect();
            }
        });
        // typeCount, typeLayout and typeContent are looked up for their fields only and get no
        // listener, so they need no stored reference.
        target.typeCount = Utils.findRequiredViewAsType(source, R.id.typeCount, "field 'typeCount'", TextView.class);
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
        target.typeContent = Utils.findRequiredViewAsType(source, R.id.typeContent, "field 'typeContent'", FormView.class);
        // btnTypeAll and btnTypeClear call two separate handlers, selectAllTypeClick and
        // clearAllTypes.
        view = Utils.findRequiredView(source, R.id.btnTypeAll, "field 'btnTypeAll' and method 'selectAllTypeClick'");
        target.btnTypeAll = Utils.castView(view, R.id.btnTypeAll, "field 'btnTypeAll'", TextView.class);
        viewBtnTypeAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAllTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTypeClear, "field 'btnTypeClear' and method 'clearAllTypes'");
        target.btnTypeClear = Utils.castView(view, R.id.btnTypeClear, "field 'btnTypeClear'", TextView.class);
        viewBtnTypeClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAllTypes();
            }
        });
        // The view and its handler share the name btnFilterBack; the field holds the TextView and
        // the listener calls the method.
        view = Utils.findRequiredView(source, R.id.btnFilterBack, "field 'btnFilterBack' and method 'btnFilterBack'");
        target.btnFilterBack = Utils.castView(view, R.id.btnFilterBack, "field 'btnFilterBack'", TextView.class);
        viewBtnFilterBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFilterBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so the fields can still be
        // cleared through it, and a second unbind then fails the check below.
        FilterCounterTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawer = null;
        target.menuLayout = null;
        target.mEditSearch = null;
        target.mSelectTypeLayout = null;
        target.btnTypeSelect = null;
        target.typeCountLayout = null;
        target.typeCount = null;
        target.typeLayout = null;
        target.typeContent = null;
        target.btnTypeAll = null;
        target.btnTypeClear = null;
        target.btnFilterBack = null;

        // Listeners are removed through the stored views rather than the activity's fields, which
        // are already null at this point; this drops the anonymous listeners that hold the
        // activity.
        viewSelectTypeLayout.setOnClickListener(null);
        viewSelectTypeLayout = null;
        viewBtnTypeSelect.setOnClickListener(null);
        viewBtnTypeSelect = null;
        viewTypeCountLayout.setOnClickListener(null);
        viewTypeCountLayout = null;
        viewBtnTypeAll.setOnClickListener(null);
        viewBtnTypeAll = null;
        viewBtnTypeClear.setOnClickListener(null);
        viewBtnTypeClear = null;
        viewBtnFilterBack.setOnClickListener(null);
        viewBtnFilterBack = null;

        // The base unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
