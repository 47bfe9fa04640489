/*
 * Looks up the logo image, form and layout guideline of an EditPhoneActivity by id in the given
 * root and stores them in the activity's fields, after the base binding has done its lookups.
 * Unbind nulls those fields, then lets the base class clear its own.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class EditPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {

  private EditPhoneActivity target;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    EditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;
    target.logoView = null;
    target.mFormView = null;
    target.guideline = null;

    super.unbind();
  }
}
