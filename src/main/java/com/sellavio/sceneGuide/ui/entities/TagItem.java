/*
 * Pairs a tag string with a primitive selected flag that reads false until set, in a Serializable
 * bean without logic.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class TagItem implements Serializable {
    private String tag;
    private boolean selected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
