/*
 * Looks up the CardView and FormView with the wholeLayout and formView ids in the source view and
 * stores them in the InternationalPhoneItem's package-private fields. unbind later sets both to
 * null. A missing view or a view of another type makes the constructor fail.
 */
package com.ixvovo.app.formItem;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class InternationalPhoneItem_ViewBinding implements Unbinder {
  private InternationalPhoneItem target;

  public InternationalPhoneItem_ViewBinding(InternationalPhoneItem target, View source) {
    this.target = target;

    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", CardView.class);
    target.formView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    InternationalPhoneItem target = this.target;
    // Because the target reference is cleared first, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeLayout = null;
    target.formView = null;
  }
}
