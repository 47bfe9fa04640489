/*
 * Generated ButterKnife binding that looks up the CardView wholeLayout and the title TextView for
 * ButtonItem, and sets both to null on unbind.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class ButtonItem_ViewBinding implements Unbinder {
  private ButtonItem target;

  public ButtonItem_ViewBinding(ButtonItem target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CardView.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", CardView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ButtonItem target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeLayout = null;
    target.titleText = null;
  }
}
