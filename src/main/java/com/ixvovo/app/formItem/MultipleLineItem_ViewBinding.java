/*
 * Places the formView FormView from the source view into a MultipleLineItem's field and nulls it
 * in unbind. The constructor fails if that view is absent.
 */
package com.ixvovo.app.formItem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class MultipleLineItem_ViewBinding implements Unbinder {
  private MultipleLineItem target;

  public MultipleLineItem_ViewBinding(MultipleLineItem target, View source) {
    this.target = target;

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    MultipleLineItem target = this.target;
    // unbind may run only once; afterwards the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
  }
}
