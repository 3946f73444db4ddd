/*
 * Serializable pair of an id and an image address, both null until set, so it can be sent in an
 * Intent extra or a Bundle.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import java.io.Serializable;

public class MarkerWithCornerEntitiy implements Serializable {
    private String id;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
