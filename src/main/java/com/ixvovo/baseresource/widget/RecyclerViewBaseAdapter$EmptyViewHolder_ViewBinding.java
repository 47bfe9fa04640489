/*
 * Sets an EmptyViewHolder's emptyView field to the view with id empty_view under the given root,
 * and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.ixvovo.baseresource.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class RecyclerViewBaseAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewBaseAdapter.EmptyViewHolder target;

  public RecyclerViewBaseAdapter$EmptyViewHolder_ViewBinding(
      RecyclerViewBaseAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the root has no view with this id.
    target.emptyView = Utils.findRequiredView(source, ViewIds.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    RecyclerViewBaseAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
