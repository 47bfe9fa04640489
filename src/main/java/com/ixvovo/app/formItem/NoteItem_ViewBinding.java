/*
 * Binds the txvTitle TextView and the editInput EditText from the source view into a NoteItem's
 * fields, and nulls both in unbind. A missing or wrongly typed view makes the constructor fail.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class NoteItem_ViewBinding implements Unbinder {
  private NoteItem target;

  public NoteItem_ViewBinding(NoteItem target, View source) {
    this.target = target;

    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.editInput, "field 'mEditInput'", EditText.class);
  }

  @Override
  public void unbind() {
    NoteItem target = this.target;
    // Because the target reference is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxvTitle = null;
    target.mEditInput = null;
  }
}
