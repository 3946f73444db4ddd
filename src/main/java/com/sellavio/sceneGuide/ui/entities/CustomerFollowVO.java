package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class CustomerFollowVO implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
