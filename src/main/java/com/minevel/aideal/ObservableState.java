/*
 * Observable holder for an ad position, which starts at the center position, and an enabled flag,
 * which starts true.
 */
package com.minevel.aideal;

import java.util.Observable;

public final class ObservableState extends Observable {

    private AdPosition state = AdPosition.CenterPosition.INSTANCE;

    private boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }


    public final AdPosition getState() {
        return state;
    }
}
