/*
 * Stores the middleText TextView and the wholeLayout LinearLayout from the source view in a
 * MiddleTextItem's fields, and clears them in unbind. A missing or wrongly typed view makes the
 * constructor fail.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class MiddleTextItem_ViewBinding implements Unbinder {
  private MiddleTextItem target;

  public MiddleTextItem_ViewBinding(MiddleTextItem target, View source) {
    this.target = target;

    target.mMiddleText = Utils.findRequiredViewAsType(source, R.id.middleText, "field 'mMiddleText'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiddleTextItem target = this.target;
    // Throws on a repeat call because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiddleText = null;
    target.wholeLayout = null;
  }
}
