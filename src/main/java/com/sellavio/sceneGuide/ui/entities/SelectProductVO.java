/*
 * Carries a pair of product identifiers as strings, with no relation between them enforced.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class SelectProductVO implements Serializable {
    private String storeProductId;
    private String mjProductId;

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getMjProductId() {
        return mjProductId;
    }

    public void setMjProductId(String mjProductId) {
        this.mjProductId = mjProductId;
    }
}
