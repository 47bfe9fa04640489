/*
 * Binding class for TransactionInfoItem. It fills the card, icon, name, cost and nested FormView
 * fields from the required views under source. unbind nulls those fields and drops the target, so
 * a second call throws.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.wmaformview.FormView;

public class TransactionInfoItem_ViewBinding implements Unbinder {
    private TransactionInfoItem target;

    public TransactionInfoItem_ViewBinding(TransactionInfoItem target, View source) {
        this.target = target;

        target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", CardView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'tvCost'", TextView.class);
        target.fvInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'fvInfo'", FormView.class);
    }

    @Override
    public void unbind() {
        TransactionInfoItem target = this.target;
        // Throws if bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoView = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvCost = null;
        target.fvInfo = null;
    }
}
