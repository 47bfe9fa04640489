package com.ixvovo.app.model.backend.counter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two lists of CounterCategoryInfo, one for types and one for floors. Both start as empty
 * lists, and the getters return them directly.
 */
public class CounterCategory {
    private List<CounterCategoryInfo> type = new ArrayList<>();
    private List<CounterCategoryInfo> floor = new ArrayList<>();

    public List<CounterCategoryInfo> getFloor() {
        return floor;
    }

    public List<CounterCategoryInfo> getType() {
        return type;
    }
}
