/*
 * Connects PointCardDetailActivity's annotated fields to views in the inflated layout and wires
 * the back button to its back method, then undoes both on unbind. The constructor looks up each
 * required view by id, checked against the field's type. It keeps the back view so its listener
 * can be removed later. unbind clears the target first, so a second call throws, then nulls every
 * field before handing over to the base class.
 */
package com.ixvovo.app.pointcard;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PointCardDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PointCardDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener it installs.
   */
  private View backView;

  public PointCardDetailActivity_ViewBinding(final PointCardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFeatureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'mFeatureImage'", ImageView.class);
    target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publishDate, "field 'publishDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
    target.txvGetPointLimit = Utils.findRequiredViewAsType(source, R.id.txvSubTitle2, "field 'txvGetPointLimit'", TextView.class);
    target.txvExchangeLimit = Utils.findRequiredViewAsType(source, R.id.txvSubTitle3, "field 'txvExchangeLimit'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    View view;
    // The back view is looked up once, then used both for the field cast and for the click
    // listener, so the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
    backView = view;
    // The debouncing listener guards against rapid repeated taps calling back twice; back()
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PointCardDetailActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails fast instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureImage = null;
    target.accessaryImage = null;
    target.publishDate = null;
    target.title = null;
    target.subTitle = null;
    target.txvGetPointLimit = null;
    target.txvExchangeLimit = null;
    target.progressLayout = null;
    target.b_back = null;
    target.webView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    backView.setOnClickListener(null);
    backView = null;

    // The base class clears its own bindings last, after this subclass's fields are released.
    super.unbind();
  }
}
