/*
 * Binds the coupon detail screen's views into CouponDetailActivity fields by id, failing fast if
 * any required view is missing or of the wrong type. The b_back view is both cast into the
 * activity's b_back field and given a debouncing click listener that calls back. The raw view is
 * also held here so unbind can remove that listener after nulling all ten activity fields.
 */
package com.ixvovo.app.coupon;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CouponDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponDetailActivity target;

  private View b_back;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressBar.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.txvBtnBottom = Utils.findRequiredViewAsType(source, R.id.txvBtnBottom, "field 'txvBtnBottom'", TextView.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", LinearLayout.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
    // titleEmpty is found without a cast, so the field receives a plain View.
    target.titleEmpty = Utils.findRequiredView(source, R.id.titleEmpty, "field 'titleEmpty'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // One lookup serves both the field and the click handler; castView then checks that the same
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
    b_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.accessaryImage = null;
    target.mProgressLayout = null;
    target.featureImage = null;
    target.txvBtnBottom = null;
    target.btnBottom = null;
    target.subTitle = null;
    target.titleEmpty = null;
    target.webView = null;
    target.b_back = null;
    target.title = null;

    // The listener is removed through the held view rather than target.b_back, which was already
    // nulled above.
    b_back.setOnClickListener(null);
    b_back = null;

    super.unbind();
  }
}
