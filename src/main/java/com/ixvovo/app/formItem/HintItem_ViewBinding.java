/*
 * Binds HintItem's tvHint by its ID from source, throwing if it is missing or not a TextView, and
 * unbind clears it; a second unbind throws because target is already null.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class HintItem_ViewBinding implements Unbinder {
  private HintItem target;

  public HintItem_ViewBinding(HintItem target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    HintItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
  }
}
