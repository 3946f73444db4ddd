/*
 * Holds the image address of one carousel page, fixed when the object is built.
 */
package com.sellavio.sceneGuide.mvvm.entity;

/**
 * 轮播图的一页：图片地址
 */
public class Banner {
    private String imageUrl;

    public Banner(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
