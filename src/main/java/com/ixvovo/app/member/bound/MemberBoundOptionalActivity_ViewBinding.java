/*
 * Binds the optional-info screen's form view onto the activity and wires the Skip and Next
 * controls to tvSkip() and btnNext(). The base binding runs first for shared views. The two click
 * views are kept so that unbind() can detach their listeners. unbind() then clears the form field
 * and both listeners before the base unbind, and it throws on a second call.
 */
package com.ixvovo.app.member.bound;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberBoundOptionalActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MemberBoundOptionalActivity target;

  /**
   * Kept only so unbind() can remove listeners; the activity has no field for them.
   */
  private View tvSkipView;
  private View btnNextView;

  @UiThread
  public MemberBoundOptionalActivity_ViewBinding(MemberBoundOptionalActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'tvSkip'");
    tvSkipView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap does not start two activation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    btnNextView = view;
    // Next calls btnNext, which validates before submitting; Skip above submits directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberBoundOptionalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity after
    // unbind.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base views are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
