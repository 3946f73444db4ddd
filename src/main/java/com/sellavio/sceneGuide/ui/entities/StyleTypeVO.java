/*
 * Holds an id and name plus a mutable selected flag in a Serializable bean. The flag is primitive,
 * so it reads false until setSelected(true) is called.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class StyleTypeVO implements Serializable {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
