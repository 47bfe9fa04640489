/*
 * Bottom buttons bar listener that keeps a final reference to the simple-style store detail
 * activity given to its constructor.
 */
package com.ixvovo.baseresource.store;

import com.ixvovo.baseresource.formitem.BottomButtonsBar;

public final class SimpleStyleButtonListener implements BottomButtonsBar.BarListener {
    private final SimpleStyleStoreDetailActivity activity;

    public SimpleStyleButtonListener(SimpleStyleStoreDetailActivity activity) {
        this.activity = activity;
    }


}
