/*
 * Binds four views of a TextKeyValueItem by id from a source view (title, content, whole layout
 * and error text) and nulls them again on unbind.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class TextKeyValueItem_ViewBinding implements Unbinder {
  private TextKeyValueItem target;

  public TextKeyValueItem_ViewBinding(TextKeyValueItem target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has the wrong class, naming
    // the field in the message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", RelativeLayout.class);
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'txvError'", TextView.class);
  }

  @Override
  public void unbind() {
    TextKeyValueItem target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.wholeLayout = null;
    target.txvError = null;
  }
}
