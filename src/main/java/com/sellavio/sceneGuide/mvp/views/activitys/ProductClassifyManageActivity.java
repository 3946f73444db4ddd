/*
 * Manages the store's two-level product categories in an expandable list. createClassifyList
 * fetches the categories for Constant.storeID and rebuilds the adapter. The three dialog callbacks
 * create a top-level category, create a child category or rename one, and each success reloads the
 * list and posts a RefreshClassifyVO with delete "0" on RxBusUtil. The child-create and rename
 * callbacks take their target id from productClassifyManageAdapter.parentId, so the adapter must
 * exist before those dialogs report back.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AddClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangeClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CreateClassifyDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ProductClassifyManageAdapter;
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

/**
 * Serves as the listener for all three dialog fragments, and receives the entered name through the
 * overriding callbacks below.
 */
public class ProductClassifyManageActivity extends BaseActivity implements AddClassifyNameDialogFragment.MyDialogFragment_Listener, CreateClassifyDialogFragment.MyDialogFragment_Listener, ChangeClassifyNameDialogFragment.MyDialogFragment_Listener {


    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.createClassify)
    LinearLayout createClassify;
    @BindView(R.id.finishButton)
    TextView finishButton;

    /**
     * Rebuilt on each successful load. Its parentId field supplies the id that the child-create
     * and rename requests send.
     */
    private ProductClassifyManageAdapter productClassifyManageAdapter;
    private TextView title;
    private AddClassifyNameDialogFragment addClassifyNameDialogFragment;

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("分类管理");
        title.setVisibility(View.VISIBLE);

    }

    @Override
    public void initViewEvent() {

        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap opens one dialog.
        RxView.clicks(createClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                // An account whose phone number equals Constant.FASTEXPERIENCE_TELEPHONE gets a
                // toast and no dialog. A null user or an empty phone number skips this check, and
                // the dialog opens.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                    return;
                }
                addClassifyNameDialogFragment = new AddClassifyNameDialogFragment();
                Bundle bundle = new Bundle();
                // The heading text reaches the dialog as the "title" argument.
                bundle.putString("title", "添加分类名称");
                addClassifyNameDialogFragment.setArguments(bundle);
                addClassifyNameDialogFragment.show(getFragmentManager(), "addClassifyNameDialogFragment");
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

        //获取商品分类
        createClassifyList();

    }

    public void createClassifyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getProductClassifyManager(map, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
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
                // A null or empty result returns without touching the list, so the previous
                // adapter and rows stay on screen.
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = listBaseResponse.data;
                    if (CollectionUtils.isNotEmpty(classifyVOList)) {

                        List<ClassifyManageVO> classifyManageVOList = new ArrayList<>();

                        for (int i = 0; i < classifyVOList.size(); i++) {

                            ClassifyManageVO classifyManageVO = new ClassifyManageVO();
                            classifyManageVO.setClassifyName(classifyVOList.get(i).getName());
                            // The server id is stored as parentId on both groups and children; for
                            // a group it is the group's own id.
                            classifyManageVO.setParentId(classifyVOList.get(i).getId());
                            List<ClassifyManageVO> classifyChildList = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpProductCategoryViewList())) {
                                for (int j = 0; j < classifyVOList.get(i).getSgpProductCategoryViewList().size(); j++) {
                                    ClassifyManageVO classifyManageChildVO = new ClassifyManageVO();

                                    classifyManageChildVO.setClassifyName(classifyVOList.get(i).getSgpProductCategoryViewList().get(j).getName());
                                    classifyManageChildVO.setParentId(classifyVOList.get(i).getSgpProductCategoryViewList().get(j).getId());
                                    // Type 1 marks a real child category, and type 2 below marks
                                    // the fixed-label entry appended to every group. A group with
                                    // two server children therefore gets three child rows (types
                                    // 1, 1 and 2), and a group with none still gets the single
                                    // type-2 row.
                                    classifyManageChildVO.setType(1);
                                    classifyChildList.add(classifyManageChildVO);
                                }
                            }

                            ClassifyManageVO classifyManageChildVO = new ClassifyManageVO();
                            classifyManageChildVO.setClassifyName("添加子分类");
                            classifyManageChildVO.setType(2);
                            classifyChildList.add(classifyManageChildVO);

                            classifyManageVO.setList(classifyChildList);

                            classifyManageVOList.add(classifyManageVO);
                        }
                        // A new adapter replaces the old one on each reload, so any state held by
                        // the previous instance is dropped.
                        productClassifyManageAdapter = new ProductClassifyManageAdapter(ProductClassifyManageActivity.this, classifyManageVOList);
                        expandListView.setAdapter(productClassifyManageAdapter);

                        // Removes the default expand/collapse indicator from group rows.
                        expandListView.setGroupIndicator(null);

                        // One group was added per server category, so classifyVOList.size() equals
                        // the group count and every group starts expanded.
                        for (int group = 0; group < classifyVOList.size(); group++) {
                            expandListView.expandGroup(group);
                        }


                        //拦截分组点击，分组保持展开
                        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int groupPosition, long id) {
                                return true; //return true:代表自己消耗此次事件，false的话系统会帮忙处理一次事件。
                            }
                        });
                    }
                }
            }
        });
    }

    //添加分类回调函数（添加一级分类）
    @Override
    public void getDataFrom_DialogFragment(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", name);
        // Level "1" creates a top-level category, so no parentId is sent.
        map.put("level", "1");
        RetrofitUtil.getInstance().createProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                ToastUtil.showToast(getApplicationContext(), "创建分类成功", 1000);
                //重新请求商品分类
                createClassifyList();
                // Each successful create or rename posts the same RefreshClassifyVO with delete
                // "0", right after starting the reload.
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }

    //添加分类回调函数（添加二级分类）
    @Override
    public void getDataFrom_DialogFragment2(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", name);
        // Requires productClassifyManageAdapter to exist, which takes a successful
        // createClassifyList. The value of its parentId at call time becomes the new child's
        // parent.
        map.put("parentId", productClassifyManageAdapter.parentId);
        map.put("level", "2");
        RetrofitUtil.getInstance().createProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                ToastUtil.showToast(getApplicationContext(), "创建子分类成功", 1000);
                //重新请求商品分类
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
        // Fills the @BindView fields of this activity, after super.onCreate has run.
        ButterKnife.bind(this);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_product_classify_manage;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    //修改分类回调方法
    @Override
    public void changeClassifyName(String name) {
        LogUtil.Log("测试回调");
        Map<String,Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("name", name);
        // The id sent is productClassifyManageAdapter.parentId, the same field that child creation
        // uses as the parent.
        map.put("id", productClassifyManageAdapter.parentId);
        RetrofitUtil.getInstance().updateProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
                //重新请求商品分类
                createClassifyList();
                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                refreshClassifyVO.setDelete("0");
                RxBusUtil.getDefault().post(refreshClassifyVO);
            }
        });
    }
}
