/*
 * Screen for viewing and editing a store's two-level scheme categories. It loads the category tree
 * from the server and shows it in an expandable list with every group kept open. Users can add
 * top-level categories, add sub-categories and rename categories through dialog fragments that
 * call back into this activity. Each successful create or rename reloads the whole tree and posts
 * a RefreshClassifyVO on the RxBus so other subscribers can refresh. The sub-category and rename
 * callbacks read parentId from the adapter built by the load, so they depend on a load that
 * returned at least one category having completed first.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AddClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangeClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CreateClassifyDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.SchemeClassifyManageAdapter;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyManageVO;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.RefreshClassifyVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class SchemeClassifyManageActivity extends BaseActivity implements AddClassifyNameDialogFragment.MyDialogFragment_Listener, CreateClassifyDialogFragment.MyDialogFragment_Listener, ChangeClassifyNameDialogFragment.MyDialogFragment_Listener {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Header title view; it is not bound by Butter Knife but looked up inside topLayout in
     * initView, so topLayout must already be bound at that point.
     */
    private TextView title;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.createClassify)
    LinearLayout createClassify;
    @BindView(R.id.finishButton)
    TextView finishButton;//完成按钮
    /**
     * Holds the most recently shown add dialog; a new instance replaces it on every permitted tap.
     */
    private AddClassifyNameDialogFragment addClassifyNameDialogFragment;
    /**
     * Rebuilt on every non-empty load; its parentId supplies the id sent by the sub-category and
     * rename callbacks.
     */
    private SchemeClassifyManageAdapter schemeClassifyManageAdapter;


    @Override
    public int initLayout() {
        return R.layout.activity_product_classify_manage;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("分类管理");
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewEvent() {
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap opens one dialog, not two.
        RxView.clicks(createClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The experience account, matched by phone number, may not create categories and
                // only gets a toast. A missing user or an empty phone number falls through to the
                // dialog.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                } else {
                    addClassifyNameDialogFragment = new AddClassifyNameDialogFragment();
                    // The dialog receives its title through the "title" argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "添加分类名称");
                    addClassifyNameDialogFragment.setArguments(bundle);
                    addClassifyNameDialogFragment.show(getFragmentManager(), "addClassifyNameDialogFragment");
                }
            }
        });
        RxView.clicks(finishButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                finishActivity();

            }
        });
    }

    @Override
    public void initData() {
        // Start-up load of the category tree; the create and rename callbacks reload it later.
        createClassifyList();

    }

    //创建添加分类列表数据
    public void createClassifyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<ClassifyVO>> listBaseResponse) {
                // A null or empty list leaves the previous adapter and its rows in place.
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = listBaseResponse.data;
                    if (CollectionUtils.isNotEmpty(classifyVOList)) {
                        List<ClassifyManageVO> classifyManageVOS = new ArrayList<>();
                        for (int i = 0; i < classifyVOList.size(); i++) {
                            // Each server category becomes one group, and its id is stored in
                            // parentId.
                            ClassifyManageVO classifyManageVO = new ClassifyManageVO();
                            classifyManageVO.setClassifyName(classifyVOList.get(i).getName());
                            classifyManageVO.setParentId(classifyVOList.get(i).getId());
                            List<ClassifyManageVO> classifySonList = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                for (int k = 0; k < classifyVOList.get(i).getSgpStoreWorksCategoryList().size(); k++) {
                                    ClassifyManageVO classifySon = new ClassifyManageVO();
                                    classifySon.setClassifyName(classifyVOList.get(i).getSgpStoreWorksCategoryList().get(k).getName());
                                    classifySon.setParentId(classifyVOList.get(i).getSgpStoreWorksCategoryList().get(k).getId());
                                    // Type 1 marks a real sub-category row.
                                    classifySon.setType(1);
                                    classifySonList.add(classifySon);
                                }
                            }
                            // Every group ends with a type 2 row labelled as the add-sub-category
                            // entry. For example, a category with three sub-categories gets four
                            // children, and one with none still gets one.
                            ClassifyManageVO classifySon = new ClassifyManageVO();
                            classifySon.setClassifyName("添加子分类");
                            classifySon.setType(2);
                            classifySonList.add(classifySon);
                            classifyManageVO.setList(classifySonList);
                            classifyManageVOS.add(classifyManageVO);
                        }
                        schemeClassifyManageAdapter = new SchemeClassifyManageAdapter(SchemeClassifyManageActivity.this, classifyManageVOS);
                        expandListView.setAdapter(schemeClassifyManageAdapter);
                        // Hides the default expand arrow, since groups are never allowed to
                        // collapse.
                        expandListView.setGroupIndicator(null);
                        // Opens every group; the server list size equals the adapter's group count
                        // because exactly one group was added per entry.
                        for (int i = 0; i < classifyVOList.size(); i++) {
                            expandListView.expandGroup(i);
                        }
                        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // Consuming the group click stops the list from collapsing or
                                // expanding the group.
                                return true;//true:不可以收回伸缩
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    public void getDataFrom_DialogFragment(String info) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", info);
        map.put("level", "1");
        RetrofitUtil.getInstance().createSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                ToastUtil.showToast(getApplicationContext(), "创建分类成功", 1000);
                // Reloads the tree, then posts a refresh event with delete set to "0" for RxBus
                // subscribers.
                createClassifyList();
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }

    @Override
    public void getDataFrom_DialogFragment2(String info) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", info);
        map.put("parentId", schemeClassifyManageAdapter.parentId);
        map.put("level", "2");
        RetrofitUtil.getInstance().createSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                ToastUtil.showToast(getApplicationContext(), "创建子分类成功", 1000);
                createClassifyList();
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    //修改分类名称事件监听回调
    @Override
    public void changeClassifyName(String info) {
        LogUtil.Log("测试回调");
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", info);
        map.put("id", schemeClassifyManageAdapter.parentId);
        RetrofitUtil.getInstance().updateSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // On success the tree is reloaded and the same refresh event is posted as after a
                // create.
                ToastUtil.showToast(getApplicationContext(), "修改分类名称成功", 1000);
                createClassifyList();
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }


}
