/*
 * Fills the container, key, separator and value fields of a KeyValueItem from ViewIds ids within
 * its view, and nulls them on unbind. KeyValueItem's constructor binds before it sets the key and
 * value text.
 */
package com.ixvovo.baseresource.formitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.baseresource.ViewIds;

public class KeyValueItem_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run; unbind checks it so the fields are released only once.
     */
    private KeyValueItem target;

    @UiThread
    public KeyValueItem_ViewBinding(KeyValueItem target, View source) {
        this.target = target;

        // Lookups throw if a view is missing or is of another class.
        target.mContainer = Utils.findRequiredViewAsType(source, ViewIds.container, "field 'mContainer'", LinearLayout.class);
        target.mKey = Utils.findRequiredViewAsType(source, ViewIds.key, "field 'mKey'", TextView.class);
        target.mSeparator = Utils.findRequiredViewAsType(source, ViewIds.separator, "field 'mSeparator'", TextView.class);
        target.mValue = Utils.findRequiredViewAsType(source, ViewIds.value, "field 'mValue'", TextView.class);
    }

    @Override
    public void unbind() {
        KeyValueItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mKey = null;
        target.mSeparator = null;
        target.mValue = null;
    }
}
