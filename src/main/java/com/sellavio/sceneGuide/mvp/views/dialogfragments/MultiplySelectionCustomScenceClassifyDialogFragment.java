/*
 * A bottom-anchored dialog lets the user tick several scene categories from a two-level tree
 * fetched for the current store, pre-marking the entries passed in under the "classifyVOList"
 * argument. onCreateView inflates the layout once, wires both lists and the buttons in initUI and
 * initUIEvent, then calls initData to request the tree. The response is matched against the passed
 * list and shown in the first-level list, and tapping a first-level row loads its children into
 * the second list. Each ClassifyVO carries two flags: isSelected highlights the row being viewed
 * and isChoosed marks it as picked. printSelectedClassifyName rebuilds the summary after every
 * change, and confirm hands the whole first-level list to the host activity, which must implement
 * MyDialogFragment_Listener.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductClassifyManageActivity;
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

//只要选择了二级分类就展示对应的一级分类 记得传List进来
public class MultiplySelectionCustomScenceClassifyDialogFragment extends DialogFragment {

    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    public View rootView;

    private MyDialogFragment_Listener myDialogFragment_Listener;

    private Unbinder bind;

    private LinearLayout recyeleviewLayout;
    private LinearLayout setClassifyLayout;
    private TextView confirmButton;
    private TextView setClassify;

    private TextView cancelButton;

    private double price;

    /**
     * Entries to pre-mark, read from the "classifyVOList" argument; their ids are compared with
     * both first-level and second-level ids of the fetched tree.
     */
    private List<ClassifyVO> classifyVOList;
    private TextView classifyTag;//当前空间选中分类

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; otherwise the cast fails and a
            // ClassCastException with a descriptive message is thrown.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement" + "on StyleAndSpaceListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then: full width, content height,
        // pinned to the bottom, with the rounded background.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_pop);
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setCancelable(true);
        // Must run before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            // If no argument is given the list stays null, and initData then skips all id
            // matching.
            classifyVOList = (List<ClassifyVO>) getArguments().getSerializable("classifyVOList");
        }
        // The view is inflated once; on a later call it is detached from its old parent, because a
        // view attached to another parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialogfragment_multiplyclassify, container, false);
            initUI();
            initUIEvent();
            // Runs after initUI because the response handler uses the layouts and adapters created
            // there.
            initData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    private void initData() {
        Map<String, Object> req = new HashMap<>();
        // The category tree is requested per store, keyed by the store id held in Constant.
        req.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getScenceCategory(req, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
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
                // When data is null the adapter keeps its old rows, but the summary is still
                // refreshed below.
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> data = listBaseResponse.data;
                    // A non-empty tree shows the lists; an empty one hides them and shows the link
                    // to category management instead.
                    if (CollectionUtils.isNotEmpty(data)) {
                        recyeleviewLayout.setVisibility(View.VISIBLE);
                        setClassifyLayout.setVisibility(View.GONE);
                        //展示选中的分类
                        for (int i = 0; i < data.size(); i++) {
                            //一级分类是否选中
                            if (CollectionUtils.isNotEmpty(classifyVOList)) {
                                // Each passed id is checked against the first-level item and
                                // against each of its children, so passing only a child id marks
                                // only that child. Example: passed ids [7], item 3 with children 7
                                // and 8 gives child 7 isSelect "1" while item 3 stays unmarked.
                                for (int j = 0; j < classifyVOList.size(); j++) {
                                    if (data.get(i).getId().equals(classifyVOList.get(j).getId())) {
                                        data.get(i).setIsSelect("1");

                                    }
                                    //检查二级分类
                                    if (CollectionUtils.isNotEmpty(data.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                                        for (int k = 0; k < data.get(i).getSgpStoreSingleSpaceCategoryViewList().size(); k++) {
                                            if (data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(k).getId().equals(classifyVOList.get(j).getId())) {
                                                data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(k).setIsSelect("1");
                                            }
                                        }
                                    }
                                }
                            }
                            //设置一级分类的是否选中
                            if (StringUtils.isNotEmpty(data.get(i).getIsSelect()) && data.get(i).getIsSelect().equals("1")) {
                                // The string flag "1" becomes the boolean isChoosed that the
                                // adapters and summary read; a "1" already set in the response
                                // counts the same as a matched id.
                                data.get(i).setChoosed(true);
                                LogUtil.Log("测试选中分类----" + data.get(i).getName());
                            }
                            //设置二级分类是否选中
                            if (CollectionUtils.isNotEmpty(data.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                                for (int j = 0; j < data.get(i).getSgpStoreSingleSpaceCategoryViewList().size(); j++) {
                                    if (StringUtils.isNotEmpty(data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getIsSelect())
                                            && data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getIsSelect().equals("1")) {
                                        // A pre-marked child gets both flags, so it is highlighted
                                        // and ticked when its parent is opened.
                                        data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).setSelected(true);
                                        data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).setChoosed(true);
                                        LogUtil.Log("测试选中分类=========" + data.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getName());
                                    }
                                }
                            }

                        }
                    } else {
                        recyeleviewLayout.setVisibility(View.GONE);
                        setClassifyLayout.setVisibility(View.VISIBLE);
                    }
                    // Runs for an empty list too, so earlier rows are cleared.
                    classifyFirstAdapter.replaceData(data);
                }
                printSelectedClassifyName();

            }
        });
    }


    private void initUI() {
        recyeleviewLayout = rootView.findViewById(R.id.recyeleviewLayout);
        setClassifyLayout = rootView.findViewById(R.id.setClassifyLayout);
        setClassify = rootView.findViewById(R.id.setClassify);
        //添加下划线
        setClassify.getPaint().setFlags(setClassify.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        confirmButton = rootView.findViewById(R.id.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        classifyTag = rootView.findViewById(R.id.classifyTag);

        firstClassify = rootView.findViewById(R.id.firstClassify);
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); // 动画
        firstClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.mainDivideColor)));
        firstClassify.setAdapter(classifyFirstAdapter);
        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//这是一级分类数据源
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight moves to the tapped row only. A row with children opens them in
                // the second list; a row without children is toggled itself.
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ClassifyVO classifyVO : classifyFirstAdapter.getData()) {
                        classifyVO.setSelected(false);
                    }
                    classifyFirstAdapter.getData().get(position).setSelected(true);
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpStoreSingleSpaceCategoryViewList())) {
                        secondClassify.setVisibility(View.VISIBLE);
                    } else {
                        //改变当前数据的选中状态 点击一次变选中 再点一次变未选中,前提是二级分类不可见
                        secondClassify.setVisibility(View.INVISIBLE);
                        // Toggle example: isChoosed false becomes true on the first tap and false
                        // again on the second.
                        if (classifyFirstAdapter.getData().get(position).isChoosed()) {
                            classifyFirstAdapter.getData().get(position).setChoosed(false);
                        } else {
                            classifyFirstAdapter.getData().get(position).setChoosed(true);
                        }
                    }
                    classifyFirstAdapter.notifyDataSetChanged();
                    // The second list shows the tapped row's own child objects; the summary and
                    // confirm read child state back through the first-level data, so toggles made
                    // there must reach those same objects.
                    classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpStoreSingleSpaceCategoryViewList());
                    printSelectedClassifyName();
                }
            }
        });

        secondClassify = rootView.findViewById(R.id.secondClassify);
        classifySecondAdapter = new ClassifySecondAdapter();
        classifySecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); // 动画
        secondClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.mainDivideColor)));
        secondClassify.setAdapter(classifySecondAdapter);
        //二级分类的点击事件
        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both flags flip on each tap: isSelected drives the row background and isChoosed
                // the tick icon.
                if (classifySecondAdapter.getData().get(position).getIsSelected()) {
                    classifySecondAdapter.getData().get(position).setSelected(false);
                } else {
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }
                //改变当前数据的选中状态
                if (classifySecondAdapter.getData().get(position).isChoosed()) {
                    classifySecondAdapter.getData().get(position).setChoosed(false);
                } else {
                    classifySecondAdapter.getData().get(position).setChoosed(true);
                }

                classifySecondAdapter.notifyDataSetChanged();
                printSelectedClassifyName();
            }
        });
    }

    RecyclerView secondClassify;
    private ClassifySecondAdapter classifySecondAdapter;

    private RecyclerView firstClassify;
    private ClassifyAdapter classifyFirstAdapter;

    //打印选中的分类
    public String printSelectedClassifyName() {
        //记得添加一个分隔符逗号
        //计算被选中的子分类 和 一级分类
        String s = "";
        // A ticked first-level row adds only its own name and its children are skipped; otherwise
        // each ticked child adds "Parent>Child". Example: A ticked and child b1 of B ticked builds
        // "A,B>b1," and shows "A,B>b1".
        if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
            for (int i = 0; i < classifyFirstAdapter.getData().size(); i++) {
                if (classifyFirstAdapter.getData().get(i).isChoosed()) {
                    s = s + classifyFirstAdapter.getData().get(i).getName() + ",";
                } else {
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                        for (int j = 0; j < classifyFirstAdapter.getData().get(i).getSgpStoreSingleSpaceCategoryViewList().size(); j++) {
                            if (classifyFirstAdapter.getData().get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).isChoosed()) {
                                s = s + classifyFirstAdapter.getData().get(i).getName() +
                                        ">" + classifyFirstAdapter.getData().get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getName()
                                        + ",";
                                // Logs the partial string after each child that is added.
                                LogUtil.Log("测试选中分类<<<<<<<" + s);
                            }
                        }
                    }
                }
            }
        }
        LogUtil.Log("测试选中分类" + s);

        if (StringUtils.isNotEmpty(s)) {
            // s is non-empty here, so removing its last character, the trailing comma, is in
            // range.
            String s1 = s.substring(0, s.length() - 1);
            //不显示逗号
            classifyTag.setText(s1);
        } else {
            // Fallback text shown when nothing at either level is ticked.
            classifyTag.setText("暂无");
        }


        // Returns the text as displayed, so the fallback text comes back when nothing is ticked.
        return classifyTag.getText().toString();
    }


    /**
     * Second-level rows always show the tick button and never the arrow; the tick icon follows
     * isChoosed and the background follows isSelected.
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {
        public ClassifySecondAdapter() {
            super(R.layout.item_classify_multiply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            // Name first, then arrow and tick visibility, then icon and background, so a recycled
            // row keeps no state from its previous item.
            helper.setText(R.id.classifyname, item.getName());
            helper.getView(R.id.arrow).setVisibility(View.GONE);
            helper.getView(R.id.chooseButton).setVisibility(View.VISIBLE);//二级的都显示
            if (item.isChoosed()) {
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
     * First-level rows with children show an arrow and hide the tick button, because they are
     * picked through their children; rows without children show the tick button.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {
        public ClassifyAdapter() {
            super(R.layout.item_classify_multiply);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.classifyname, item.getName());

            if (CollectionUtils.isNotEmpty(item.getSgpStoreSingleSpaceCategoryViewList())) {
                helper.getView(R.id.arrow).setVisibility(View.VISIBLE);
                helper.getView(R.id.chooseButton).setVisibility(View.GONE);//有子项 一级的都不显示
            } else {//没有子项才显示选择按钮
                helper.getView(R.id.arrow).setVisibility(View.GONE);
                helper.getView(R.id.chooseButton).setVisibility(View.VISIBLE);//一级的都显示
            }
            // The icon is set even when the button is hidden, so a recycled row never keeps the
            // previous item's icon.
            if (item.isChoosed()) {
                helper.setImageResource(R.id.chooseButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.chooseButton, R.drawable.shoppingcart_button_noselected);
            }
            // Highlighted background marks the row whose children are currently shown in the
            // second list.
            if (item.getIsSelected()) {
                helper.setBackgroundColor(R.id.rootView, getResources().getColor(R.color.mainDivideColor));
            } else {
                helper.setBackgroundColor(R.id.rootView, getResources().getColor(R.color.colorWhite));
            }
        }
    }


    private void initUIEvent() {
        // throttleFirst ignores further taps within one second, so the management activity is not
        // started twice.
        RxView.clicks(setClassify).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //跳转到分类管理
                        Intent intent = new Intent(getActivity(), ProductClassifyManageActivity.class);
                        // The management screen is started before dismissing, while getActivity()
                        // still returns the host.
                        startActivity(intent);
                        dismiss();
                    }
                });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener, so the host gets no
                // result.
                dismiss();
            }
        });

        // The one-second throttle keeps a double tap from delivering the result twice.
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
                        if (myDialogFragment_Listener != null) {
                            // The whole first-level list goes back with its children, ticked or
                            // not; the receiver has to read the isChoosed flags itself.
                            myDialogFragment_Listener.selectedClassifyVOList(classifyFirstAdapter.getData());
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Implemented by the host activity, which is checked in onAttach; it receives the full tree
     * with the flags set in this dialog.
     */
    public interface MyDialogFragment_Listener {
        void selectedClassifyVOList(List<ClassifyVO> classifyVOList);


    }

}
