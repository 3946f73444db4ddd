/*
 * Holds image name and suffix, an x/y pair and the natural sizes of a shadow image and a product
 * image, plus a lazily created android.graphics.Matrix. The matrix field is transient, so
 * serialization skips it. After a copy is read back, the next getMatrix call creates a fresh
 * identity matrix, losing any transform set before.
 */
package com.sellavio.sceneGuide.ui.entities;

import android.graphics.Matrix;
import java.io.Serializable;

public class ThumbShadowVO implements Serializable {
    private String imageName;
    private String imageSuffix;
    private Axis axis1;
    private ImageSize shadowImage;
    private ImageSize productImage;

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

    public Axis getAxis1() {
        return axis1;
    }

    public void setAxis1(Axis axis1) {
        this.axis1 = axis1;
    }

    public ImageSize getShadowImage() {
        return shadowImage;
    }

    public void setShadowImage(ImageSize shadowImage) {
        this.shadowImage = shadowImage;
    }

    public ImageSize getProductImage() {
        return productImage;
    }

    public void setProductImage(ImageSize productImage) {
        this.productImage = productImage;
    }

    public static class Axis implements Serializable {
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

    }

    /**
     * Natural sizes are primitive ints that read 0 until set, so dividing by them before they are
     * filled throws ArithmeticException in integer division or yields Infinity or NaN in float
     * division.
     */
    public static class ImageSize implements Serializable {
        private int naturalWidth;
        private int naturalHeight;

        public int getNaturalWidth() {
            return naturalWidth;
        }

        public void setNaturalWidth(int naturalWidth) {
            this.naturalWidth = naturalWidth;
        }

        public int getNaturalHeight() {
            return naturalHeight;
        }

        public void setNaturalHeight(int naturalHeight) {
            this.naturalHeight = naturalHeight;
        }

    }

    /**
     * Transient, so it is left out of serialization and any transform applied to it does not
     * travel with a serialized copy.
     */
    private transient Matrix matrix;

    /**
     * Creates the matrix on first call and returns that same instance afterwards, so changes one
     * caller makes to it persist and are seen by later callers.
     */
    public Matrix getMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }
        return matrix;
    }

}
