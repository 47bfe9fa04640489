/*
 * Binds EmptyItem's text view and outer layout by ID from source, and clears them in unbind; a
 * missing or mistyped view makes the constructor throw.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amo.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmptyItem_ViewBinding implements Unbinder {
  private EmptyItem target;

  public EmptyItem_ViewBinding(EmptyItem target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mWholeLayout = Utils.findRequiredViewAsType(source, com.amo.app.R.id.wholeLayout, "field 'mWholeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmptyItem target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mWholeLayout = null;
  }
}
