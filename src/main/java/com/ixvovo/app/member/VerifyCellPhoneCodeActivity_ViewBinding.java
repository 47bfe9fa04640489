/*
 * Wires views from an inflated layout into the cell-phone verification activity's fields, then
 * releases them. The constructor looks up the logo image, form and guideline by id through Butter
 * Knife's Utils, which fails at binding time if a view is absent or of another type. unbind may
 * run only once per binding.
 */
package com.ixvovo.app.member;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.BaseActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;

public class VerifyCellPhoneCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VerifyCellPhoneCodeActivity target;

    public VerifyCellPhoneCodeActivity_ViewBinding(VerifyCellPhoneCodeActivity target, View view) {
        super(target, view);
        this.target = target;
        // The quoted text names the field in the error message if the required lookup fails.
        target.logoView = Utils.findRequiredViewAsType(view, R.id.logo_view, "field 'logoView'", ImageView.class);
        target.mFormView = Utils.findRequiredViewAsType(view, R.id.form_view, "field 'mFormView'", FormView.class);
        target.guideline = Utils.findRequiredViewAsType(view, R.id.guideline, "field 'guideline'", Guideline.class);
    }

    public void unbind() {
        VerifyCellPhoneCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the stored target before anything else means a second unbind call takes the
            // exception branch above.
            this.target = null;
            target.logoView = null;
            target.mFormView = null;
            target.guideline = null;
            super.unbind();
        }
    }
}
