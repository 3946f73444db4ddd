/*
 * Presenter that only stores the GankContract view passed to its constructor; it creates no model
 * and registers no listener.
 */
package com.sellavio.sceneGuide.mvp.presenter;

import com.sellavio.sceneGuide.mvp.contract.GankContract;

public class HomeFragmentPresenter implements GankContract.Presenter {

    private GankContract.View view;


    public HomeFragmentPresenter(GankContract.View view) {
        this.view = view;

    }

    @Override
    public void requestData() {

    }

    @Override
    public void requestData(Object data) {

    }



    @Override
    public void dettach() {

    }
    public void scan(){

    }
}
