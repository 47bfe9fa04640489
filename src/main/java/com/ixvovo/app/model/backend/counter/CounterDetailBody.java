/*
 * Request body holding one counter id, which the constructor sets.
 */
package com.ixvovo.app.model.backend.counter;

public class CounterDetailBody {
    private String id = "";

    public CounterDetailBody(String id) {
        this.id = id;
    }
}
