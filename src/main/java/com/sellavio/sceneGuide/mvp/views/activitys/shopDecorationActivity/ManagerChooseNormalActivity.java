/*
 * Paged list screen whose view model loads items from the network, driven by pull-to-refresh and
 * load-more. View-model events drive the rest: showDialog asks for a new page name and passes it
 * to createNewPage, and saveLink hands the chosen item back to the caller as a result and finishes
 * the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityManagerchooseBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManageChooseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ManagerChooseNormalActivity extends BaseDatadingActivity<ActivityManagerchooseBinding, ManageChooseViewModel> {


    private String navigationBarButtonId;
    private String pageWidgetLinkBasicInfoId;

    @Override
    public void initParam() {

        // Both ids stay null when the activity is started without extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navigationBarButtonId = bundle.getString("navigationBarButtonId");
            pageWidgetLinkBasicInfoId = bundle.getString("pageWidgetLinkBasicInfoId");
        }
    }

    @Override
    public void initData() {
        // The page counter is reset before the first request so load-more continues from page 2.
        viewModel.page = 1;
        viewModel.requestNetWork(1);
    }

    @Override
    public void initViewObservable() {
        // Lets load-more fire even when the first page does not fill the screen.
        binding.refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment stores the new number before the request, so from page 1 it
                // requests page 2 and page stays 2.
                viewModel.requestNetWork(++viewModel.page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at page 1 and discards the load-more position.
                viewModel.page = 1;
                viewModel.requestNetWork(1);
            }
        });

        viewModel.showDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Cannot be dismissed by back or outside taps; the entered text reaches
                // createNewPage through the input callback.
                MaterialDialog materialDialog = new MaterialDialog.Builder(ManagerChooseNormalActivity.this)
                        .title("新页面名称")
                        .titleGravity(GravityEnum.CENTER)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .input("请输入新页面名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence sequence) {
                                viewModel.createNewPage(sequence.toString());
                            }
                        }).show();
            }
        });

        viewModel.saveLink.observe(this, new Observer<ManagerItemEntity>() {
            @Override
            public void onChanged(ManagerItemEntity managerItemEntity) {
                // Reuses the launching intent, attaches the item under "eventValues" and returns
                // it with result code 25, which the caller has to match.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("eventValues", managerItemEntity);
                intent.putExtras(bundle);
                setResult(25,intent);
                viewModel.finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_managerchoose;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
