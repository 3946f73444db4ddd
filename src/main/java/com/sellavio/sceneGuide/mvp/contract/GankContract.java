/*
 * Pairs a screen that shows and hides progress and receives results as a plain Object with a
 * presenter that fetches, with or without an argument, and can be detached.
 */
package com.sellavio.sceneGuide.mvp.contract;

/**
 * View/Presenter contract shared by the MVP screens.
 */
public interface GankContract {

    interface View {
        void showProgress();

        void hideProgress();

        void returnData(Object object);
    }

    interface Presenter {
        void requestData();

        void requestData(Object object);

        void dettach();
    }
}
