/*
 * Presenter that owns a CreaterStopModule and registers itself as that module's listener when
 * constructed, so any data the module reports through success goes straight to the view's
 * returnData.
 */
package com.sellavio.sceneGuide.mvp.presenter;

import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.model.CreaterStopModule;

public class CreaterStopPresenter implements GankContract.Presenter,CreaterStopModule.DataLoadListener{
   private GankContract.View  view;
   public CreaterStopModule createrStopModule;
    public CreaterStopPresenter(GankContract.View view){
        this.view = view;
        this.createrStopModule = new CreaterStopModule();
        createrStopModule.setListener(this);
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

    @Override
    public void success(Object data) {
        // There is no null check here: view is set once in the constructor and never cleared in
        // this class.
        view.returnData(data);
    }

    @Override
    public void failure(Throwable e) {

    }
}
