// Stand-in for the unserved library ExpandableLayout (net.cachapa.expandablelayout): only the members this app calls.
// The app only inflates it (SearchDrawerItem's picker_layout) and binds it; no code expands or collapses it, so it is
// the container of the picker and shows its children.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
