/*
 * Fills and clears EditTextItem's five view fields. The constructor finds each one by its ID in
 * source and throws an exception naming the field if the view is missing or has the wrong type.
 * unbind resets them all to null.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class EditTextItem_ViewBinding implements Unbinder {
  private EditTextItem target;

  public EditTextItem_ViewBinding(EditTextItem target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'txvError'", TextView.class);
    target.editNext = Utils.findRequiredViewAsType(source, R.id.editNext, "field 'editNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditTextItem target = this.target;
    // Nulling target first makes any second unbind throw, so the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.editText = null;
    target.wholeLayout = null;
    target.txvError = null;
    target.editNext = null;
  }
}
