/*
 * Holds a named group of image items plus a count; the accessors read and write the fields
 * directly, without copying or checks.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class PhotoUpImageBucket implements Serializable {
    /**
     * Not derived from imageList: setting a three-item list leaves count at 0 until setCount is
     * called.
     */
    private int count;
    private String bucketName;
    private List<PhotoUpImageItem> imageList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<PhotoUpImageItem> imageList) {
        this.imageList = imageList;
    }

}
