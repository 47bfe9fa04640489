package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

/**
 * Assigns the lineLayout and wholeLayout views found in the source view to a LineItem's fields,
 * and nulls them again in unbind. A missing id makes the constructor fail.
 */
public class LineItem_ViewBinding implements Unbinder {
  private LineItem target;

  public LineItem_ViewBinding(LineItem target, View source) {
    this.target = target;

    // lineLayout is taken as a plain View, so its type in the layout does not matter.
    target.lineLayout = Utils.findRequiredView(source, R.id.lineLayout, "field 'lineLayout'");
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LineItem target = this.target;
    // A cleared target shows unbind has already run, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineLayout = null;
    target.wholeLayout = null;
  }
}
