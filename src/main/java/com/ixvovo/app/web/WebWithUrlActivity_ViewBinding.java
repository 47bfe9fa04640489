/*
 * Binds the WebView of a WebWithUrlActivity and routes clicks on its back button to btnBack,
 * extending the base class binding. The back view is kept so unbind can clear the field, detach
 * the listener and then call the base class; a second unbind throws.
 */
package com.ixvovo.app.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class WebWithUrlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebWithUrlActivity target;

  private View btnBackView;

  public WebWithUrlActivity_ViewBinding(final WebWithUrlActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, quoting this description, if the layout lacks a WebView under this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    // Repeat clicks before the next frame are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebWithUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The listener captures the activity, so removing it drops that reference.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    super.unbind();
  }
}
