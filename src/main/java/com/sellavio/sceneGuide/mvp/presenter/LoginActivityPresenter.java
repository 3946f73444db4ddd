/*
 * Presenter between a GankContract view and a LoginActivityModel. Each request shows the view's
 * progress and hands the call to the model. The model reports back through success, failure or
 * failureByType, and each of these hides the progress. dettach drops the view and calls the
 * model's loginOut; after that, callbacks skip the view because of the null checks.
 */
package com.sellavio.sceneGuide.mvp.presenter;

import android.content.Intent;

import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.model.LoginActivityModel;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.NewAccountRegisterActivity;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;

public class LoginActivityPresenter implements GankContract.Presenter, LoginActivityModel.DataLoadListener {

    private GankContract.View view;
    private LoginActivityModel loginActivityModel;

    public LoginActivityPresenter(GankContract.View view) {
        this.view = view;
        loginActivityModel = new LoginActivityModel();
        loginActivityModel.setListener(this);
    }

    @Override
    public void requestData(Object data) {
        // The view is null after dettach, so every view call in this class is guarded.
        if (view != null) {
            view.showProgress();
        }
        loginActivityModel.loadData(data);
    }

    @Override
    public void requestData() {
        if (view != null) {
            view.showProgress();
        }
        loginActivityModel.loadData();
    }


    @Override
    public void success(Object data) {
        if (view != null) {
            view.hideProgress();
            view.returnData(data);
        }
    }

    @Override
    public void failure() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void failureByType() {
        if (view != null) {
            view.hideProgress();
        }
        // failureByType also opens NewAccountRegisterActivity from whatever activity
        // TestActivityManager reports as current, and opens nothing if none is reported.
        if (TestActivityManager.getInstance().getCurrentActivity() != null) {
            Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), NewAccountRegisterActivity.class);
            TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        }

    }

    @Override
    public void dettach() {
        view = null;
        loginActivityModel.loginOut();
    }
}
