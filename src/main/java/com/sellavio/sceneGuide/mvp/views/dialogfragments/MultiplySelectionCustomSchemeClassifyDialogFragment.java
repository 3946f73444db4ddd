/*
 * A dialog anchored to the bottom of the screen lets the user tick several categories from a
 * two-level list. It marks the categories passed in through the arguments as already chosen, and
 * on confirm it hands the whole top-level list back to the host activity. onCreateView inflates
 * the view once, then initUI binds views and adapters, initUIEvent wires the buttons, and initData
 * fetches the store's categories and marks the matches by id. Both adapters' click handlers flip
 * flags on the shared ClassifyVO objects, and printSelectedClassifyName rebuilds the summary label
 * from the first adapter's data after each change.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeClassifyManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

import rx.Observer;

/**
 * 自定义分类选择-分类为多选
 */
public class MultiplySelectionCustomSchemeClassifyDialogFragment extends DialogFragment {

    /**
     * Kept across onCreateView calls so a recreated view reuses this tree and its adapter state
     * instead of inflating and fetching again.
     */
    public View rootView;
    private Unbinder bind;
    private LinearLayout recyeleviewLayout;
    private LinearLayout setClassifyLayout;
    private TextView setClassify;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView classifyTag;
    private RecyclerView firstClassify;
    /**
     * Its data list is what confirm passes to the listener, and what printSelectedClassifyName
     * scans, so it holds the complete selection state.
     */
    private ClassifyAdapter classifyFirstAdapter;
    /**
     * Shows the children of the top-level row clicked last. printSelectedClassifyName reads
     * choices back through the parent's child list, so it relies on this adapter holding those
     * same item objects.
     */
    RecyclerView secondClassify;
    private ClassifySecondAdapter classifySecondAdapter;
    //保存选择的分类值
    private List<ClassifyVO> classifyVOList;
    private double price;
    private String id;

    /**
     * Set in onAttach from the host activity and called once per confirm.
     */
    private MyDialogFragment_Listener myDialogFragment_Listener;

    /**
     * The host activity must implement MyDialogFragment_Listener; any other host gets a
     * ClassCastException here, so the dialog cannot attach to it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implementon StyleAndSpaceListener");
        }
    }

    /**
     * Runs once the dialog window exists: the window spans the full width, wraps its content
     * height and sits at the bottom, and the rounded background is set before the attributes are
     * applied.
     */
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //设置圆角背景
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_pop);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        // A window feature must be requested before content is added, so this comes ahead of
        // returning the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            classifyVOList = (List<ClassifyVO>) getArguments().getSerializable("classifyVOList");
        }
        // initUI has to run first, because initUIEvent and initData use the views and adapters it
        // creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialogfragment_multiplyclassify, container, false);
            //初始化UI界面
            initUI();
            //点击事件
            initUIEvent();
            //初始化数据
            initData();
        } else {
            // A view can have only one parent, so a reused root is detached from its old container
            // before it is returned; otherwise adding it again would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /***
     * @Description: 初始化数据
     */
    private void initData() {
        // storeWorksId is added only when the host is SchemeStoreDetailActivity, so other hosts
        // fetch the store's categories without it.
        Map<String, Object> params = new HashMap<>();
        //以storeID作为当前分类的标识
        params.put("storeId", Constant.storeID);
        if (getActivity() != null && getActivity() instanceof SchemeStoreDetailActivity) {
            params.put("storeWorksId", ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getId());
        }
        RetrofitUtil.getInstance().getSchemeClassifyManager(params, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<ClassifyVO>> stringBaseResponse) {
                // When data is null the first adapter keeps its old rows, but the label is still
                // refreshed below.
                if (stringBaseResponse.data != null) {
                    List<ClassifyVO> voList = stringBaseResponse.data;
                    //返回的数据至本地进行筛选操作
                    if (CollectionUtils.isNotEmpty(voList)) {
                        recyeleviewLayout.setVisibility(View.VISIBLE);
                        setClassifyLayout.setVisibility(View.GONE);
                        //遍历voList与classifyVOList中选择过的数据进行比较，成功则把选择的状态表示为1
                        for (int i = 0; i < voList.size(); i++) {
                            if (CollectionUtils.isNotEmpty(classifyVOList)) {
                                for (int j = 0; j < classifyVOList.size(); j++) {
                                    if (voList.get(i).getId().equals(classifyVOList.get(j).getId())) {
                                        voList.get(i).setIsSelect("1");
                                    }

                                    if (CollectionUtils.isNotEmpty(voList.get(i).getSgpStoreWorksCategoryList())) {
                                        for (int k = 0; k < voList.get(i).getSgpStoreWorksCategoryList().size(); k++) {
                                            if (voList.get(i).getSgpStoreWorksCategoryList().get(k).getId().equals(classifyVOList.get(j).getId())) {
                                                voList.get(i).getSgpStoreWorksCategoryList().get(k).setIsSelect("1");

                                            }
                                        }
                                    }

                                }
                            }
                            //将所有isSelect为1的都标记为已选择
                            if (org.apache.commons.lang.StringUtils.isNotEmpty(voList.get(i).getIsSelect()) && voList.get(i).getIsSelect().equals("1")) {
                                voList.get(i).setChoosed(true);
                                LogUtil.Log("测试选中分类----" + voList.get(i).getName());
                            }

                            if (CollectionUtils.isNotEmpty(voList.get(i).getSgpStoreWorksCategoryList())) {
                                for (int j = 0; j < voList.get(i).getSgpStoreWorksCategoryList().size(); j++) {
                                    if (org.apache.commons.lang.StringUtils.isNotEmpty(voList.get(i).getSgpStoreWorksCategoryList().get(j).getIsSelect()) && voList.get(i).getSgpStoreWorksCategoryList().get(j).getIsSelect().equals("1")) {
                                        voList.get(i).getSgpStoreWorksCategoryList().get(j).setSelected(true);
                                        voList.get(i).getSgpStoreWorksCategoryList().get(j).setChoosed(true);
                                        LogUtil.Log("测试选中分类=========" + voList.get(i).getSgpStoreWorksCategoryList().get(j).getName());


                                    }
                                }
                            }

                        }


                    } else {
                        // An empty list hides the lists and shows the underlined link to the
                        // category management screen.
                        recyeleviewLayout.setVisibility(View.GONE);
                        setClassifyLayout.setVisibility(View.VISIBLE);
                    }

                    // Marking happens before replaceData, so the first render already shows the
                    // ticks.
                    classifyFirstAdapter.replaceData(voList);
                }
                //输出此次选择的分类
                printSelectedClassifyName();

            }
        });

    }

    /****
     *  初始化UI界面
     */
    private void initUI() {
        recyeleviewLayout = rootView.findViewById(R.id.recyeleviewLayout);
        setClassifyLayout = rootView.findViewById(R.id.setClassifyLayout);
        setClassify = rootView.findViewById(R.id.setClassify);
        //文字设置成有下划线的点击事件
        setClassify.getPaint().setFlags(setClassify.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        confirmButton = rootView.findViewById(R.id.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        classifyTag = rootView.findViewById(R.id.classifyTag);

        firstClassify = rootView.findViewById(R.id.firstClassify);
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        firstClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.mainDivideColor)));
        firstClassify.setAdapter(classifyFirstAdapter);
        classifyFirstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //如果第一层的数据不为空
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    //第一层的都变为未选中
                    for (ClassifyVO vo : classifyFirstAdapter.getData()) {
                        vo.setSelected(false);

                    }
                    //选中的值为选中
                    classifyFirstAdapter.getData().get(position).setSelected(true);

                    //判断有没有这一层的数据分类,有则显示右边，没有则把右边隐藏掉
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpStoreWorksCategoryList())) {
                        // secondClassify is assigned further down in initUI; this is safe only
                        // because the handler runs on a click, after initUI has returned.
                        secondClassify.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the right column's space, so the left
                        // list does not change width.
                        secondClassify.setVisibility(View.INVISIBLE);
                        if (classifyFirstAdapter.getData().get(position).isChoosed()) {
                            //如果点击的时候选中了的
                            classifyFirstAdapter.getData().get(position).setChoosed(false);
                        } else {
                            //如果未选中的话
                            classifyFirstAdapter.getData().get(position).setChoosed(true);


                        }
                    }

                    //首先刷新一次最外层
                    classifyFirstAdapter.notifyDataSetChanged();
                    //二层的数据是被点击的时候才显示的
                    classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpStoreWorksCategoryList());
                    //输出此次选择的分类
                    printSelectedClassifyName();
                }

            }
        });

        secondClassify = rootView.findViewById(R.id.secondClassify);
        classifySecondAdapter = new ClassifySecondAdapter();
        classifySecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        secondClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.mainDivideColor)));
        secondClassify.setAdapter(classifySecondAdapter);
        classifySecondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the highlight (selected) and the tick (choosed) flip on each click, so a
                // child tapped twice ends up unticked and unhighlighted again.
                if (classifySecondAdapter.getData().get(position).getIsSelected()) {
                    classifySecondAdapter.getData().get(position).setSelected(false);
                } else {
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }
                if (classifySecondAdapter.getData().get(position).isChoosed()) {
                    //如果点击的时候选中了的
                    classifySecondAdapter.getData().get(position).setChoosed(false);
                } else {
                    //如果未选中的话
                    classifySecondAdapter.getData().get(position).setChoosed(true);


                }

                classifySecondAdapter.notifyDataSetChanged();
                //输出此次选择的分类
                printSelectedClassifyName();
            }
        });
    }

    /**
     * A ticked top-level item adds just its name and its children are skipped; otherwise each
     * ticked child adds "Parent>Child". For example, ticked A plus untic ked B with ticked child
     * b2 builds "A,B>b2,", and the trailing comma is cut off to give "A,B>b2". An empty result
     * shows a placeholder. The method returns the label's text.
     */
    public String printSelectedClassifyName() {
        String str = "";
        // classifyTag and the adapters must already be bound, so this runs only after initUI.
        if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
            for (int i = 0; i < classifyFirstAdapter.getData().size(); i++) {
                if (classifyFirstAdapter.getData().get(i).isChoosed()) {
                    str += classifyFirstAdapter.getData().get(i).getName() + ",";
                } else {
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(i).getSgpStoreWorksCategoryList())) {
                        for (int j = 0; j < classifyFirstAdapter.getData().get(i).getSgpStoreWorksCategoryList().size(); j++) {
                            if (classifyFirstAdapter.getData().get(i).getSgpStoreWorksCategoryList().get(j).isChoosed()) {
                                str += classifyFirstAdapter.getData().get(i).getName() + ">" + classifyFirstAdapter.getData().get(i).getSgpStoreWorksCategoryList().get(j).getName() + ",";
                                LogUtil.Log("测试选中分类<<<<<<<" + str);
                            }
                        }
                    }
                }
            }
        }
        LogUtil.Log("测试分类情况" + str);
        if (org.apache.commons.lang.StringUtils.isNotEmpty(str)) {
            classifyTag.setText(str.substring(0, str.length() - 1));
        } else {
            classifyTag.setText("暂无");
        }
        return classifyTag.getText().toString();
    }

    /***
     * @Description: 点击事件
     */
    private void initUIEvent() {
        // throttleFirst passes the first tap and drops any more within one second, so a double tap
        // cannot open the management screen twice.
        RxView.clicks(setClassify)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //进行跳转
                        Intent intent = new Intent(getActivity(), SchemeClassifyManageActivity.class);
                        startActivity(intent);
                        // The dialog closes after the activity starts.
                        dismiss();
                    }
                });
        // Cancel has no throttle, because dismissing twice only closes the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                dismiss();
            }
        });
        RxView.clicks(confirmButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The whole top-level list is passed, with unticked items and nested
                        // children included, so the receiver must filter on the choosed flags
                        // itself.
                        if (myDialogFragment_Listener != null) {
                            myDialogFragment_Listener.selectedClassifyVOList(classifyFirstAdapter.getData());
                        }
                        dismiss();
                    }

                });
    }

    //二级分类适配器
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifySecondAdapter() {
            super(R.layout.item_classify_multiply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.name, item.getName());
            (helper.getView(R.id.arrow)).setVisibility(View.GONE);
            (helper.getView(R.id.chooseButton)).setVisibility(View.VISIBLE);
            if (item.isChoosed()) {
                //表示已经选择
                helper.setImageResource(R.id.chooseButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.chooseButton, R.drawable.shoppingcart_button_noselected);
            }

            if (item.getIsSelected()) {
                // getResources() here is the enclosing fragment's, which works only because this
                // adapter is a non-static inner class.
                helper.setBackgroundColor(R.id.rootView, getResources().getColor(R.color.mainDivideColor));
            } else {
                helper.setBackgroundColor(R.id.rootView, getResources().getColor(R.color.colorWhite));
            }
        }
    }

    //一级分类适配器
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifyAdapter() {
            super(R.layout.item_classify_multiply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {

            helper.setText(R.id.name, item.getName());
            //如果第二层有数据，显示箭头，否则显示选择按钮
            if (CollectionUtils.isNotEmpty(item.getSgpStoreWorksCategoryList())) {
                (helper.getView(R.id.arrow)).setVisibility(View.VISIBLE);
                (helper.getView(R.id.chooseButton)).setVisibility(View.GONE);
            } else {
                (helper.getView(R.id.arrow)).setVisibility(View.GONE);
                (helper.getView(R.id.chooseButton)).setVisibility(View.VISIBLE);
            }

            // The tick image is set even when the button is hidden, so the row shows the right
            // state if the row view is reused for a leaf item.
            if (item.isChoosed()) {
                //表示已经选择
                helper.setImageResource(R.id.chooseButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.chooseButton, R.drawable.shoppingcart_button_noselected);
            }

            if (item.getIsSelected()) {
                helper.setBackgroundColor(R.id.rootView, getResources().getColor(R.color.mainDivideColor));
            } else {
                helper.setBackgroundColor(R.id.rootView, getResources().getColor(R.color.colorWhite));
            }
        }


    }

    /**
     * Implemented by the host activity, which receives the first adapter's list with all of its
     * flags on each confirm.
     */
    public interface MyDialogFragment_Listener {
        void selectedClassifyVOList(List<ClassifyVO> classifyVOList);//分类<Classify>
    }
}
