/*
 * Binds the coupon detail screen's views into MyCouponDetailActivity fields when constructed, and
 * clears them again in unbind. The parent MyCouponCodeActivity binding runs first, so its fields
 * exist before these are set, and unbind clears the parent last. The b_back view is also kept in
 * bBackView so that its click listener, which calls target.back(), can be removed later. A lookup
 * whose id is missing or whose view has the wrong type throws, and the message names the field.
 */
package com.ixvovo.app.member.coupon;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyCouponDetailActivity_ViewBinding extends MyCouponCodeActivity_ViewBinding {
  private MyCouponDetailActivity target;

  /**
   * Held only so unbind can detach the back listener; the target's b_back field is nulled
   * separately.
   */
  private View bBackView;

  @UiThread
  public MyCouponDetailActivity_ViewBinding(MyCouponDetailActivity target) {
    // Searches the window's decor view, so an id anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponDetailActivity_ViewBinding(final MyCouponDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleEmpty = Utils.findRequiredView(source, R.id.titleEmpty, "field 'titleEmpty'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
    bBackView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // dispatched, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
    target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    target.txvBtnBottom = Utils.findRequiredViewAsType(source, R.id.txvBtnBottom, "field 'txvBtnBottom'", TextView.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", LinearLayout.class);
    target.mBtnBottomGive = Utils.findRequiredViewAsType(source, R.id.btn_give_coupon, "field 'mBtnBottomGive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponDetailActivity target = this.target;
    // A second unbind throws here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEmpty = null;
    target.b_back = null;
    target.title = null;
    target.featureImage = null;
    target.accessaryImage = null;
    target.subTitle = null;
    target.webView = null;
    target.progressLayout = null;
    target.txvBtnBottom = null;
    target.btnBottom = null;
    target.mBtnBottomGive = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // dropped.
    bBackView.setOnClickListener(null);
    bBackView = null;

    // Parent fields are cleared after this class's own, the reverse of the construction order.
    super.unbind();
  }
}
