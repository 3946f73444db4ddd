/*
 * Describes one image by id and path, with a selected flag that starts false and changes only
 * through setSelected.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class PhotoUpImageItem implements Serializable {
    private String imageId;
    private String imagePath;
    /**
     * Primitive, so an item that was never set reads as not selected rather than null.
     */
    private boolean selected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
