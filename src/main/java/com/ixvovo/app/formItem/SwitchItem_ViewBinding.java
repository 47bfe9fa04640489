/*
 * Binds the single SwitchCompat of a SwitchItem by id and clears it on unbind; unbinding a second
 * time throws IllegalStateException.
 */
package com.ixvovo.app.formItem;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class SwitchItem_ViewBinding implements Unbinder {
  private SwitchItem target;

  public SwitchItem_ViewBinding(SwitchItem target, View source) {
    this.target = target;

    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'mSwitchLayout'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SwitchItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchLayout = null;
  }
}
