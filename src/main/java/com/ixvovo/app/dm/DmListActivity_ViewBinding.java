/*
 * Binds the views and click handlers of DmListActivity from its inflated layout, on top of the
 * bindings made by FilterDmListActivity_ViewBinding. The constructor looks up each view by id,
 * casts it and stores it in the activity's fields, then attaches debounced listeners that call
 * openFilter and performFilter. unbind clears those fields, detaches both listeners and then lets
 * the superclass clear its own bindings.
 */
package com.ixvovo.app.dm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.game.list.ui.CircleIndicator;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DmListActivity_ViewBinding extends FilterDmListActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity's fields; it becomes null after unbind, which marks
     * this binding as cleared.
     */
    private DmListActivity target;

    /**
     * The two clickable views are retained only so unbind can remove their listeners.
     */
    private View viewTxvRight;
    private View viewBtnOk;

    public DmListActivity_ViewBinding(final DmListActivity target, View source) {
        // The superclass binds its own fields before this class binds the rest.
        super(target, source);

        this.target = target;

        View view;
        target.mMyDmViewPager = Utils.findRequiredViewAsType(source, R.id.mydm_infinite_viewpager, "field 'mMyDmViewPager'", DmListViewPager.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.infinite_viewpager, "field 'mViewPager'", DmListViewPager.class);
        target.mMyDmIndicator = Utils.findRequiredViewAsType(source, R.id.mydm_pager_indicator, "field 'mMyDmIndicator'", CircleIndicator.class);
        target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.segment_group, "field 'mSegmentedGroup'", SegmentedGroup.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mMyDmLayout = Utils.findRequiredViewAsType(source, R.id.myDmLayout, "field 'mMyDmLayout'", RelativeLayout.class);
        // txvRight is both the mBtnFilter field and a click target, so it is fetched as a plain
        // View first and cast afterwards.
        view = Utils.findRequiredView(source, R.id.txvRight, "field 'mBtnFilter' and method 'openFilter'");
        target.mBtnFilter = Utils.castView(view, R.id.txvRight, "field 'mBtnFilter'", TextView.class);
        viewTxvRight = view;
        // The debouncing listener drops rapid repeated clicks, so openFilter is not triggered
        // several times by one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFilter();
            }
        });
        target.mEmptyMyEdm = Utils.findRequiredViewAsType(source, R.id.emptyMyEdm, "field 'mEmptyMyEdm'", LinearLayout.class);
        target.mDmLayout = Utils.findRequiredViewAsType(source, R.id.dmLayout, "field 'mDmLayout'", RelativeLayout.class);
        target.mEmptyEdm = Utils.findRequiredViewAsType(source, R.id.emptyEdm, "field 'mEmptyEdm'", LinearLayout.class);
        target.mMyDmTab = Utils.findRequiredViewAsType(source, R.id.right_tab, "field 'mMyDmTab'", RadioButton.class);
        target.mDmTab = Utils.findRequiredViewAsType(source, R.id.left_tab, "field 'mDmTab'", RadioButton.class);
        // btnOk gets only a click handler; no field on the activity holds it.
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'performFilter'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performFilter();
            }
        });
    }

    @Override
    public void unbind() {
        DmListActivity target = this.target;
        // A second call to unbind fails here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyDmViewPager = null;
        target.mViewPager = null;
        target.mMyDmIndicator = null;
        target.mSegmentedGroup = null;
        target.mIndicator = null;
        target.mMyDmLayout = null;
        target.mBtnFilter = null;
        target.mEmptyMyEdm = null;
        target.mDmLayout = null;
        target.mEmptyEdm = null;
        target.mMyDmTab = null;
        target.mDmTab = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // the activity reachable.
        viewTxvRight.setOnClickListener(null);
        viewTxvRight = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;

        // The superclass clears its bindings last, reversing the order used in the constructor.
        super.unbind();
    }
}
