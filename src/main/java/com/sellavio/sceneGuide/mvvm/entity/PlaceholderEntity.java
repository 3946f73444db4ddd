/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.sellavio.sceneGuide.mvvm.entity;

public class PlaceholderEntity {
}
