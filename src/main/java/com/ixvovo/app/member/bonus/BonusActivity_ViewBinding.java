/*
 * Binds the views of a points and bonus screen, taken from an inflated layout, into fields of
 * BonusActivity, and routes taps on three of them to that activity's btnHowGetPoint, btnBottom and
 * btnBack methods. The constructor lets the base binding fill its own fields first, then looks up
 * each view by id. unbind reverses the work: it clears the target, every field and the three click
 * listeners, then the base bindings. A second unbind call throws, because the cleared target is
 * what marks the binding as spent.
 */
package com.ixvovo.app.member.bonus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class BonusActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind reads it to tell a live binding from a spent
     * one.
     */
    private BonusActivity target;

    /**
     * Holds the clickable view separately from the activity field so unbind can still detach its
     * listener after nulling the field.
     */
    private View viewHowGetPoint;
    private View viewBottom;
    private View viewBack;

    public BonusActivity_ViewBinding(final BonusActivity target, View source) {
        // Runs first so the base class fields are bound from the same source before this screen's
        // fields.
        super(target, source);

        this.target = target;

        // Scratch reference reused for each of the three clickable views while its field and
        // listener are set up.
        View view;
        // Fails with an exception naming the field if the id is absent from the layout or the view
        // has another type, so a layout edit surfaces on opening the screen.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout,
                "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        target.ultimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.ultimateRecyclerView,
                "field 'ultimateRecyclerView'", UltimateRecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout,
                "field 'mAppBarLayout'", AppBarLayout.class);
        target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.pointsLayout,
                "field 'pointsLayout'", LinearLayout.class);
        // Looks up the view untyped, then casts it, because the one view feeds both the field and
        // the click listener, as the error text states.
        view = Utils.findRequiredView(source, R.id.btnHowGetPoint,
                "field 'btnHowGetPoint' and method 'btnHowGetPoint'");
        target.btnHowGetPoint = Utils.castView(view, R.id.btnHowGetPoint,
                "field 'btnHowGetPoint'", CardView.class);
        viewHowGetPoint = view;
        // The debouncing listener drops a second tap that arrives before the main thread
        // re-enables clicks, so a quick double tap calls btnHowGetPoint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, not this.target, so the call still reaches
                // the activity while the listener is attached.
                target.btnHowGetPoint();
            }
        });
        target.collapsing_title = Utils.findRequiredViewAsType(source, R.id.collapsing_title,
                "field 'collapsing_title'", TextView.class);
        target.thisYearPoint = Utils.findRequiredViewAsType(source, R.id.thisYearPoint,
                "field 'thisYearPoint'", TextView.class);
        target.nextYearPoint = Utils.findRequiredViewAsType(source, R.id.nextYearPoint,
                "field 'nextYearPoint'", TextView.class);
        target.thisYearDate = Utils.findRequiredViewAsType(source, R.id.thisYearDate,
                "field 'thisYearDate'", TextView.class);
        target.nextYearDate = Utils.findRequiredViewAsType(source, R.id.nextYearDate,
                "field 'nextYearDate'", TextView.class);
        // The field is named mBtnBottom while the id is btnBottom; renaming either breaks the
        // lookup or the field write.
        view = Utils.findRequiredView(source, R.id.btnBottom,
                "field 'mBtnBottom' and method 'btnBottom'");
        target.mBtnBottom = Utils.castView(view, R.id.btnBottom,
                "field 'mBtnBottom'", TextView.class);
        viewBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBottom();
            }
        });
        target.mThisYear = Utils.findRequiredViewAsType(source, R.id.thisYear,
                "field 'mThisYear'", TextView.class);
        target.mThisPoint = Utils.findRequiredViewAsType(source, R.id.thisPoint,
                "field 'mThisPoint'", TextView.class);
        target.mNextYear = Utils.findRequiredViewAsType(source, R.id.nextYear,
                "field 'mNextYear'", TextView.class);
        target.mNextPoint = Utils.findRequiredViewAsType(source, R.id.nextPoint,
                "field 'mNextPoint'", TextView.class);
        target.mThirdYear = Utils.findRequiredViewAsType(source, R.id.thirdYear,
                "field 'mThirdYear'", TextView.class);
        target.mThirdPoint = Utils.findRequiredViewAsType(source, R.id.thirdPoint,
                "field 'mThirdPoint'", TextView.class);
        target.mScalingPointTitleLayout = Utils.findRequiredViewAsType(source, R.id.scaling_point_title_layout,
                "field 'mScalingPointTitleLayout'", RelativeLayout.class);
        target.mThreePointsLayout = Utils.findRequiredViewAsType(source, R.id.threePointsLayout,
                "field 'mThreePointsLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btnBack,
                "field 'mBtnBack' and method 'btnBack'");
        target.mBtnBack = Utils.castView(view, R.id.btnBack,
                "field 'mBtnBack'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBack();
            }
        });
        // Bound from the collapsing_point_quantity id, whose name differs from the field's.
        target.pointQuantity = Utils.findRequiredViewAsType(source, R.id.collapsing_point_quantity,
                "field 'pointQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        // Local copy, because this.target is nulled before the activity fields are cleared.
        BonusActivity target = this.target;
        // Guards against a second call; after the first, target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.collapsingToolbarLayout = null;
        target.mToolbar = null;
        target.ultimateRecyclerView = null;
        target.mAppBarLayout = null;
        target.pointsLayout = null;
        target.btnHowGetPoint = null;
        target.collapsing_title = null;
        target.thisYearPoint = null;
        target.nextYearPoint = null;
        target.thisYearDate = null;
        target.nextYearDate = null;
        target.mBtnBottom = null;
        target.mThisYear = null;
        target.mThisPoint = null;
        target.mNextYear = null;
        target.mNextPoint = null;
        target.mThirdYear = null;
        target.mThirdPoint = null;
        target.mScalingPointTitleLayout = null;
        target.mThreePointsLayout = null;
        target.mBtnBack = null;
        target.pointQuantity = null;

        // Detaching the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold it.
        viewHowGetPoint.setOnClickListener(null);
        viewHowGetPoint = null;
        viewBottom.setOnClickListener(null);
        viewBottom = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Called last, so base bindings are cleared only after this screen's own.
        super.unbind();
    }
}
