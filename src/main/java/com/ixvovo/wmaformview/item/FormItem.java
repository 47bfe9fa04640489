/*
 * Base for form rows: the constructor inflates the layout named by the subclass's getLayoutId, and
 * subclasses look up their child views in that view afterwards.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FormItem {

    private View view;
    private boolean visible = true;
    private String pattern;
    private String tag = "";;

    public abstract String getValue();

    public abstract int getLayoutId();

    public FormItem(Context context) {
        // getLayoutId runs before the subclass constructor body, so it must not rely on subclass
        // fields; a null root means the layout root's XML layout params are not applied.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    public View getView() {
        return view;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        // A null pattern reads as an empty string.
        return pattern == null ? "" : pattern;
    }

    public boolean isVisible() {
        return visible;
    }

    /** An item takes clicks while it is shown and its view is enabled. */
    public boolean isClickable() {
        return visible && view != null && view.isEnabled() && view.getVisibility() == View.VISIBLE;
    }

    public String getTag() {
        return tag;
    }
}
