/*
 * Describes one image by name, numeric ID and suffix, with no validation of any field.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class ThumbVO implements Serializable {
    private String imageName;
    /**
     * Long wrapper, so the ID may be null. Unboxing it throws NullPointerException.
     */
    private Long imageID;
    private String imageSuffix;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Long getImageID() {
        return imageID;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }
}
