/*
 * Binds AddMinusItem's number text and its two button images. Clicks are taken from the
 * surrounding addLayout and minusLayout views, not from the images, and are sent to btnAdd and
 * btnMinus. The two layout views are kept only so that unbind can remove their listeners; unbind
 * also nulls the target's fields and throws if it runs twice.
 */
package com.ixvovo.app.formItem.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;

public class AddMinusItem_ViewBinding implements Unbinder {
  private AddMinusItem target;

  private View addLayoutView;

  private View minusLayoutView;

  public AddMinusItem_ViewBinding(final AddMinusItem target, View source) {
    this.target = target;

    View view;
    target.mBtnMinus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'mBtnMinus'", ImageView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'mBtnAdd'", ImageView.class);
    target.mTxvNum = Utils.findRequiredViewAsType(source, R.id.txvNum, "field 'mTxvNum'", TextView.class);
    // No field holds this layout, so the description names only the handler method.
    view = Utils.findRequiredView(source, R.id.addLayout, "method 'btnAdd'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd();
      }
    });
    // Disabling mBtnMinus in setNum does not block this listener, which sits on the layout; the
    // num > min check in btnMinus is what stops the step at the bound.
    view = Utils.findRequiredView(source, R.id.minusLayout, "method 'btnMinus'");
    minusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMinus();
      }
    });
  }

  @Override
  public void unbind() {
    AddMinusItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMinus = null;
    target.mBtnAdd = null;
    target.mTxvNum = null;

    addLayoutView.setOnClickListener(null);
    addLayoutView = null;

    minusLayoutView.setOnClickListener(null);
    minusLayoutView = null;
  }
}
