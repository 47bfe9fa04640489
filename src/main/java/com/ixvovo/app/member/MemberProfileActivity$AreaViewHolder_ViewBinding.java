/*
 * Binds an AreaViewHolder to its layout: three NumberPickers for city, district and store, a top
 * container, a title, and cancel and confirm buttons whose debounced clicks call the holder's
 * cancel and confirm. unbind clears those fields and both listeners, and throws if called a second
 * time.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.member.MemberProfileActivity.AreaViewHolder;

public class MemberProfileActivity$AreaViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null to mark the binding as released.
   */
  private AreaViewHolder target;

  private View cancelView;
  private View confirmView;

  public MemberProfileActivity$AreaViewHolder_ViewBinding(final AreaViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws during construction with the quoted field name in the message, so every
    // picker field is non-null after binding.
    target.cityPicker = Utils.findRequiredViewAsType(source, R.id.city_picker, "field 'cityPicker'", NumberPicker.class);
    target.distPicker = Utils.findRequiredViewAsType(source, R.id.dist_picker, "field 'distPicker'", NumberPicker.class);
    target.storePicker = Utils.findRequiredViewAsType(source, R.id.store_picker, "field 'storePicker'", NumberPicker.class);
    target.contentTop = Utils.findRequiredViewAsType(source, R.id.contentTop, "field 'contentTop'", RelativeLayout.class);
    // The cancel view is both the btnSelectStoreCancel field and the cancel click target, so it is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.btnSelectStoreCancel, "field 'btnSelectStoreCancel' and method 'cancel'");
    target.btnSelectStoreCancel = Utils.castView(view, R.id.btnSelectStoreCancel, "field 'btnSelectStoreCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.txvSelectTitle = Utils.findRequiredViewAsType(source, R.id.txvSelectTitle, "field 'txvSelectTitle'", TextView.class);
    // The confirm button is only a click target with no holder field, so confirmView is its only
    // reference for unbinding.
    view = Utils.findRequiredView(source, R.id.btnSelectStoreOk, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    AreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityPicker = null;
    target.distPicker = null;
    target.storePicker = null;
    target.contentTop = null;
    target.btnSelectStoreCancel = null;
    target.txvSelectTitle = null;

    // Detaching the listeners stops the views from calling back into a holder whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
