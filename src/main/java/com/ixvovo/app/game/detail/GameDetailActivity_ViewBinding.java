/*
 * Connects GameDetailActivity to its layout. Each annotated field is looked up by id in the source
 * view and assigned on the target. The back, bottom-left and bottom-right views get debounced
 * click listeners that call back, gift and playGame. unbind then clears those fields and listeners
 * and blocks a second call.
 */
package com.ixvovo.app.game.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    private GameDetailActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewGift;
    private View viewPlayGame;

    public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each view that has a click listener, because each one is stored before the
        // next lookup.
        View view;
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", ImageView.class);
        target.accessaryImage = Utils.findRequiredViewAsType(source, R.id.accessaryImage, "field 'accessaryImage'", CircleImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'subTitle'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
        // b_back is both a field and a click target, so it is looked up once as a plain view and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'back'");
        target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.btnBottomStyle2 = Utils.findRequiredViewAsType(source, R.id.btnBottomStyle2, "field 'btnBottomStyle2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnBottomLeft, "method 'gift'");
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gift();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBottomRight, "method 'playGame'");
        viewPlayGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playGame();
            }
        });
    }

    @Override
    public void unbind() {
        GameDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featureImage = null;
        target.accessaryImage = null;
        target.title = null;
        target.subTitle = null;
        target.progressLayout = null;
        target.b_back = null;
        target.webView = null;
        target.btnBottomStyle2 = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewPlayGame.setOnClickListener(null);
        viewPlayGame = null;

        // The parent binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
