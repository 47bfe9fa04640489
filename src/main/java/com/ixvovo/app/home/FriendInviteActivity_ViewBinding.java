/*
 * Binds the invite screen's logo and form views on top of the base activity binding, and clears
 * them in unbind before the base fields. A second unbind throws IllegalStateException.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class FriendInviteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FriendInviteActivity target;

    public FriendInviteActivity_ViewBinding(FriendInviteActivity target, View source) {
        // The base binding runs first, so the shared screen fields are set before these two.
        super(target, source);

        this.target = target;

        target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", ImageView.class);
        target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        FriendInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoView = null;
        target.mFormView = null;

        // The base fields are cleared last, the reverse of binding order.
        super.unbind();
    }
}
