/*
 * Binds the form_view view of the given source to ServiceHomeActivity.mFormView and clears it
 * again in unbind.
 */
package com.ixvovo.app.service;

import android.view.View;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class ServiceHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceHomeActivity target;

  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if form_view is absent or is not a FormView.
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    ServiceHomeActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;

    super.unbind();
  }
}
