/*
 * Binds the cover story detail screen's views from its inflated layout onto the activity's fields,
 * and sends taps on the back control to the activity's back method through a debounced listener.
 * The superclass binding runs first, so the base screen's fields are set before these. Unbind
 * clears these fields and the listener, and only then hands over to the base class. Because the
 * target is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoverStoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CoverStoryDetailActivity target;
    /**
     * Kept because the back view carries a click listener that unbind must detach after the
     * target's b_back field has already been cleared.
     */
    private View backView;

    public CoverStoryDetailActivity_ViewBinding(final CoverStoryDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the quoted field when the id is
        // missing from the layout or the view has another type.
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressBar.class);
        target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
        target.publishDate = Utils.findRequiredViewAsType(source, R.id.publishDate, "field 'publishDate'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
        target.summery = Utils.findRequiredViewAsType(source, R.id.summery, "field 'summery'", TextView.class);
        target.shadowViewUp = Utils.findRequiredView(source, R.id.shadow_view_up, "field 'shadowViewUp'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The back view serves both a field and a click method, so it is found once as a plain
        // View and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
        target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
        backView = view;
        // The debouncing listener filters rapid repeat taps, so a double tap calls back() only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.form_news = Utils.findRequiredViewAsType(source, R.id.form_news, "field 'form_news'", FormView.class);
        target.form_coupons = Utils.findRequiredViewAsType(source, R.id.form_coupons, "field 'form_coupons'", FormView.class);
    }

    @Override
    public void unbind() {
        CoverStoryDetailActivity target = this.target;
        // A second unbind lands here, because the first one already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featureImage = null;
        target.mProgressLayout = null;
        target.accessaryImage = null;
        target.publishDate = null;
        target.title = null;
        target.subTitle = null;
        target.summery = null;
        target.shadowViewUp = null;
        target.webView = null;
        target.b_back = null;
        target.form_news = null;
        target.form_coupons = null;

        // Detaching the listener drops the anonymous class that still refers to the activity.
        backView.setOnClickListener(null);
        backView = null;

        // The base fields are cleared last, reversing the order in which the constructor bound
        // them.
        super.unbind();
    }
}
