/*
 * Request payload pairing a type string with one ProductDataBean and two ID strings. It is only
 * stored and read back, with no parsing of the ID strings.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class SaveProductVO implements Serializable {
    /**
     * Several IDs are held in a single String. Splitting or validating them is left to the code
     * that builds or reads this object.
     */
    private String packageCartIDs;
    private String type;
    private ProductDataBean productData;
    private String productCartIDs;

    public String getPackageCartIDs() {
        return packageCartIDs;
    }

    public void setPackageCartIDs(String packageCartIDs) {
        this.packageCartIDs = packageCartIDs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ProductDataBean getProductData() {
        return productData;
    }

    public void setProductData(ProductDataBean productData) {
        this.productData = productData;
    }

    public String getProductCartIDs() {
        return productCartIDs;
    }

    public void setProductCartIDs(String productCartIDs) {
        this.productCartIDs = productCartIDs;
    }

    /**
     * Static nested, so it is serializable without an enclosing SaveProductVO.
     */
    public static class ProductDataBean implements Serializable {
        private Long productID;
        /**
         * count is text, not a number. Arithmetic needs parsing, which throws
         * NumberFormatException on non-digit input.
         */
        private String count;

        public Long getProductID() {
            return productID;
        }

        public void setProductID(Long productID) {
            this.productID = productID;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
