/*
 * Binds the entry screen's form view and logo view onto the activity, then lets the base binding
 * handle its own views. unbind() clears these two fields first and then calls the base unbind.
 */
package com.ixvovo.app.member.bound;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class MemberBoundEntryActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MemberBoundEntryActivity target;

    @UiThread
    public MemberBoundEntryActivity_ViewBinding(MemberBoundEntryActivity target, View source) {
        // The base binding runs first, so views shared with BaseActivity are bound before this
        // screen's own views.
        super(target, source);

        this.target = target;

        target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
        target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MemberBoundEntryActivity target = this.target;
        // Guards against a second unbind; the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFormView = null;
        target.logoView = null;

        // Fields of this class are cleared before the base class clears its own, the reverse of
        // the binding order.
        super.unbind();
    }
}
