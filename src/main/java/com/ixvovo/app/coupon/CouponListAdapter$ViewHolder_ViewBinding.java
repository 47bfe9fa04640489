/*
 * Connects a coupon list row's view tree to the fields of its view holder. The constructor looks
 * up each view by id under the source view and stores it, typed, in the holder. unbind later nulls
 * the same fields. Construction comes first, and unbind may run only once, because a second call
 * finds no target and throws.
 */
package com.ixvovo.app.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.widget.LeftRoundImageView;
import com.ixvovo.app.widget.LeftUpRoundImageView;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which also marks the bindings as cleared.
   */
  private CouponListAdapter.ViewHolder target;

  /**
   * Every lookup is required: if an id is absent under source or its view has another type,
   * ButterKnife throws, quoting the field description, so the row layout must contain all these
   * ids.
   */
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", LeftRoundImageView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // The field and id names differ: txvDate is filled from the view with id txvSubTitle1.
    target.txvDate = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'txvDate'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.txvRightCorner = Utils.findRequiredViewAsType(source, R.id.txvRightCorner, "field 'txvRightCorner'", TextView.class);
    target.txvBrandName = Utils.findRequiredViewAsType(source, R.id.txvBrandName, "field 'txvBrandName'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countDownLayout'", LinearLayout.class);
    target.txvCountDownTime = Utils.findRequiredViewAsType(source, R.id.txvCountDownTime, "field 'txvCountDownTime'", TextView.class);
    target.imgLeftUpCorner = Utils.findRequiredViewAsType(source, R.id.imgLeftUpCorner, "field 'imgLeftUpCorner'", LeftUpRoundImageView.class);
    target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandIcon, "field 'brandIcon'", ImageView.class);
    // Despite its name, this field holds a ProgressBar.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.maskLayout, "field 'maskLayout'", LinearLayout.class);
    target.couponStateName = Utils.findRequiredViewAsType(source, R.id.couponStateName, "field 'couponStateName'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a repeated unbind fail at the check
    // above rather than run again.
    this.target = null;

    target.item = null;
    target.featureImage = null;
    target.txvTitle = null;
    target.txvDate = null;
    target.footerView = null;
    target.cardView = null;
    target.txvRightCorner = null;
    target.txvBrandName = null;
    target.countDownLayout = null;
    target.txvCountDownTime = null;
    target.imgLeftUpCorner = null;
    target.brandIcon = null;
    target.progressLayout = null;
    target.maskLayout = null;
    target.couponStateName = null;
  }
}
