/*
 * Binds the views and click handlers of a web-based game screen onto its activity, then releases
 * them on request. The constructor looks up five required views by resource id and assigns them
 * into the activity's fields. It also attaches debounced click listeners to four more views, which
 * forward to the activity's webBack, webNext, webReload and btnBack methods. unbind reverses all
 * of this and may be called only once.
 */
package com.ixvovo.app.game.play;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

public class GamePlayWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can null the activity's fields; a null value also marks the bindings as
     * already cleared.
     */
    private GamePlayWebActivity target;

    /**
     * The clickable views are held only so unbind can detach their listeners.
     */
    private View webBackView;
    private View webNextView;
    private View webReloadView;
    private View btnBackView;

    public GamePlayWebActivity_ViewBinding(GamePlayWebActivity target, View source) {
        super(target, source);

        this.target = target;
        // Each lookup fails with an error naming the quoted field if the layout lacks the id or
        // the view has another type, so the layout and the activity's fields must stay in step.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mWebUrl = Utils.findRequiredViewAsType(source, R.id.webUrl, "field 'mWebUrl'", TextView.class);
        target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, R.id.webLoadingLayout, "field 'mWebLoadingLayout'", ProgressBar.class);
        target.mWebStatusBarLayout = Utils.findRequiredViewAsType(source, R.id.webStatusBarLayout, "field 'mWebStatusBarLayout'", RelativeLayout.class);
        target.mPointsLayout = Utils.findRequiredViewAsType(source, R.id.pointsLayout, "field 'mPointsLayout'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.webBack, "method 'webBack'");
        webBackView = view;
        // Butterknife's debouncing listener ignores further clicks until the main thread resets
        // it, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.webBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.webNext, "method 'webNext'");
        webNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.webNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.webReload, "method 'webReload'");
        webReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.webReload();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        GamePlayWebActivity target = this.target;
        // A second call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mWebUrl = null;
        target.mWebLoadingLayout = null;
        target.mWebStatusBarLayout = null;
        target.mPointsLayout = null;

        webBackView.setOnClickListener(null);
        webBackView = null;
        webNextView.setOnClickListener(null);
        webNextView = null;
        webReloadView.setOnClickListener(null);
        webReloadView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        // The parent's bindings are released last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
