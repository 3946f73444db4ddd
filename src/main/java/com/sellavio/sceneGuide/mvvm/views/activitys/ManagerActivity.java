/*
 * Shows a paged, pull-to-refresh list of pages held by ManageViewModel. The current page number
 * lives in the view model: refresh resets it to 1 and load-more increments it before each request.
 * Two view model events are observed. One opens a name prompt that creates a new page, and the
 * other opens the page detail screen.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityManagerBinding;
import com.sellavio.sceneGuide.mvp.views.activitys.ManagerDetailActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ManagerActivity extends BaseDatadingActivity<ActivityManagerBinding, ManageViewModel> {
    @Override
    public void initData() {
        // Starts from page 1 so the first request matches what a pull-to-refresh would load.
        viewModel.page = 1;
        viewModel.requestNetWork(viewModel.page);
    }

    @Override
    public void initViewObservable() {
        // Lets load-more trigger even when the first page does not fill the screen.
        binding.refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment stores and requests the next page in one step; for example, page 1
                // becomes 2 and page 2 is requested.
                viewModel.requestNetWork(++viewModel.page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.page = 1;
                viewModel.requestNetWork(viewModel.page);
            }
        });
        viewModel.showDialog.observe(ManagerActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A dialog is shown for every emission, whatever the Boolean value. Because it is
                // not cancelable, only its two buttons close it.
                new MaterialDialog.Builder(ManagerActivity.this)
                        .title("新页面名称")
                        .titleGravity(GravityEnum.CENTER)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .input("请输入新页面名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Runs on the positive button; the entered text is handed to the
                                // view model unchanged.
                                viewModel.createNewPage(input.toString());
                            }
                        }).show();
            }
        });
        viewModel.changeName.observe(ManagerActivity.this, new Observer<ManagerItemEntity>() {
            @Override
            public void onChanged(ManagerItemEntity managerItemEntity) {
                // Only the target class is passed, so the emitted entity does not reach the detail
                // screen through this call.
                viewModel.startActivity(ManagerDetailActivity.class);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        //初始化
        return R.layout.activity_manager;
    }

    @Override
    public int initVariableId() {
        //xml中，模型class的id
        return 1;
    }

}
