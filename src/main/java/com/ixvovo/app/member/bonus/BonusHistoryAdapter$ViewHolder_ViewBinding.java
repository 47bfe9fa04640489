/*
 * Binds the three views of one bonus-history row to its ViewHolder fields, looking each one up by
 * id in the row's root view. unbind() later sets those fields back to null. Each binding clears
 * its holder only once.
 */
package com.ixvovo.app.member.bonus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

/**
 * The holder being bound; it stays set until unbind() runs, and null then marks the binding as
 * cleared.
 */
public class BonusHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BonusHistoryAdapter.ViewHolder target;

  @UiThread
  public BonusHistoryAdapter$ViewHolder_ViewBinding(BonusHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction if an id is absent or the view has another
    // type, so layout mismatches surface as soon as the row is created.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.txvItemTitle = Utils.findRequiredViewAsType(source, R.id.txvItemTitle, "field 'txvItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusHistoryAdapter.ViewHolder target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.footerView = null;
    target.txvItemTitle = null;
  }
}
