/*
 * Carries a single string field named delete, null until set, with plain accessors.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class RefreshClassifyVO implements Serializable {
    private String delete;

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

}
