/*
 * Fills six views of a TextItem by id from a source view, including a notification icon, and
 * clears them on unbind.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class TextItem_ViewBinding implements Unbinder {
  private TextItem target;

  public TextItem_ViewBinding(TextItem target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    // Here wholeLayout is expected to be a LinearLayout; a view of another class under that id
    // makes this lookup throw.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'txvError'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", ImageView.class);
    target.textNext = Utils.findRequiredViewAsType(source, R.id.textNext, "field 'textNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextItem target = this.target;
    // Guards against a repeated unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every field is cleared, any later use of these fields meets null.
    target.titleText = null;
    target.contentText = null;
    target.wholeLayout = null;
    target.txvError = null;
    target.notification = null;
    target.textNext = null;
  }
}
