/*
 * Holds a fixed value and display name; SelectionFragment.addItems shows the name in a row and
 * compares the value with the current selection.
 */
package com.mingle.twine.models;

/** An option of a picker: the value that is returned and the name shown in its row. */
public class AvailableItem {

    private final String value;
    private final String name;

    public AvailableItem(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
