/*
 * Looks up six views of a PickerItem by id in a source view, stores them in its fields, and
 * releases them again on unbind.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class PickerItem_ViewBinding implements Unbinder {
  private PickerItem target;

  public PickerItem_ViewBinding(PickerItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.txvPicker = Utils.findRequiredViewAsType(source, R.id.picker_text, "field 'txvPicker'", TextView.class);
    target.pickerNext = Utils.findRequiredViewAsType(source, R.id.pickerNext, "field 'pickerNext'", ImageView.class);
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'txvError'", TextView.class);
  }

  @Override
  public void unbind() {
    PickerItem target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to the views.
    target.wholeLayout = null;
    target.layout = null;
    target.titleText = null;
    target.txvPicker = null;
    target.pickerNext = null;
    target.txvError = null;
  }
}
