/*
 * Shows a bottom dialog where the user ticks product categories in a two-level tree. onCreateView
 * reads the categories chosen earlier from the arguments and builds the views once, then initData
 * loads the store's category tree and marks the entries whose ids match that earlier choice. Each
 * ClassifyVO has two flags: selected highlights a row, and for first-level rows it picks whose
 * children the second list shows; choosed means ticked. Every load or click refreshes the summary
 * label through printSelectedClassifyName. Confirm hands the whole first-level list, flags
 * included, to the host activity through MyDialogFragment_Listener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductClassifyManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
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
import org.apache.commons.lang.StringUtils;

import rx.Observer;

//分类多选自定义弹窗
public class MultiplySelectionCustomProductClassifyDialogFragment extends DialogFragment {

    /**
     * Kept across onCreateView calls, so inflation, adapter setup and the network load run only
     * the first time the view is created.
     */
    public View rootView;
    private Unbinder bind;

    private RecyclerView firstClassify;
    private ClassifyAdapter classifyFirstAdapter;

    /**
     * Second-level list; it shows the children of whichever first-level row was clicked last.
     */
    RecyclerView secondClassify;
    private ClassifySecondAdapter classifySecondAdapter;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView classifyTag;
    /**
     * Taken from the host activity in onAttach, and used only by the confirm button.
     */
    private MyDialogFragment_Listener myDialogFragment_Listener;
    /**
     * Categories chosen before the dialog opened, read from the "classifyVOList" argument; only
     * their ids are used, to pre-mark the loaded tree.
     */
    private List<ClassifyVO>classifyVOList;
    private double price;
    private TextView setClassify;
    /**
     * Visible when the store returns at least one category; setClassifyLayout is shown instead
     * when the list is empty.
     */
    private LinearLayout recyeleviewLayout;
    private LinearLayout setClassifyLayout;



    /**
     * The callback receives the full first-level list rather than only the ticked items, so the
     * receiver must read the choosed flags on each item and on its children.
     */
    public interface MyDialogFragment_Listener {
        // 回调接口，由activity实现，回传数据
        void selectedClassifyVOList(List<ClassifyVO> data);

    }
    /**
     * The host activity must implement MyDialogFragment_Listener; any other activity makes the
     * attach fail with a ClassCastException.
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


    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window full width and as tall as its content, anchored to the bottom,
        // on a rounded background; this is reapplied each time the dialog starts.
        android.view.WindowManager.LayoutParams params = getDialog()
                .getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_pop);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        getDialog().getWindow().setAttributes(params);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        /**去掉Dialog默认的Title*/
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //获取属性
        if (getArguments() != null) {
            // If the argument is missing, classifyVOList stays null and the isNotEmpty check in
            // initData skips pre-marking.
            classifyVOList = (List<ClassifyVO>)getArguments().getSerializable("classifyVOList");

        }

        // initUI must run first, because initUIEvent and initData use the views and adapters it
        // assigns.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialogfragment_multiplyclassify, container, false);
            initUI();
            initUIEvent();
            initData();
        } else {
            // A reused view can still be attached to the container from an earlier call; it is
            // detached so the dialog can add it again without an error that the child already has
            // a parent.
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initData() {
        // storeId is always sent; storeProductId is added only when the host is a
        // ProductStoreDetailActivity that has a storeProductVO.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        if (getActivity() != null && getActivity() instanceof ProductStoreDetailActivity && (((ProductStoreDetailActivity) getActivity()).storeProductVO != null)) {
            map.put("storeProductId", (((ProductStoreDetailActivity) getActivity()).storeProductVO.getId()));
        }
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
            public void onNext(BaseResponse<List<ClassifyVO>> classifyVOBaseResponse) {
                // With null data, the lists and layouts keep their current state, but the label is
                // still refreshed below.
                if (classifyVOBaseResponse.data != null) {
                    List<ClassifyVO> data = classifyVOBaseResponse.data;
                    if (CollectionUtils.isNotEmpty(data)) {
                        recyeleviewLayout.setVisibility(View.VISIBLE);
                        setClassifyLayout.setVisibility(View.GONE);
                        // Each loaded first-level item and each of its children is checked against
                        // every earlier choice, because the earlier list is flat. For example, if
                        // the earlier choice is [id 7] and parent 3 has children 7 and 8, only
                        // child 7 gets isSelect "1".
                        for (int i = 0; i < data.size(); i++) {
                            if (CollectionUtils.isNotEmpty(classifyVOList)) {
                                for (int j = 0; j < classifyVOList.size(); j++) {
                                    if (data.get(i).getId().equals(classifyVOList.get(j).getId())) {
                                        data.get(i).setIsSelect("1");
                                    }
                                    if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())) {
                                        for (int k = 0; k < data.get(i).getSgpProductCategoryViewList().size(); k++) {
                                            if (data.get(i).getSgpProductCategoryViewList().get(k).getId().equals(classifyVOList.get(j).getId())) {
                                                data.get(i).getSgpProductCategoryViewList().get(k).setIsSelect("1");
                                            }
                                        }
                                    }
                                }
                            }


                            // The string mark "1" becomes the boolean flags the adapters draw
                            // from: a first-level item gets only choosed, while a child gets both
                            // selected and choosed.
                            if (StringUtils.isNotEmpty(data.get(i).getIsSelect()) && data.get(i).getIsSelect().equals("1")) {
                                data.get(i).setChoosed(true);
                                LogUtil.Log("测试选中分类----"+data.get(i).getName());
                            }
                            if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())) {
                                for (int j = 0; j < data.get(i).getSgpProductCategoryViewList().size(); j++) {
                                    if (StringUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList().get(j).getIsSelect()) && data.get(i).getSgpProductCategoryViewList().get(j).getIsSelect().equals("1")) {
                                        data.get(i).getSgpProductCategoryViewList().get(j).setSelected(true);
                                        data.get(i).getSgpProductCategoryViewList().get(j).setChoosed(true);
                                        LogUtil.Log("测试选中分类=========" + data.get(i).getSgpProductCategoryViewList().get(j).getName());
                                    }
                                }
                            }

                        }
                    }else{
                        // With no categories, the lists are hidden and the set-category link is
                        // shown instead.
                        recyeleviewLayout.setVisibility(View.GONE);
                        setClassifyLayout.setVisibility(View.VISIBLE);
                    }

                    // An empty result also goes through here, which clears any rows shown before.
                    classifyFirstAdapter.replaceData(data);
                }
                printSelectedClassifyName();
            }
        });
    }

    private void initUI() {
        recyeleviewLayout=rootView.findViewById(ViewIds.recyeleviewLayout);
        setClassifyLayout=rootView.findViewById(ViewIds.setClassifyLayout);
        setClassify=rootView.findViewById(ViewIds.setClassify);
        // Underlines the link text by setting the text paint's flags.
        Paint paint1 = setClassify.getPaint();
        paint1.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        confirmButton =  rootView.findViewById(ViewIds.confirmButton);
        cancelButton=(TextView) rootView.findViewById(ViewIds.cancelButton);
        classifyTag=rootView.findViewById(ViewIds.classifyTag);

        firstClassify = (RecyclerView)  rootView.findViewById(ViewIds.firstClassify);//一级分类
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        firstClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstClassify.addItemDecoration(new DefaultItemDecoration((ContextCompat.getColor(getActivity(), R.color.mainDivideColor))));
        firstClassify.setAdapter(classifyFirstAdapter);
        // Clicking a first-level row moves the highlight to that row alone. A row with children
        // reveals the second list and is not ticked itself. A leaf row hides the second list
        // (INVISIBLE keeps its space) and flips its tick, so two clicks tick it and then untick
        // it.
        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ClassifyVO item : classifyFirstAdapter.getData()) {
                        item.setSelected(false);
                    }
                    classifyFirstAdapter.getData().get(position).setSelected(true);
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList())) {
                        secondClassify.setVisibility(View.VISIBLE);
                    } else {
                        secondClassify.setVisibility(View.INVISIBLE);
                        if(classifyFirstAdapter.getData().get(position).isChoosed()) {
                            classifyFirstAdapter.getData().get(position).setChoosed(false);
                        }else{
                            classifyFirstAdapter.getData().get(position).setChoosed(true);
                        }

                    }
                    classifyFirstAdapter.notifyDataSetChanged();

                    // The second adapter gets the same child list objects that sit inside the
                    // first adapter's data, so ticks made there show up in
                    // printSelectedClassifyName and in the confirm callback.
                    classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList());
                    printSelectedClassifyName();


                }

            }
        });

        // The first-level click listener above uses secondClassify and classifySecondAdapter,
        // which are assigned only here; this works because the listener reads them only when a
        // click happens, after initUI has finished.
        secondClassify = (RecyclerView)  rootView.findViewById(ViewIds.secondClassify);//二级分类
        classifySecondAdapter = new ClassifySecondAdapter();
        classifySecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);


        secondClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondClassify.addItemDecoration(new DefaultItemDecoration((ContextCompat.getColor(getActivity(), R.color.mainDivideColor))));
        secondClassify.setAdapter(classifySecondAdapter);
        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlight and tick are flipped separately. initData sets both together for
                // pre-marked children, so one click keeps them the same.
                if (classifySecondAdapter.getData().get(position).getIsSelected()) {
                    classifySecondAdapter.getData().get(position).setSelected(false);
                } else {
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }

                if(classifySecondAdapter.getData().get(position).isChoosed()) {
                    classifySecondAdapter.getData().get(position).setChoosed(false);
                }else{
                    classifySecondAdapter.getData().get(position).setChoosed(true);
                }
                classifySecondAdapter.notifyDataSetChanged();
                printSelectedClassifyName();

            }
        });


    }

    /**
     * Builds the comma-separated summary shown in classifyTag and returns that text. A ticked
     * first-level item adds only its own name, and its children are not checked. Otherwise each
     * ticked child adds "Parent>Child". For example, ticked leaf A plus child C ticked under B
     * gives "A,B>C". The trailing comma is cut off, and an empty result shows "暂无".
     */
    public String printSelectedClassifyName() {
        String s = "";
        if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
            for (int i = 0; i < classifyFirstAdapter.getData().size(); i++) {
                if (classifyFirstAdapter.getData().get(i).isChoosed()) {
                    s += classifyFirstAdapter.getData().get(i).getName() + ",";
                }else{
                    if(CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(i).getSgpProductCategoryViewList())){
                        for(int j=0;j<classifyFirstAdapter.getData().get(i).getSgpProductCategoryViewList().size();j++){
                            if(classifyFirstAdapter.getData().get(i).getSgpProductCategoryViewList().get(j).isChoosed()){
                                s += classifyFirstAdapter.getData().get(i).getName()+">"+classifyFirstAdapter.getData().get(i).getSgpProductCategoryViewList().get(j).getName() + ",";
                                LogUtil.Log("测试选中分类<<<<<<<" + s);
                            }
                        }
                    }
                }

            }
        }
        LogUtil.Log("测试选中分类" + s);
        if(StringUtils.isNotEmpty(s)){
            classifyTag.setText(s.substring(0,s.length()-1));
        }else{
            classifyTag.setText("暂无");
        }

        return classifyTag.getText().toString();

    }

    private void initUIEvent() {
        // throttleFirst lets the first click through and ignores further clicks for one second, so
        // a double tap opens the management screen once; errors reach an empty onError.
        RxView.clicks(setClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                // Opens category management and closes this dialog; any ticks made in the dialog
                // are not passed back on this path.
                Intent intent = new Intent(getActivity(), ProductClassifyManageActivity.class);
                startActivity(intent);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Throttled like the link, so a double tap cannot deliver the list twice.
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                if(myDialogFragment_Listener!=null){
                    // Sends the adapter's current data, with the ticks made in this dialog, and
                    // not classifyVOList.
                    myDialogFragment_Listener.selectedClassifyVOList(classifyFirstAdapter.getData());
                }
                dismiss();

            }
        });
    }


    /**
     * Draws first-level rows: a row with children shows an arrow and no tick box, a leaf shows a
     * tick box drawn from choosed, and the background is highlighted when selected.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifyAdapter() {
            super(R.layout.item_classify_multiply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(ViewIds.productNameTextView,item.getName());
            if (CollectionUtils.isNotEmpty(item.getSgpProductCategoryViewList())) {
                helper.getView(ViewIds.arrow).setVisibility(View.VISIBLE);
                helper.getView(ViewIds.chooseButton).setVisibility(View.GONE);
            } else {
                helper.getView(ViewIds.arrow).setVisibility(View.GONE);
                helper.getView(ViewIds.chooseButton).setVisibility(View.VISIBLE);
            }
            if(item.isChoosed()){//多选
                helper.setImageResource(ViewIds.chooseButton,R.drawable.shoppingcart_button_selected);
            }else{
                helper.setImageResource(ViewIds.chooseButton,R.drawable.shoppingcart_button_noselected);
            }



            if (item.getIsSelected()) {
                helper.setBackgroundColor(ViewIds.rootView, getResources().getColor(R.color.mainDivideColor));
            } else {
                helper.setBackgroundColor(ViewIds.rootView, getResources().getColor(R.color.colorWhite));
            }


        }

    }
    /**
     * Draws second-level rows with the same layout. They never have children, so the arrow is
     * always hidden and the tick box always shown.
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifySecondAdapter() {
            super(R.layout.item_classify_multiply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(ViewIds.productNameTextView,item.getName());

            helper.getView(ViewIds.arrow).setVisibility(View.GONE);
            helper.getView(ViewIds.chooseButton).setVisibility(View.VISIBLE);
            if (item.isChoosed()) {//多选
                helper.setImageResource(ViewIds.chooseButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(ViewIds.chooseButton, R.drawable.shoppingcart_button_noselected);
            }


            if (item.getIsSelected()) {
                helper.setBackgroundColor(ViewIds.rootView, getResources().getColor(R.color.mainDivideColor));
            } else {
                helper.setBackgroundColor(ViewIds.rootView, getResources().getColor(R.color.colorWhite));
            }


        }

    }


}
