/*
 * Generated ButterKnife binding for BookingConfirmItem: the constructor fills its six view fields
 * from the source view by id and type, and unbind releases them.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class BookingConfirmItem_ViewBinding implements Unbinder {
  private BookingConfirmItem target;

  public BookingConfirmItem_ViewBinding(BookingConfirmItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // the view has another type, and the message names the field.
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", LinearLayout.class);
    target.mTxvSubTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle, "field 'mTxvSubTitle'", TextView.class);
    target.mTxvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'mTxvContent'", TextView.class);
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.titleIcon, "field 'mTitleIcon'", ImageView.class);
    target.mTxvStatus = Utils.findRequiredViewAsType(source, R.id.txvStatus, "field 'mTxvStatus'", TextView.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingConfirmItem target = this.target;
    // Clearing target first makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the item's references to the views.
    target.mWholeLayout = null;
    target.mTxvSubTitle = null;
    target.mTxvContent = null;
    target.mTitleIcon = null;
    target.mTxvStatus = null;
    target.mTxvTitle = null;
  }
}
