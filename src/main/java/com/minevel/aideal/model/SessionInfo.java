/*
 * Session values for a campaign: identifiers, coupon code, badge config, offer duration and the
 * pages on which the campaign stays silent. Two accessors handle missing data differently: a
 * missing coupon code becomes an empty string, and a missing duration raises JSONException.
 */
package com.minevel.aideal.model;

import com.minevel.aideal.PageType;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SessionInfo {

    private boolean expired;

    private String uuid;

    private String usid;

    private String sessionId;

    private String couponCode;

    private BadgeConfig badgeConfig;

    private Long offerDuration;

    private ArrayList<String> silencedPages;

    public final boolean getExpired() {
        return this.expired;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getUsid() {
        return this.usid;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getCouponCode() {
        // Callers never get null here; a missing coupon comes back as "".
        return this.couponCode != null ? this.couponCode : "";
    }

    public final BadgeConfig getBadgeConfig() {
        return this.badgeConfig;
    }

    // How long (ms) the offer lasts once shown.
    public final long offerDuration() throws JSONException {
        // Zero and negative values are rejected just like a missing one: null or 0 throws, while
        // 30000 returns 30000.
        if (this.offerDuration == null || this.offerDuration <= 0) {
            throw new JSONException("No offer duration in the campaign variables");
        }
        return this.offerDuration;
    }

    // Page types on which the campaign stays hidden.
    public final Set<PageType> silencedPageTypes() {
        // A LinkedHashSet keeps the order in which types are first seen. Two page strings that
        // parse to the same type count once, and a null list gives an empty set.
        Set<PageType> types = new LinkedHashSet<>();
        if (this.silencedPages != null) {
            for (String page : this.silencedPages) {
                types.add(PageType.Companion.parse(page));
            }
        }
        return types;
    }
}
