/*
 * Presenter contract: load data with or without an argument, and dettach.
 */
package com.sellavio.sceneGuide.mvp.presenter;

public interface BasePresenter {

    void requestData();

    void requestData(Object data);

    void dettach();
}
