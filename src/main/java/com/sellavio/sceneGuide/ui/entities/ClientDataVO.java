/*
 * One selectable option with an English name, a Chinese name and a selected flag that starts
 * false.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class ClientDataVO implements Serializable {
    private String enName;
    private String zhName;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
