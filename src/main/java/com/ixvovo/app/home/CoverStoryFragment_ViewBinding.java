/*
 * Finds the cover story fragment's twelve bound views in its layout and assigns them to its
 * fields. It also routes taps on the cover layout to the fragment's cover method through a
 * debounced listener. Unlike the activity bindings, it implements Unbinder directly and has no
 * base binding to call. Unbind nulls every field and detaches the listener; a second unbind throws
 * IllegalStateException.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoverStoryFragment_ViewBinding implements Unbinder {
    private CoverStoryFragment target;

    /**
     * The cover layout is bound only for its click, so no fragment field holds it. This reference
     * lets unbind remove the listener.
     */
    private View coverLayoutView;

    public CoverStoryFragment_ViewBinding(final CoverStoryFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the required lookup throw, and the message
        // includes the quoted field name.
        target.styleOneLayout = Utils.findRequiredViewAsType(source, R.id.styleOneLayout, "field 'styleOneLayout'", RelativeLayout.class);
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
        target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
        target.publishDate = Utils.findRequiredViewAsType(source, R.id.publishDate, "field 'publishDate'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
        target.summery = Utils.findRequiredViewAsType(source, R.id.summery, "field 'summery'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
        // The bottom mask field is a plain View, so it is found without a type cast.
        target.mMaskGradationBottom = Utils.findRequiredView(source, R.id.shadow_view_down, "field 'mMaskGradationBottom'");
        target.styleTwoTitle = Utils.findRequiredViewAsType(source, R.id.styleTwoTitle, "field 'styleTwoTitle'", TextView.class);
        target.mStyleTwoFeatureImage = Utils.findRequiredViewAsType(source, R.id.styleTwoFeatureImage, "field 'mStyleTwoFeatureImage'", ImageView.class);
        target.mStyleTwoProgressBar = Utils.findRequiredViewAsType(source, R.id.styleTwoProgressBar, "field 'mStyleTwoProgressBar'", ProgressBar.class);
        // The lookup description names only the method, because the view is not stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.coverStoryLayout, "method 'cover'");
        coverLayoutView = view;
        // Debouncing stops a rapid double tap from calling cover twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cover();
            }
        });
    }

    @Override
    public void unbind() {
        CoverStoryFragment target = this.target;
        // The target is nulled on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.styleOneLayout = null;
        target.featureImage = null;
        target.accessaryImage = null;
        target.publishDate = null;
        target.title = null;
        target.subTitle = null;
        target.summery = null;
        target.progressLayout = null;
        target.mMaskGradationBottom = null;
        target.styleTwoTitle = null;
        target.mStyleTwoFeatureImage = null;
        target.mStyleTwoProgressBar = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        coverLayoutView.setOnClickListener(null);
        coverLayoutView = null;
    }
}
