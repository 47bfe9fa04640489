/*
 * Generated ButterKnife binding for BookingContactItem that fills its four view fields from the
 * source view and clears them on unbind.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class BookingContactItem_ViewBinding implements Unbinder {
  private BookingContactItem target;

  public BookingContactItem_ViewBinding(BookingContactItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // all four views.
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", LinearLayout.class);
    target.mTxvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'mTxvName'", TextView.class);
    target.mTxvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'mTxvContent'", TextView.class);
    target.mTxvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'mTxvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingContactItem target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWholeLayout = null;
    target.mTxvName = null;
    target.mTxvContent = null;
    target.mTxvPhone = null;
  }
}
