/*
 * Stores text styling values as strings and two lists of floats, with getters and setters that
 * keep exactly what they are given.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class FontStyleVO implements Serializable {
    /**
     * Colours and alignment are plain strings; no format is checked here.
     */
    private String fontColor;
    private String backgroundColor;
    private String textAlign;
    /**
     * Lists of Float rather than primitive arrays, so elements may be null and their count is not
     * fixed by this class; the getters return the stored list itself.
     */
    private List<Float> startPoint;
    private List<Float> endPoint;
    /**
     * Width and height are held as strings, not numbers.
     */
    private String imageWidth;
    private String imageHeight;

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public List<Float> getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(List<Float> startPoint) {
        this.startPoint = startPoint;
    }

    public List<Float> getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(List<Float> endPoint) {
        this.endPoint = endPoint;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

}
