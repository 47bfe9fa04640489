package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class LabelItem_ViewBinding implements Unbinder {
  private LabelItem target;

  /**
   * Finds the wholeLayout, txvContent and txvTitle views in the source view and assigns them, cast
   * to their declared types, into the LabelItem's package-private fields. unbind clears all three.
   * The constructor fails if any of the ids is absent or has an unexpected view type.
   */
  public LabelItem_ViewBinding(LabelItem target, View source) {
    this.target = target;

    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'mWholeLayout'", LinearLayout.class);
    target.mTxvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'mTxvContent'", TextView.class);
    target.mTxvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelItem target = this.target;
    // Clearing this.target first means a second unbind call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWholeLayout = null;
    target.mTxvContent = null;
    target.mTxvTitle = null;
  }
}
