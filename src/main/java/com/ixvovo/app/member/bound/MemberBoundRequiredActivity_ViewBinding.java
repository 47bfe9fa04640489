/*
 * Assigns the required-info screen's form view and routes taps on its next button to btnNext.
 * Repeat taps are dropped until the current one is handled. The button view is kept only so unbind
 * can detach its listener, and a second unbind throws because target is already null.
 */
package com.ixvovo.app.member.bound;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberBoundRequiredActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MemberBoundRequiredActivity target;

  private View btnNextView;

  @UiThread
  public MemberBoundRequiredActivity_ViewBinding(MemberBoundRequiredActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Must be bound before the activity's onCreate builds the form, which sets an adapter on this
    // view.
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberBoundRequiredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;

    // Detaching the listener releases the handler that holds the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
