/*
 * Binds FullMemberCardActivity's title, subtitle, card, QR code, barcode and countdown views to
 * its fields, and routes back-button clicks to btnBack. The constructor lets the base binding run
 * first, then looks up each required view by id in source and keeps the back button so unbind can
 * detach its listener. unbind clears the fields and the listener, then calls the base unbind, and
 * works only once per binding.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class FullMemberCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind, and also marks whether unbind has already run.
   */
  private FullMemberCardActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View backBtnView;

  public FullMemberCardActivity_ViewBinding(final FullMemberCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvSubtitle = Utils.findRequiredViewAsType(source, R.id.txvSubtitle, "field 'txvSubtitle'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", ImageView.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", ImageView.class);
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'barcodeView'", ImageView.class);
    target.barcodeText = Utils.findRequiredViewAsType(source, R.id.barcode_text, "field 'barcodeText'", TextView.class);
    target.mTimerText = Utils.findRequiredViewAsType(source, R.id.countdown_timer, "field 'mTimerText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'btnBack'");
    backBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls btnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    FullMemberCardActivity target = this.target;
    // A second unbind fails here rather than acting on an activity already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvSubtitle = null;
    target.cardView = null;
    target.qrcodeView = null;
    target.barcodeView = null;
    target.barcodeText = null;
    target.mTimerText = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    super.unbind();
  }
}
