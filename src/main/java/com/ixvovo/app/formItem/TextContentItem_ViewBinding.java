/*
 * Fills the five bound views of a TextContentItem from a source view and clears them on unbind.
 * The declared classes must match the layout: wholeLayout is looked up as a RelativeLayout, so any
 * other root type under that id makes binding throw.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class TextContentItem_ViewBinding implements Unbinder {
  private TextContentItem target;

  public TextContentItem_ViewBinding(TextContentItem target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", RelativeLayout.class);
    target.txvError = Utils.findRequiredViewAsType(source, R.id.txvError, "field 'txvError'", TextView.class);
    target.textNext = Utils.findRequiredViewAsType(source, R.id.textNext, "field 'textNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextContentItem target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.wholeLayout = null;
    target.txvError = null;
    target.textNext = null;
  }
}
