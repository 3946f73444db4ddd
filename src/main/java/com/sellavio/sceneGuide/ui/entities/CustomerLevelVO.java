/*
 * Pairs a name and an int type with a selected flag, all through plain getters and setters.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class CustomerLevelVO implements Serializable {
    private String name;
    private int type;
    /**
     * False on every new instance until setSelected(true) is called.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
