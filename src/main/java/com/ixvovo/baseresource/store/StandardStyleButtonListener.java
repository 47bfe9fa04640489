/*
 * Bottom buttons bar listener for the standard-style store detail screen, which passes itself to
 * this constructor in setupBottomButtons.
 */
package com.ixvovo.baseresource.store;

import com.ixvovo.baseresource.formitem.BottomButtonsBar;

public final class StandardStyleButtonListener implements BottomButtonsBar.BarListener {
    private final StandardStyleStoreDetailActivity activity;

    public StandardStyleButtonListener(StandardStyleStoreDetailActivity activity) {
        this.activity = activity;
    }


}
