/*
 * Binds GameGiftListActivity's recycler view and empty-state text by id and clears both fields in
 * unbind before the base unbind runs. A second unbind throws because target is already null.
 */
package com.ixvovo.app.game.gift;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class GameGiftListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameGiftListActivity target;

  public GameGiftListActivity_ViewBinding(GameGiftListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    GameGiftListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    super.unbind();
  }
}
