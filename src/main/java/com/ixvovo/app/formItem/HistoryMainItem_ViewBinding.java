/*
 * Binds HistoryMainItem's icon, name and cost views by ID from source, and clears them in unbind.
 * A missing or mistyped view makes the constructor throw with the quoted field name in its
 * message.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amo.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryMainItem_ViewBinding implements Unbinder {
  private HistoryMainItem target;

  public HistoryMainItem_ViewBinding(HistoryMainItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.amo.app.R.id.name, "field 'tvName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, com.amo.app.R.id.cost, "field 'tvCost'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryMainItem target = this.target;
    // target doubles as the bound flag: once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvCost = null;
  }
}
