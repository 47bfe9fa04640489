/*
 * Binds the child views of a store list row to the fields of StoreListAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id under the given root and stores it in the
 * matching holder field. unbind sets every one of those fields to null and drops its reference to
 * the holder. Each instance is built once and may be unbound only once.
 */
package com.ixvovo.app.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.flexbox.FlexboxLayout;

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled in; it becomes null after unbind, which is how a repeat call
     * is detected.
     */
    private StoreListAdapter.ViewHolder target;

    public StoreListAdapter$ViewHolder_ViewBinding(StoreListAdapter.ViewHolder paramViewHolder, View paramView) {
        this.target = paramViewHolder;
        // Each lookup searches paramView's tree for the id and casts the result to the given
        // class. The quoted text names the field in the error raised when the view is missing or
        // of another type, so a layout lacking any of these ids fails here.
        paramViewHolder.item = Utils.findRequiredViewAsType(paramView, R.id.item, "field 'item'", LinearLayout.class);
        paramViewHolder.featureImage = Utils.findRequiredViewAsType(paramView, R.id.storeFeatureImage, "field 'featureImage'", ImageView.class);
        paramViewHolder.txvStoreTitle = Utils.findRequiredViewAsType(paramView, R.id.txvStoreTitle, "field 'txvStoreTitle'", TextView.class);
        paramViewHolder.txvStoreSubTitle = Utils.findRequiredViewAsType(paramView, R.id.txvStoreSubTitle, "field 'txvStoreSubTitle'", TextView.class);
        paramViewHolder.txvStorePhone = Utils.findRequiredViewAsType(paramView, R.id.txvStorePhone, "field 'txvStorePhone'", TextView.class);
        paramViewHolder.txvStoreDistance = Utils.findRequiredViewAsType(paramView, R.id.txvStoreDistance, "field 'txvStoreDistance'", TextView.class);
        paramViewHolder.btnStoreNext = Utils.findRequiredViewAsType(paramView, R.id.btnStoreNext, "field 'btnStoreNext'", ImageView.class);
        paramViewHolder.footerView = Utils.findRequiredViewAsType(paramView, R.id.footerView, "field 'footerView'", RelativeLayout.class);
        paramViewHolder.cardView = Utils.findRequiredViewAsType(paramView, R.id.cardView, "field 'cardView'", CardView.class);
        paramViewHolder.progressLayout = Utils.findRequiredViewAsType(paramView, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
        paramViewHolder.dividingLine = Utils.findRequiredViewAsType(paramView, R.id.dividing_line, "field 'dividingLine'", ImageView.class);
        paramViewHolder.flexboxLayout = Utils.findRequiredViewAsType(paramView, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        StoreListAdapter.ViewHolder viewHolder = this.target;
        // A second unbind finds target null and falls through to the exception rather than
        // returning quietly.
        if (viewHolder != null) {
            this.target = null;
            // Nulling the fields stops the holder from keeping these views reachable after it is
            // unbound.
            viewHolder.item = null;
            viewHolder.featureImage = null;
            viewHolder.txvStoreTitle = null;
            viewHolder.txvStoreSubTitle = null;
            viewHolder.txvStorePhone = null;
            viewHolder.txvStoreDistance = null;
            viewHolder.btnStoreNext = null;
            viewHolder.footerView = null;
            viewHolder.cardView = null;
            viewHolder.progressLayout = null;
            viewHolder.dividingLine = null;
            viewHolder.flexboxLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
