/*
 * Binds the three TextView fields of a DrawerTitleItem to views found by id in source, and unbind
 * nulls them again. There are no click bindings, so unbind has no listeners to clear; a second
 * call throws IllegalStateException.
 */
package com.ixvovo.app.formItem.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class DrawerTitleItem_ViewBinding implements Unbinder {
  private DrawerTitleItem target;

  public DrawerTitleItem_ViewBinding(DrawerTitleItem target, View source) {
    this.target = target;

    // Each lookup needs a view with this id that is a TextView, or binding fails.
    target.mBtnDrawerTitleRight = Utils.findRequiredViewAsType(source, R.id.btnDrawerTitleRight, "field 'mBtnDrawerTitleRight'", TextView.class);
    target.mBtnDrawerTitleLeft = Utils.findRequiredViewAsType(source, R.id.btnDrawerTitleLeft, "field 'mBtnDrawerTitleLeft'", TextView.class);
    target.mTxvDrawerTitle = Utils.findRequiredViewAsType(source, R.id.txvDrawerTitle, "field 'mTxvDrawerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerTitleItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDrawerTitleRight = null;
    target.mBtnDrawerTitleLeft = null;
    target.mTxvDrawerTitle = null;
  }
}
