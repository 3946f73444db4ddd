/*
 * Shows the activity_choose_role layout and nothing more; all the view, event, data, injection and
 * progress hooks are left empty.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;

public class ChooseRoleActivity extends BaseActivity {


    @Override
    public int initLayout() {
        // The base class inflates this layout id.
        return R.layout.activity_choose_role;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initViewEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

}
