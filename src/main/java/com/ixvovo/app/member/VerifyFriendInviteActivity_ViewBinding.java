/*
 * Binds the logo image and form views from the friend-invite activity's layout into its fields,
 * failing at construction if either lookup fails. unbind clears both fields and then hands over to
 * the base binding.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class VerifyFriendInviteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VerifyFriendInviteActivity target;

    public VerifyFriendInviteActivity_ViewBinding(VerifyFriendInviteActivity target, View view) {
        super(target, view);
        this.target = target;
        target.logoView = Utils.findRequiredViewAsType(view, R.id.logo_view, "field 'logoView'", ImageView.class);
        target.mFormView = Utils.findRequiredViewAsType(view, R.id.form_view, "field 'mFormView'", FormView.class);
    }

    public void unbind() {
        VerifyFriendInviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes any repeated unbind throw instead of nulling fields
            // twice.
            this.target = null;
            target.logoView = null;
            target.mFormView = null;
            super.unbind();
        }
    }
}
