/*
 * Fills the root, WrapContentHeightViewPager, CircleIndicator and login cover fields of an
 * InformationBar from ViewIds ids within its view, and clears them on unbind. InformationBar's
 * constructor binds before setItems or setNeedLogin can use these views.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.widget.WrapContentHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public class InformationBar_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is refused with an IllegalStateException.
     */
    private InformationBar target;


    @UiThread
    public InformationBar_ViewBinding(InformationBar target, View source) {
        this.target = target;
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field 'mPager'", WrapContentHeightViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, ViewIds.indicator, "field 'mIndicator'", CircleIndicator.class);
        // Each lookup throws if the view is missing or is of another class, and the quoted text
        // names the field in that error.
        target.mNeedLoginCover = Utils.findRequiredViewAsType(source, ViewIds.login_cover, "field 'mNeedLoginCover'", TextView.class);
    }

    @Override
    public void unbind() {
        InformationBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mPager = null;
        target.mIndicator = null;
        target.mNeedLoginCover = null;
    }
}
