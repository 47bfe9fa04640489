/*
 * Connects the row layout, selection marker, dish name and next button views in the source view to
 * a MenuItem's fields, casting each to its declared type. unbind nulls all four. The constructor
 * fails if any id is missing or of another view class.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class MenuItem_ViewBinding implements Unbinder {
  private MenuItem target;

  public MenuItem_ViewBinding(MenuItem target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuItem target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.imgSelect = null;
    target.txvContent = null;
    target.btnNext = null;
  }
}
