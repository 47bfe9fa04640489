/*
 * Binds GoodsItem's name, quantity and two price views by ID from source, throwing if any is
 * missing or of the wrong type. unbind resets all four to null.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class GoodsItem_ViewBinding implements Unbinder {
  private GoodsItem target;

  public GoodsItem_ViewBinding(GoodsItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'tvQuantity'", TextView.class);
    target.tvPriceTop = Utils.findRequiredViewAsType(source, R.id.price_top, "field 'tvPriceTop'", TextView.class);
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.price_bottom, "field 'tvPriceBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsItem target = this.target;
    // Because target is nulled before the fields, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvQuantity = null;
    target.tvPriceTop = null;
    target.tvPriceBottom = null;
  }
}
