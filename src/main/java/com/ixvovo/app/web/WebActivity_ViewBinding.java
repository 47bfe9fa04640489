/*
 * Binds the views of a WebActivity layout to the activity's fields and routes clicks on four views
 * to its handler methods, on top of the base class binding. The constructor looks up each view in
 * the source hierarchy and casts it where a field is typed. It keeps each clickable view in a
 * private field so unbind can later detach its listener. unbind may run only once: it clears the
 * activity's fields, removes the listeners, then calls the base class.
 */
package com.ixvovo.app.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private WebActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the reload and back-button
   * views have no field on the activity.
   */
  private View webBackView;

  private View webNextView;

  private View webReloadView;

  private View btnBackView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, if the id is missing or the
    // view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mWebUrl = Utils.findRequiredViewAsType(source, R.id.webUrl, "field 'mWebUrl'", TextView.class);
    // webBack is both a field and a click target, so the view is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.webBack, "field 'mWebBack' and method 'webBack'");
    target.mWebBack = Utils.castView(view, R.id.webBack, "field 'mWebBack'", ImageView.class);
    webBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // calls webBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.webNext, "field 'mWebNext' and method 'webNext'");
    target.mWebNext = Utils.castView(view, R.id.webNext, "field 'mWebNext'", ImageView.class);
    webNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webNext();
      }
    });
    target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, R.id.webLoadingLayout, "field 'mWebLoadingLayout'", ProgressBar.class);
    // Only a handler is bound here, so the view is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.webReload, "method 'webReload'");
    webReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webReload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebUrl = null;
    target.mWebBack = null;
    target.mWebNext = null;
    target.mWebLoadingLayout = null;

    // Each anonymous listener captures the activity, so removing it drops that reference.
    webBackView.setOnClickListener(null);
    webBackView = null;
    webNextView.setOnClickListener(null);
    webNextView = null;
    webReloadView.setOnClickListener(null);
    webReloadView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
