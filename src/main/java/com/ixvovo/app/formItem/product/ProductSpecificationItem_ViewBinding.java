/*
 * Binds the eight view fields of ProductSpecificationItem to views found by id in source, casting
 * each to its field type, including the FormView that holds the option rows. There are no click
 * bindings here, because the item sets its top-bar and row clicks itself with plain listeners.
 * unbind therefore only nulls the fields, and it throws on a second call.
 */
package com.ixvovo.app.formItem.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class ProductSpecificationItem_ViewBinding implements Unbinder {
  private ProductSpecificationItem target;

  public ProductSpecificationItem_ViewBinding(ProductSpecificationItem target, View source) {
    this.target = target;

    // Each cast must match the layout: a view with id wholeLayout that is not a ConstraintLayout
    // fails binding.
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", ConstraintLayout.class);
    target.mTxvFrontOfImg = Utils.findRequiredViewAsType(source, R.id.txvFrontOfImg, "field 'mTxvFrontOfImg'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTxvSubTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle, "field 'mTxvSubTitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
    // mLine is typed as a plain View, so it is looked up without a cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    ProductSpecificationItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.mWholeLayout = null;
    target.mTxvFrontOfImg = null;
    target.mTopLayout = null;
    target.mTxvSubTitle = null;
    target.mImgRight = null;
    target.mTxvTitle = null;
    target.mFormView = null;
    target.mLine = null;
  }
}
