/*
 * Binds the home ad item's pager and indicator views onto its fields, and unbind nulls them.
 * Because the target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.ixvovo.app.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

import me.relex.circleindicator.CircleIndicator;

public class LakaffaHomeAd_ViewBinding implements Unbinder {
    private LakaffaHomeAd target;

    public LakaffaHomeAd_ViewBinding(LakaffaHomeAd target, View source) {
        this.target = target;

        // Either lookup throws when the item's layout lacks the id or holds another view type.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ad_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LakaffaHomeAd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind fail at the null check.
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
    }
}
