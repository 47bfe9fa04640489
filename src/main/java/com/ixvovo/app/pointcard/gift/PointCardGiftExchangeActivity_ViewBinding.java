/*
 * Connects PointCardGiftExchangeActivity to its inflated layout. The constructor looks up each
 * required view by id, stores eleven TextViews into the activity's fields, and attaches debounced
 * click listeners to three buttons that call the activity's handlers. The clickable views are kept
 * in fields so that unbind can detach their listeners later. unbind undoes all of this and may run
 * only once.
 */
package com.ixvovo.app.pointcard.gift;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class PointCardGiftExchangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PointCardGiftExchangeActivity target;

  private View myCouponView;

  private View useView;

  private View couponView;

  public PointCardGiftExchangeActivity_ViewBinding(final PointCardGiftExchangeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle, "field 'txvSubTitle'", TextView.class);
    target.txvInfo = Utils.findRequiredViewAsType(source, R.id.txvInfo, "field 'txvInfo'", TextView.class);
    target.txvType = Utils.findRequiredViewAsType(source, R.id.txvType, "field 'txvType'", TextView.class);
    target.txvId = Utils.findRequiredViewAsType(source, R.id.txvId, "field 'txvId'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txvTime, "field 'txvTime'", TextView.class);
    target.txvStore = Utils.findRequiredViewAsType(source, R.id.txvStore, "field 'txvStore'", TextView.class);
    target.txvPoint = Utils.findRequiredViewAsType(source, R.id.txvPoint, "field 'txvPoint'", TextView.class);
    target.txvItem = Utils.findRequiredViewAsType(source, R.id.txvItem, "field 'txvItem'", TextView.class);
    target.mBtnToCoupon = Utils.findRequiredViewAsType(source, R.id.btnToCoupon, "field 'mBtnToCoupon'", TextView.class);
    target.mBtnToMycoupon = Utils.findRequiredViewAsType(source, R.id.btnToMycoupon, "field 'mBtnToMycoupon'", TextView.class);
    // The description names the handler method, so a missing button id produces an error that
    // points at it.
    view = Utils.findRequiredView(source, R.id.btnMyCoupon, "method 'btnMyCoupon'");
    myCouponView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMyCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUse, "method 'btnUse'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCoupon, "method 'btnCoupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    PointCardGiftExchangeActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubTitle = null;
    target.txvInfo = null;
    target.txvType = null;
    target.txvId = null;
    target.txvTime = null;
    target.txvStore = null;
    target.txvPoint = null;
    target.txvItem = null;
    target.mBtnToCoupon = null;
    target.mBtnToMycoupon = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, so the views
    // stop referencing the activity.
    myCouponView.setOnClickListener(null);
    myCouponView = null;
    useView.setOnClickListener(null);
    useView = null;
    couponView.setOnClickListener(null);
    couponView = null;

    // The base class releases its own bindings last, after this subclass's fields are cleared.
    super.unbind();
  }
}
