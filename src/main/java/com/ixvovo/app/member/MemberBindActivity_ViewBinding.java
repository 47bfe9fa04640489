/*
 * Connects MemberBindActivity's annotated fields and back-button handler to the views of the
 * inflated layout, and undoes both in unbind. The constructor fills logoView and editInfoView and
 * attaches the btnBack listener; unbind clears them before handing over to the base binding.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberBindActivity target;

  private View btnBackView;

  public MemberBindActivity_ViewBinding(final MemberBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type, and the quoted text names
    // the field in that error.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
    target.editInfoView = Utils.findRequiredViewAsType(source, R.id.edit_info_view, "field 'editInfoView'", FormView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    // The debouncing listener drops a tap that comes in while the previous one is still being
    // handled, so btnBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    MemberBindActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.editInfoView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    super.unbind();
  }
}
