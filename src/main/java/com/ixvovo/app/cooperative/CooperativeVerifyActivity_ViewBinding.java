/*
 * Binds the verify screen: the FormView with id form_view goes into the activity's formView field,
 * and the btn_verify view gets a debouncing click listener that calls btnVerify. The button view
 * is kept in a field only so unbind can detach its listener.
 */
package com.ixvovo.app.cooperative;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class CooperativeVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperativeVerifyActivity target;

  private View verifyButton;

  public CooperativeVerifyActivity_ViewBinding(CooperativeVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.formView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'formView'", FormView.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'btnVerify'");
    verifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVerify();
      }
    });
  }

  @Override
  public void unbind() {
    CooperativeVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;

    // Detaching the listener stops a late click from calling btnVerify on an activity whose view
    // fields are already cleared.
    verifyButton.setOnClickListener(null);
    verifyButton = null;

    super.unbind();
  }
}
