/*
 * Looks up the four views of one quick-button row and stores them on its view holder; unbind sets
 * them back to null. Calling unbind a second time throws IllegalStateException, because the first
 * call clears the target.
 */
package com.ixvovo.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amo.app.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FastBtnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FastBtnAdapter.ViewHolder target;

    public FastBtnAdapter$ViewHolder_ViewBinding(FastBtnAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the row layout lacks the id or holds another view type.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, com.amo.app.R.id.image, "field 'image'", ImageView.class);
        target.wholeLayout = Utils.findRequiredViewAsType(source, com.amo.app.R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
        // The layout's root id is bound to the rootLayout field.
        target.rootLayout = Utils.findRequiredViewAsType(source, com.amo.app.R.id.root, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FastBtnAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.image = null;
        target.wholeLayout = null;
        target.rootLayout = null;
    }
}
