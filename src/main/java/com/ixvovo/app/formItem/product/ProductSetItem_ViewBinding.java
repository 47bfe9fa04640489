/*
 * Binds ProductSetItem's row layout, subtitle, arrow image, title and error text to views found by
 * id in source. There are no click bindings. unbind nulls those five fields once and throws
 * IllegalStateException if it is called again.
 */
package com.ixvovo.app.formItem.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class ProductSetItem_ViewBinding implements Unbinder {
  private ProductSetItem target;

  public ProductSetItem_ViewBinding(ProductSetItem target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, so a view with this id that is not a
    // LinearLayout fails binding.
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", LinearLayout.class);
    target.mTxvSubTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle, "field 'mTxvSubTitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    target.mTxvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'mTxvError'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductSetItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.mWholeLayout = null;
    target.mTxvSubTitle = null;
    target.mImgRight = null;
    target.mTxvTitle = null;
    target.mTxvError = null;
  }
}
