/*
 * Pairs a text value with selected and ascending flags, both false by default.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class StringVO implements Serializable {
    /**
     * The accessors drop the "is" prefix, so bean introspection sees "selected" and "ascending"
     * properties.
     */
    private boolean isSelected;
    private boolean isAscending;


    private String string;

    public boolean isAscending() {
        return isAscending;
    }

    public void setAscending(boolean ascending) {
        isAscending = ascending;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
