/*
 * Binds a MarriageFrameViewHolder to a layout holding one NumberPicker, a title, and OK and cancel
 * buttons, routing debounced clicks to the holder's confirm and cancel methods. unbind nulls the
 * holder's fields and both listeners, and throws on a repeated call.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.member.MemberProfileActivity.MarriageFrameViewHolder;

public class MemberProfileActivity$MarriageFrameViewHolder_ViewBinding implements Unbinder {
  private MarriageFrameViewHolder target;

  private View okView;
  private View cancelView;

  public MemberProfileActivity$MarriageFrameViewHolder_ViewBinding(
      final MarriageFrameViewHolder target, View source) {
    this.target = target;

    View view;
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", NumberPicker.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // btnOk is both a holder field and the confirm trigger, while the cancel button is bound only
    // as a click target with no field.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'confirm'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    MarriageFrameViewHolder target = this.target;
    // Because this.target is nulled just after, a second unbind fails here instead of reaching the
    // already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.txvTitle = null;
    target.btnOk = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
