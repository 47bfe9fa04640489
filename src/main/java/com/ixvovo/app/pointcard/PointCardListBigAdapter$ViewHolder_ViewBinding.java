/*
 * Fills PointCardListBigAdapter.ViewHolder's fields from a row view when ButterKnife.bind runs in
 * the holder's constructor. This includes item and footerView, which are inherited from
 * EventViewHolder and toggled by the base adapter. unbind nulls the same fields and throws if it
 * is called twice.
 */
package com.ixvovo.app.pointcard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.ixvovo.app.widget.UpRoundImageView;

public class PointCardListBigAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PointCardListBigAdapter.ViewHolder target;

    public PointCardListBigAdapter$ViewHolder_ViewBinding(PointCardListBigAdapter.ViewHolder target, View source) {
        this.target = target;

        // item and footerView must be RelativeLayouts in this row layout; another type or a
        // missing id throws, and the message names the field.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.featureImage, "field 'featureImage'", UpRoundImageView.class);
        // The progress bar is bound next to the image so the loader can show it while the feature
        // image loads.
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
        target.txvLeftCorner = Utils.findRequiredViewAsType(source, R.id.txvLeftCorner, "field 'txvLeftCorner'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txvSubTitle1 = Utils.findRequiredViewAsType(source, R.id.txvSubTitle1, "field 'txvSubTitle1'", TextView.class);
        target.txvSubTitle2 = Utils.findRequiredViewAsType(source, R.id.txvSubTitle2, "field 'txvSubTitle2'", TextView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PointCardListBigAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.item = null;
        target.featureImage = null;
        target.progressLayout = null;
        target.txvLeftCorner = null;
        target.title = null;
        target.txvSubTitle1 = null;
        target.txvSubTitle2 = null;
        target.footerView = null;
    }
}
