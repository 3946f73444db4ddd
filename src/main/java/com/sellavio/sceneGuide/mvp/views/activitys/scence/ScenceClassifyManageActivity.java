/*
 * Lets a store manage its two-level scene categories. It loads the categories for Constant.storeID
 * into an expandable list whose groups stay open, and receives names from dialog fragments through
 * the three listener interfaces it implements. Creating a sub-category and renaming both take
 * their target id from the list adapter's parentId, so they depend on a list having been loaded.
 * After each successful create or rename it shows a toast, reloads the list and posts a
 * RefreshClassifyVO on RxBus for any subscribers. The experience account cannot open the add
 * dialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AddClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangeClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CreateClassifyDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ScenceClassifyManageAdapter;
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

//分类管理
public class ScenceClassifyManageActivity extends BaseActivity implements AddClassifyNameDialogFragment.MyDialogFragment_Listener,
        CreateClassifyDialogFragment.MyDialogFragment_Listener, ChangeClassifyNameDialogFragment.MyDialogFragment_Listener {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.createClassify)
    LinearLayout createClassify;
    /**
     * Rebuilt by every successful load, and null until the server returns at least one category;
     * its parentId supplies the id used for sub-category creation and renaming.
     */
    private ScenceClassifyManageAdapter productClassifyManageAdapter;
    private AddClassifyNameDialogFragment addClassifyNameDialogFragment;
    @BindView(R.id.finishButton)
    TextView finishButton;

    @Override
    public int initLayout() {
        return R.layout.activity_product_classify_manage;
    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("分类管理");
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        createClassifyList();
    }

    @Override
    public void initViewEvent() {
        // throttleFirst lets only the first tap in each second through, so fast double taps open a
        // single dialog. A user whose phone number equals Constant.FASTEXPERIENCE_TELEPHONE gets a
        // toast instead of the dialog.
        RxView.clicks(createClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
                        && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                } else {
                    addClassifyNameDialogFragment = new AddClassifyNameDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "添加分类名称");
                    addClassifyNameDialogFragment.setArguments(bundle);
                    addClassifyNameDialogFragment.show(getFragmentManager(), "addClassifyNameDialogFragment");
                }
            }
        });
        // Throttled the same way, and it only closes the screen.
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

    //    获得场景分类数据
    public void createClassifyList() {
        // Turns each category into a group row holding its name and, in parentId, its id. The
        // group's children are its sub-categories (type 1, each with its own id in parentId),
        // followed by an "添加子分类" row of type 2 with no id. Example: A with a1 and a2, and B with
        // none, give A: a1, a2, add and B: add. A null or empty result leaves the current adapter
        // and list as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getScenceCategory(map, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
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
                LogUtil.Log("获取商品分类管理");
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = listBaseResponse.data;
                    if (CollectionUtils.isNotEmpty(classifyVOList)) {
                        List<ClassifyManageVO> list = new ArrayList<>();
                        for (int i = 0; i < classifyVOList.size(); i++) {
                            ClassifyManageVO classifyManageVO = new ClassifyManageVO();
                            classifyManageVO.setClassifyName(classifyVOList.get(i).getName());
                            classifyManageVO.setParentId(classifyVOList.get(i).getId());
                            List<ClassifyManageVO> childList = new ArrayList<>();
                            // A category with no sub-category list still gets the add row, so
                            // every group has at least one child.
                            if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                                for (int j = 0; j < classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().size(); j++) {
                                    ClassifyManageVO childVO = new ClassifyManageVO();
                                    childVO.setClassifyName(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getName());
                                    childVO.setParentId(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getId());
                                    childVO.setType(1);
                                    childList.add(childVO);
                                }
                            }
                            ClassifyManageVO addChildVO = new ClassifyManageVO();
                            addChildVO.setClassifyName("添加子分类");
                            addChildVO.setType(2);
                            childList.add(addChildVO);
                            classifyManageVO.setList(childList);
                            list.add(classifyManageVO);
                        }
                        // A fresh adapter replaces the old one on each reload, so any parentId
                        // held by the previous adapter is gone.
                        productClassifyManageAdapter = new ScenceClassifyManageAdapter(ScenceClassifyManageActivity.this, list);
                        expandListView.setAdapter(productClassifyManageAdapter);
                        expandListView.setGroupIndicator(null);
                        // Groups match classifyVOList one to one, so this opens every group.
                        for (int i = 0; i < classifyVOList.size(); i++) {
                            expandListView.expandGroup(i);
                        }
                        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            //拦截分组点击,使分组保持展开
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Creates a top-level category with level "1" and no parentId. On success it reloads the list
     * and notifies RxBus subscribers; failures only get BaseSubscriber's handling.
     */
    @Override
    public void getDataFrom_DialogFragment(String classifyName) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", classifyName);
        map.put("level", "1");
        RetrofitUtil.getInstance().createScenceClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
                createClassifyList();
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                // Create and rename both post delete as "0".
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }

    /**
     * Creates a child with level "2" under the category whose id the adapter holds in parentId.
     * The success path matches the top-level case.
     */
    @Override
    public void getDataFrom_DialogFragment2(String classifyName) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", classifyName);
        map.put("parentId", productClassifyManageAdapter.parentId);
        map.put("level", "2");
        RetrofitUtil.getInstance().createScenceClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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

    /**
     * Renames the category whose id is in the adapter's parentId, and sends no level. Because
     * child rows also keep their own id in parentId, the target can be a group or a sub-category.
     */
    @Override
    public void changeClassifyName(String name) {
        LogUtil.Log("测试回调");
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", name);
        map.put("id", productClassifyManageAdapter.parentId);
        RetrofitUtil.getInstance().updateScenceClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
                ToastUtil.showToast(getApplicationContext(), "修改分类名称成功", 1000);
                createClassifyList();
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }
}
