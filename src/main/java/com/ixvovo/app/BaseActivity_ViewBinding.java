/*
 * Connects BaseActivity's optional title-bar views to the given root and routes btnBack clicks to
 * onTitleBackClick; unbind clears those fields and the click listener.
 */
package com.ixvovo.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewBtnBack;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.mTxvTitle = Utils.findOptionalViewAsType(source, R.id.txvTitle, "field 'mTxvTitle'", TextView.class);
    view = source.findViewById(R.id.btnBack);
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", TextView.class);
    viewBtnBack = view;
    // btnBack is optional, so the listener is attached only when the layout has it; the debouncing
    // listener filters out rapid repeat taps.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTitleBackClick();
        }
      });
    }
    target.mTxvRight = Utils.findOptionalViewAsType(source, R.id.txvRight, "field 'mTxvRight'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxvTitle = null;
    target.mBtnBack = null;
    target.mTxvRight = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    if (viewBtnBack != null) {
      // Removing the listener drops the click handler's reference to the activity.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
    }
  }
}
