/*
 * Connects the views of one gift-history list row to the fields of a
 * GameGiftHistoryAdapter.ViewHolder, and later disconnects them. The constructor looks up each
 * view by id inside the given row view and stores it on the holder. unbind sets the same six
 * fields back to null and can succeed only once.
 */
package com.ixvovo.app.game.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class GameGiftHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameGiftHistoryAdapter.ViewHolder target;

  public GameGiftHistoryAdapter$ViewHolder_ViewBinding(GameGiftHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted text names the field in that error.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.txvFooter = Utils.findRequiredViewAsType(source, R.id.txvFooter, "field 'txvFooter'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'content'", LinearLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.imgTitle, "field 'imgTitle'", ImageView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GameGiftHistoryAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.footerView = null;
    target.txvFooter = null;
    target.content = null;
    target.imgTitle = null;
    target.txvTitle = null;
  }
}
