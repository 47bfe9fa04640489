/*
 * Holds no fields or state, and its constructor does nothing.
 */
package com.ixvovo.app.model.backend;

public class EmptyJson {
    public EmptyJson(){

    }
}
