/*
 * Looks up logoView and buttonView for MemberBindHomeActivity in the inflated layout and clears
 * them again in unbind; this screen has no annotated click handlers, so no listeners are attached
 * here.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberBindHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberBindHomeActivity target;

  public MemberBindHomeActivity_ViewBinding(MemberBindHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view throws at bind time, naming the field from the description
    // string.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberBindHomeActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.buttonView = null;

    super.unbind();
  }
}
