/*
 * Declares loading with or without an argument, plus loginOut.
 */
package com.sellavio.sceneGuide.mvp.model;

public interface BaseModel {
    void loadData();

    void loadData(Object object);

    void loginOut();
}
