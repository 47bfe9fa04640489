/*
 * Fills the logo and form fields of a ForgotPasswordActivity from the layout root passed in, once
 * the base binding has run, and unbind clears both.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    super(target, source);
    this.target = target;
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
    target.formView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields means a repeated unbind throws instead of running twice,
    // and the base unbind always runs last.
    this.target = null;
    target.logoView = null;
    target.formView = null;

    super.unbind();
  }
}
