package com.minevel.aideal.model;

public final class SessionInfo {

    public final boolean getExpired() {
        throw null;
    }

    public final String getUuid() {
        throw null;
    }

    public final String getUsid() {
        throw null;
    }

    public final String getSessionId() {
        throw null;
    }
}
