/*
 * Binds CooperativeListActivity's form view and empty-state text and routes taps on the txvRight
 * view to btnScan. unbind clears both fields and that listener, then delegates to the base
 * binding; calling unbind twice throws.
 */
package com.ixvovo.app.cooperative;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class CooperativeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperativeListActivity target;

  private View scanButton;

  @UiThread
  public CooperativeListActivity_ViewBinding(CooperativeListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.formView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'formView'", FormView.class);
    target.txvEmpty = Utils.findRequiredViewAsType(source, R.id.txvEmpty, "field 'txvEmpty'", TextView.class);
    // txvRight has no field in the activity; only its click is bound, so scanButton is the only
    // reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.txvRight, "method 'btnScan'");
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScan();
      }
    });
  }

  @Override
  public void unbind() {
    CooperativeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
    target.txvEmpty = null;

    scanButton.setOnClickListener(null);
    scanButton = null;

    super.unbind();
  }
}
