/*
 * Fills the text and layout fields of a PopWebAdapter.ViewHolder from a row view, and nulls them
 * on unbind. Both lookups are required; a second unbind throws because target is already null.
 */
package com.ixvovo.app.brand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class PopWebAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopWebAdapter.ViewHolder target;

  public PopWebAdapter$ViewHolder_ViewBinding(PopWebAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txv = Utils.findRequiredViewAsType(source, R.id.txv, "field 'txv'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopWebAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txv = null;
    target.wholeLayout = null;
  }
}
