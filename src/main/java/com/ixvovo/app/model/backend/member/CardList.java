/*
 * Member card list with a current-time string; a null list reads as a new empty list and a null
 * time reads as "".
 */
package com.ixvovo.app.model.backend.member;

import java.util.ArrayList;
import java.util.List;

public class CardList {

    private List<CardInfo> cards;
    private String current_time;

    /**
     * When the field is null, each call returns a new list, so adding cards to it stores nothing.
     */
    public List<CardInfo> getCards() {
        return cards == null ? new ArrayList<>() : cards;
    }

    public String getCurrent_time() {
        return current_time == null ? "" : current_time;
    }
}
