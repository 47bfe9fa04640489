/*
 * Adds three picker views to the binding of the text item. The superclass binds its own fields
 * first, and unbind clears this class's fields before passing the call up to the superclass.
 */
package com.ixvovo.app.formItem.drawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.internal.Utils;

import com.amo.app.R;

public class DrawerTextIDownPickerItem_ViewBinding extends DrawerTextItem_ViewBinding {
    /**
     * This is this level's own reference to the item, and this class's unbind sets it to null
     * before calling super.unbind().
     */
    private DrawerTextIDownPickerItem target2;

    public DrawerTextIDownPickerItem_ViewBinding(DrawerTextIDownPickerItem target, View source) {
        super(target, source);
        this.target2 = target;

        target.mPickerLayout = Utils.findRequiredViewAsType(source, R.id.areaPickerLayout, "field 'mPickerLayout'", LinearLayout.class);
        target.mCityPicker = Utils.findRequiredViewAsType(source, R.id.city_picker, "field 'mCityPicker'", NumberPicker.class);
        target.mAreaPicker = Utils.findRequiredViewAsType(source, R.id.area_picker, "field 'mAreaPicker'", NumberPicker.class);
    }

    @Override
    public void unbind() {
        DrawerTextIDownPickerItem target = this.target2;
        // A repeated unbind throws here, before the superclass is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.mPickerLayout = null;
        target.mCityPicker = null;
        target.mAreaPicker = null;

        // This call comes last, so the base fields are cleared only after this class's fields.
        super.unbind();
    }
}
