/*
 * Assigns the activation screen's form view and routes taps on its send and next buttons to
 * btnSend and btnNext. The listeners drop repeat taps until the current one is handled. The two
 * button views are kept only so unbind can detach their listeners, and a second unbind throws
 * because target is already null.
 */
package com.ixvovo.app.member.activation;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class ActivationQualificationActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ActivationQualificationActivity target;

  private View btnSendView;
  private View btnNextView;

  @UiThread
  public ActivationQualificationActivity_ViewBinding(ActivationQualificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // mFormView must be bound before the activity's onCreate calls initView, which sets its
    // adapter.
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    View view;
    // The send button has no field in the activity, so btnSendView is its only stored reference.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSend'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSend();
      }
    });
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
    ActivationQualificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;

    // Clearing each listener releases the anonymous handler that refers to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
