/*
 * Holds image naming, placement numbers and a nested location object for one tag in a Serializable
 * bean. It only stores values and applies no transform itself, so whichever code draws the tag
 * must interpret them.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class TagVO implements Serializable {
    private String imageName;
    private String imageSuffix;
    private String layer;
    /**
     * Primitive int with no range check, so any value set is kept and an unset one reads as 0.
     */
    private int imageOrientation;
    /**
     * Primitive floats default to 0, so an unset scale is 0 rather than 1, and code that
     * multiplies by it gets a zero size unless the value was set.
     */
    private float scale;
    private float rotation;
    private String tagDic;
    private DesignerCollocationVO.ProductListBean.LocationBean location;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public int getImageOrientation() {
        return imageOrientation;
    }

    public void setImageOrientation(int imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getTagDic() {
        return tagDic;
    }

    public void setTagDic(String tagDic) {
        this.tagDic = tagDic;
    }

    public DesignerCollocationVO.ProductListBean.LocationBean getLocation() {
        return location;
    }

    public void setLocation(DesignerCollocationVO.ProductListBean.LocationBean location) {
        this.location = location;
    }

}
