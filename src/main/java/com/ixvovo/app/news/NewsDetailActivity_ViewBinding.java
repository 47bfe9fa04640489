/*
 * Connects NewsDetailActivity's annotated fields and click handlers to the views inside a given
 * root view, and later detaches them. The constructor looks up each id, requiring the view to
 * exist with the expected type, and assigns it into the target. For the three clickable views it
 * keeps its own reference and installs a listener that forwards to back, btnBottomLeft or
 * btnBottomRight. unbind nulls every field, removes the listeners through the kept references, and
 * then lets the superclass clean up; calling it a second time throws.
 */
package com.ixvovo.app.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private NewsDetailActivity target;

  /**
   * These references let unbind remove listeners even after the activity's own fields are nulled.
   */
  private View btnBottomLeftView;
  private View btnBottomRightView;
  private View backView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    // The superclass binds its own views before this class binds the news views.
    super(target, source);

    this.target = target;

    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publishDate, "field 'publishDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
    target.summery = Utils.findRequiredViewAsType(source, R.id.txvSubTitle2, "field 'summery'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    target.mBtnBottomStyle2 = Utils.findRequiredViewAsType(source, R.id.btnBottomStyle2, "field 'mBtnBottomStyle2'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method, and the description names both so a
    // missing-view error points to each of them.
    view = Utils.findRequiredView(source, R.id.btnBottomLeft, "field 'mBtnBottomLeft' and method 'btnBottomLeft'");
    target.mBtnBottomLeft = Utils.castView(view, R.id.btnBottomLeft, "field 'mBtnBottomLeft'", TextView.class);
    btnBottomLeftView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been released, so a quick double tap on previous/next triggers one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBottomLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBottomRight, "field 'mBtnBottomRight' and method 'btnBottomRight'");
    target.mBtnBottomRight = Utils.castView(view, R.id.btnBottomRight, "field 'mBtnBottomRight'", TextView.class);
    btnBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBottomRight();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mFargloryWebView = Utils.findRequiredViewAsType(source, R.id.farglory_webView, "field 'mFargloryWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
    backView = view;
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
    NewsDetailActivity target = this.target;
    // Guards against a second unbind, when the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call reaches the guard.
    this.target = null;

    target.featureImage = null;
    target.accessaryImage = null;
    target.publishDate = null;
    target.title = null;
    target.subTitle = null;
    target.summery = null;
    target.progressLayout = null;
    target.mBtnBottomStyle2 = null;
    target.mBtnBottomLeft = null;
    target.mBtnBottomRight = null;
    target.mScrollView = null;
    target.mTitleBar = null;
    target.mFargloryWebView = null;
    target.b_back = null;
    target.webView = null;

    // Listeners are removed through the saved views because the target's fields were already set
    // to null above.
    btnBottomLeftView.setOnClickListener(null);
    btnBottomLeftView = null;
    btnBottomRightView.setOnClickListener(null);
    btnBottomRightView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass releases its bindings last, after this class's fields and listeners are
    // cleared.
    super.unbind();
  }
}
