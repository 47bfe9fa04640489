/*
 * Binds the activity's form view from the given layout root once the base binding has run, and
 * unbind clears that field so it is released only once before the base class releases its own
 * bindings.
 */
package com.ixvovo.app.member;

import android.view.View;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);
    this.target = target;
    target.formView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    target.formView = null;

    super.unbind();
  }
}
