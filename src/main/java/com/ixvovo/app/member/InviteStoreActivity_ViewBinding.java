/*
 * Binds an InviteStoreActivity to its inflated layout. The constructor finds each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's txvBelowButton and btnOk methods. unbind reverses this by clearing the fields and
 * listeners, then delegates to the base binding; a second call throws.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class InviteStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private InviteStoreActivity target;

    /**
     * Kept only so unbind can detach its listener, because the activity has no field for the btn
     * view.
     */
    private View okButtonView;
    private View belowButtonView;

    public InviteStoreActivity_ViewBinding(final InviteStoreActivity target, View source) {
        super(target, source);

        this.target = target;
        target.mTitleFeatureImage = Utils.findRequiredViewAsType(source, R.id.titleFeatureImage, "field 'mTitleFeatureImage'", ImageView.class);
        View tmpView;

        // The description names both the field and the method, so a missing-view error says what
        // needed it.
        tmpView = Utils.findRequiredView(source, R.id.txvBelowButton, "field 'mTxvBelowButton' and method 'txvBelowButton'");
        target.mTxvBelowButton = Utils.castView(tmpView, R.id.txvBelowButton, "field 'mTxvBelowButton'", TextView.class);
        belowButtonView = tmpView;
        // The debouncing listener suppresses rapid repeated clicks, so txvBelowButton is not
        // triggered twice by one quick double tap.
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txvBelowButton();
            }
        });

        target.mTxvButton = Utils.findRequiredViewAsType(source, R.id.txvButton, "field 'mTxvButton'", TextView.class);
        target.mFormView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'mFormView'", FormView.class);
        target.txvHint = Utils.findRequiredViewAsType(source, R.id.txvHint, "field 'txvHint'", TextView.class);

        tmpView = Utils.findRequiredView(source, R.id.btn, "method 'btnOk'");
        okButtonView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOk();
            }
        });
    }

    @Override
    public void unbind() {
        InviteStoreActivity target = this.target;

        // If this check were absent, a second unbind would fail on the already-nulled listener
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mTitleFeatureImage = null;
        target.mTxvBelowButton = null;
        target.mTxvButton = null;
        target.mFormView = null;
        target.txvHint = null;

        belowButtonView.setOnClickListener(null);
        belowButtonView = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;

        // The base binding is unbound last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }

}
