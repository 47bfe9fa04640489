/*
 * Holds a label and value pair for a drawer option; both getters return an empty string in place
 * of null.
 */
package com.ixvovo.app.drawer;

public class DrawerChoice {
    private String label;
    private String value;

    public DrawerChoice(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
