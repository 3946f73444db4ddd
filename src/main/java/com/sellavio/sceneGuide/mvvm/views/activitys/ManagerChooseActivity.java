/*
 * Lets the user pick a page from a paged, refreshable list and saves it as the link target of a
 * navigation bar button. The button id and link info id come from the launch extras and are stored
 * for use when a page is chosen. Paging works as in the page list screen: refresh resets the view
 * model's counter to 1 and load-more pre-increments it. The view model can also ask for a name
 * dialog to create a new page. When it emits a chosen entity, a save-link request is built and
 * sent; on success a refresh event is posted on the bus and the screen finishes.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityManagerchooseBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManageChooseViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerChooseActivity extends BaseDatadingActivity<ActivityManagerchooseBinding, ManageChooseViewModel> {

    /**
     * Both ids stay null when there are no extras, and are then put into the save request as null
     * values.
     */
    private String navigationBarButtonId;
    private String pageWidgetLinkBasicInfoId;

    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navigationBarButtonId = bundle.getString("navigationBarButtonId");
            pageWidgetLinkBasicInfoId = bundle.getString("pageWidgetLinkBasicInfoId");
        }
    }

    @Override
    public void initData() {
        // Resets the counter so the first load is page 1, as on refresh.
        viewModel.page = 1;
        viewModel.requestNetWork(viewModel.page);
    }

    @Override
    public void initViewObservable() {
        binding.refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, when page is 3, it becomes 4 and page 4 is requested.
                viewModel.requestNetWork(++viewModel.page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.page = 1;
                viewModel.requestNetWork(viewModel.page);
            }
        });
        viewModel.showDialog.observe(ManagerChooseActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Shown for each emission and not cancelable, so the user must confirm or press
                // cancel.
                new MaterialDialog.Builder(ManagerChooseActivity.this)
                        .title("新页面名称")
                        .titleGravity(GravityEnum.CENTER)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .input("请输入新页面名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The typed name goes to the view model unchanged.
                                viewModel.createNewPage(input.toString());
                            }
                        }).show();
            }
        });
        // Runs once per chosen entity, and each emission sends its own save request.
        viewModel.saveLink.observe(ManagerChooseActivity.this, new Observer<ManagerItemEntity>() {
            @Override
            public void onChanged(ManagerItemEntity managerItemEntity) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                map.put("navigationBarButtonId", navigationBarButtonId);
                map.put("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);
                // The page link is nested as a JSON object whose eventValues holds a
                // single-element list with the chosen page's id.
                JSONObject jsonObject = new JSONObject();
                List list = new ArrayList();
                list.add(managerItemEntity.getId());
                jsonObject.put("eventValues", list);
                // The nested object goes into the map as a fastjson JSONObject, alongside the
                // store id and the two ids from the extras.
                map.put("pageWidgetLinkCustomInfo", jsonObject);
                RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
                retrofitUtil.saveLinkList(map, new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the base subscriber handles the error and the screen stays
                        // open, so the user can choose again.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        // The string event asks bus subscribers to reload the store navigation
                        // before this screen closes.
                        RxBusUtil.getDefault().post("refreshStoreNavigation");
                        viewModel.finish();
                    }
                });
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        //初始化
        return R.layout.activity_managerchoose;
    }

    @Override
    public int initVariableId() {
        //xml中，模型class的id
        return 1;
    }

}
