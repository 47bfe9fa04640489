/*
 * Connects the views of the counter detail layout to fields of CounterDetailActivity and routes
 * clicks on three buttons to its website, back and call methods. The constructor looks up each
 * view by id under source, stores it in the target and attaches debounced click listeners. unbind
 * reverses this: it nulls every field it set, detaches the three listeners and then lets the base
 * binding clear its own fields. unbind may run only once per binding.
 */
package com.ixvovo.app.brand.counter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class CounterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity's fields; null means unbind has already run.
     */
    private CounterDetailActivity target;

    /**
     * These views are held only so unbind can remove the click listeners set in the constructor.
     */
    private View backView;
    private View websiteView;
    private View callView;

    public CounterDetailActivity_ViewBinding(final CounterDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
        // This button is both stored in a field and given a click handler, so it is looked up as a
        // plain View and cast separately.
        view = Utils.findRequiredView(source, R.id.btnBottomRight, "field 'mBtnBottomRight' and method 'website'");
        target.mBtnBottomRight = Utils.castView(view, R.id.btnBottomRight, "field 'mBtnBottomRight'", TextView.class);
        websiteView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
        // website once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.website();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressBar'", ProgressBar.class);
        target.mFeatureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'mFeatureImage'", ImageView.class);
        target.mFloorAndType = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'mFloorAndType'", TextView.class);
        target.mTel = Utils.findRequiredViewAsType(source, R.id.txvSubTitle2, "field 'mTel'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);

        view = Utils.findRequiredView(source, R.id.b_back, "field 'mBtnBack' and method 'back'");
        target.mBtnBack = Utils.castView(view, R.id.b_back, "field 'mBtnBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // btnBottomLeft has a click handler but no field in the activity, so it is never cast to a
        // widget type.
        view = Utils.findRequiredView(source, R.id.btnBottomLeft, "method 'call'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call();
            }
        });

    }

    @Override
    public void unbind() {
        CounterDetailActivity target = this.target;
        // A second call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlexboxLayout = null;
        target.mBtnBottomRight = null;
        target.mProgressBar = null;
        target.mFeatureImage = null;
        target.mFloorAndType = null;
        target.mTel = null;
        target.mWebView = null;
        target.mBtnBack = null;
        target.mTitle = null;

        // Removing the listeners drops their anonymous classes, which capture the activity, so the
        // views no longer hold it.
        websiteView.setOnClickListener(null);
        websiteView = null;
        backView.setOnClickListener(null);
        backView = null;
        callView.setOnClickListener(null);
        callView = null;

        // The base fields are cleared last, after this class's own bindings.
        super.unbind();
    }

}
