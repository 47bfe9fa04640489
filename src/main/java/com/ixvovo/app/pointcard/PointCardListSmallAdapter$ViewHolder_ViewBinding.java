/*
 * Fills PointCardListSmallAdapter.ViewHolder's fields from a row view when ButterKnife.bind runs
 * in the holder's constructor. This includes item and footerView, which are inherited from
 * EventViewHolder and toggled by the base adapter. unbind nulls the same fields and throws if it
 * is called twice.
 */
package com.ixvovo.app.pointcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.widget.LeftRoundImageView;

public class PointCardListSmallAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PointCardListSmallAdapter.ViewHolder target;

    public PointCardListSmallAdapter$ViewHolder_ViewBinding(PointCardListSmallAdapter.ViewHolder target, View source) {
        this.target = target;

        // In this row layout item must be a LinearLayout and footerView a RelativeLayout; another
        // type or a missing id throws, and the message names the field.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", LeftRoundImageView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
        // brandIcon and txvBrandName have no counterpart in the big layout; the small rows show
        // the brand as an icon plus a name.
        target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandIcon, "field 'brandIcon'", ImageView.class);
        target.txvBrandName = Utils.findRequiredViewAsType(source, R.id.txvBrandName, "field 'txvBrandName'", TextView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        target.txvSubTitle1 = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'txvSubTitle1'", TextView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PointCardListSmallAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws instead of clearing again.
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.item = null;
        target.featureImage = null;
        target.progressLayout = null;
        target.brandIcon = null;
        target.txvBrandName = null;
        target.txvTitle = null;
        target.txvSubTitle1 = null;
        target.footerView = null;
    }
}
