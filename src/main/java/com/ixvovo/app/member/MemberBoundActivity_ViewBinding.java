/*
 * Attaches MemberBoundActivity's form view, footer text and OK-button handler to the inflated
 * layout, and reverses all three in unbind. The OK button goes through a debouncing listener that
 * calls btnOk, which validates the form and then sends the verify request.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberBoundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberBoundActivity target;

  private View btnOkView;

  public MemberBoundActivity_ViewBinding(final MemberBoundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_text, "field 'footerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'btnOk'");
    btnOkView = view;
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a rapid double tap calls btnOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOk();
      }
    });
  }

  @Override
  public void unbind() {
    MemberBoundActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
    target.footerText = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
