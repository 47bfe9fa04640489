/*
 * Binds the title, checkbox and bottom separator views from the source view into a LanguageItem's
 * package-private fields, and nulls them in unbind. If an id is missing, or a typed view has the
 * wrong class, the constructor fails.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amo.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageItem_ViewBinding implements Unbinder {
  private LanguageItem target;

  public LanguageItem_ViewBinding(LanguageItem target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, com.amo.app.R.id.checkbox, "field 'mCheckbox'", ImageView.class);
    // bottomLine is looked up as a plain View, so any view type with that id is accepted.
    target.bottomLine = Utils.findRequiredView(source, com.amo.app.R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    LanguageItem target = this.target;
    // With the target already cleared by an earlier call, unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mCheckbox = null;
    target.bottomLine = null;
  }
}
