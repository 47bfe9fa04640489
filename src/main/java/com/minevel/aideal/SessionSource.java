package com.minevel.aideal;

import java.util.ArrayList;

public final class SessionSource {


    public final ArrayList<PageType> getSegments() {
        throw null;

    }


    public final Boolean isEnabled() {
        throw null;
    }
}
