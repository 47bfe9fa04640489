/*
 * Connects a HorizontalKeyValueItem's key and value text views to the views with those ids inside
 * the source view, and detaches them again in unbind. The constructor fails if either view is
 * missing or not a TextView.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class HorizontalKeyValueItem_ViewBinding implements Unbinder {
  private HorizontalKeyValueItem target;

  public HorizontalKeyValueItem_ViewBinding(HorizontalKeyValueItem target, View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalKeyValueItem target = this.target;
    // Clearing this.target before the fields means a second unbind call fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
