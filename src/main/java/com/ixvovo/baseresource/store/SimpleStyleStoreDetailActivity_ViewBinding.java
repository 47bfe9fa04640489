/*
 * Binds and clears the activity's two ButterKnife views. The constructor looks each id up in
 * source and assigns the view to the target's field. unbind nulls both fields and drops the target
 * reference.
 */
package com.ixvovo.baseresource.store;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.baseresource.widget.ContentView;
import com.ixvovo.wmaformview.FormView;

public class SimpleStyleStoreDetailActivity_ViewBinding implements Unbinder {
  private SimpleStyleStoreDetailActivity target;

  @UiThread
  public SimpleStyleStoreDetailActivity_ViewBinding(SimpleStyleStoreDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.mContentView = Utils.findRequiredViewAsType(source, ViewIds.store_content_view, "field 'mContentView'", ContentView.class);
    target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, ViewIds.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleStoreDetailActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBottomButtonsContainer = null;
  }
}
