/*
 * Generated ButterKnife binding that looks up form_view in the source view as a FormView and
 * stores it in the item; unbind sets it back to null.
 */
package com.ixvovo.app.formItem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class AddressHistoryItem_ViewBinding implements Unbinder {
  private AddressHistoryItem target;

  public AddressHistoryItem_ViewBinding(AddressHistoryItem target, View source) {
    this.target = target;

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    AddressHistoryItem target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
  }
}
