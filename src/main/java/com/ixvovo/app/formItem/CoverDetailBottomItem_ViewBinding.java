/*
 * Connects CoverDetailBottomItem's view fields to the views inside a given root, and later
 * releases them. The constructor looks up each of the eleven fields by its ID in source. unbind
 * sets the fields back to null. The two steps must run in that order, and unbind may run only
 * once.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class CoverDetailBottomItem_ViewBinding implements Unbinder {
    /**
     * Holds the bound item until unbind; once it is null, the bindings count as cleared.
     */
    private CoverDetailBottomItem target;

    public CoverDetailBottomItem_ViewBinding(CoverDetailBottomItem target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an exception naming the quoted field when the ID is
        // missing or the view has another type, so a layout change shows up here rather than as a
        // later null.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.titleStr = Utils.findRequiredViewAsType(source, R.id.titleStr, "field 'titleStr'", TextView.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", TextView.class);
        target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
        target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
        target.left_title = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'left_title'", TextView.class);
        target.left_subtitle = Utils.findRequiredViewAsType(source, R.id.left_subtitle, "field 'left_subtitle'", TextView.class);
        target.right_title = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'right_title'", TextView.class);
        target.right_subtitle = Utils.findRequiredViewAsType(source, R.id.right_subtitle, "field 'right_subtitle'", TextView.class);
        target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", LinearLayout.class);
        target.right_layout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'right_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CoverDetailBottomItem target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.titleStr = null;
        target.btnMore = null;
        target.left_img = null;
        target.right_img = null;
        target.left_title = null;
        target.left_subtitle = null;
        target.right_title = null;
        target.right_subtitle = null;
        target.left_layout = null;
        target.right_layout = null;
    }
}
