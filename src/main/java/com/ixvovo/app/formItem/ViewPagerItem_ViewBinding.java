/*
 * Binding class for ViewPagerItem. It binds the pager, the underline indicator and the circle
 * indicator. It also routes touches on the pager view to the item's onImageListTouch. unbind nulls
 * the fields and removes that touch listener.
 */
package com.ixvovo.app.formItem;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.viewpagerindicator.UnderlinePageIndicator;
import com.ixvovo.app.game.list.ui.CircleIndicator;

public class ViewPagerItem_ViewBinding implements Unbinder {
    private ViewPagerItem target;
    /**
     * Kept so unbind can detach the touch listener after the target fields are cleared.
     */
    private View coverStoryView;

    @SuppressLint("ClickableViewAccessibility")
    public ViewPagerItem_ViewBinding(ViewPagerItem target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, because the same view is both stored in a
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.cover_story, "field 'viewPager' and method 'onImageListTouch'");
        target.viewPager = Utils.castView(view, R.id.cover_story, "field 'viewPager'", ViewPager.class);
        coverStoryView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The item's return value decides whether the touch counts as consumed by the
                // pager view.
                return target.onImageListTouch(motionEvent);
            }
        });

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", UnderlinePageIndicator.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        ViewPagerItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicator = null;
        target.mCircleIndicator = null;

        // The listener holds the item it was created with, so removing it stops touches reaching
        // the item after unbind.
        coverStoryView.setOnTouchListener(null);
        coverStoryView = null;
    }
}
