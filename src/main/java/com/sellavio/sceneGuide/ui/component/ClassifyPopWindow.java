/*
 * Shows a popup with a two-level category picker: the first list is filled from a network request
 * for the current store, and the second list shows the sub-categories of the tapped first-level
 * entry. The constructor inflates the layout, sets up the popup, builds both adapters, attaches
 * their tap handlers and then starts the request, in that order, because the handlers refer to the
 * adapters made in initUI. A tap that settles on a category sends its id to the listener and
 * dismisses the popup. worksCategoryId carries the first-level id across to the second list, so
 * that the second list's leading entry can report the parent's id.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ClassifyPopWindow {
    private Context context;
    public PopupWindow popupWindowSort;
    private View parentView;

    private RecyclerView firstRecycleview;
    private View firstDivider;
    private RecyclerView secondRecycleview;
    private ClassifyAdapter classifyFirstAdapter;
    private ClassifySecondAdapter classifySecondAdapter;
    private List<ClassifyVO.SgpProductCategoryViewListBean> classifySecondList;
    /**
     * Id of the most recently tapped first-level entry; it is sent when position 0 of the second
     * list is tapped.
     */
    private String worksCategoryId;
    private MyDialogFragment_Listener myDialogFragment_Listener;

    /**
     * Must be called before the user taps any row, because both tap handlers call the listener
     * without checking it.
     */
    public void myDialogFragment_Listener(MyDialogFragment_Listener myDialogFragment_Listener) {
        this.myDialogFragment_Listener = myDialogFragment_Listener;
    }

    public ClassifyPopWindow(Context context) {
        this.context = context;
        // Inflated with no parent, so no root layout params apply; the popup's width and height
        // are set explicitly just below.
        parentView = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_classify, null);
        ButterKnife.bind(parentView);
        popupWindowSort = new PopupWindow(parentView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setFocusable(true);
        // A background drawable is set so that, with focusable and outside-touchable, a touch
        // outside the popup dismisses it.
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);
        // initUI must run before initUIEvent, which attaches listeners to the adapters that initUI
        // creates.
        initUI();
        initUIEvent();
        initData();
    }

    private void initUIEvent() {
        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the selection on every first-level entry and on all of its children, so
                // only one path stays highlighted and an old second-level choice is not shown
                // again.
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ClassifyVO model : classifyFirstAdapter.getData()) {
                        model.setSelected(false);
                        /*清空二级数据选中状态*/
                        if (CollectionUtils.isNotEmpty(model.getSgpProductCategoryViewList())) {
                            for (ClassifyVO second : model.getSgpProductCategoryViewList()) {
                                second.setSelected(false);
                            }
                        }
                    }
                    classifyFirstAdapter.getData().get(position).setSelected(true);
                    worksCategoryId = classifyFirstAdapter.getData().get(position).getId();
                    // An entry with children opens the second list and leaves the popup open; an
                    // entry without children is reported at once and the popup closes.
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList())) {
                        //展开二级菜单
                        secondRecycleview.setVisibility(View.VISIBLE);
                    } else {
                        //不展开二级菜单 并关闭一级菜单
                        secondRecycleview.setVisibility(View.INVISIBLE);
                        myDialogFragment_Listener.selectedClassifyVOList(worksCategoryId);
                        popupWindowSort.dismiss();
                    }
                    classifyFirstAdapter.notifyDataSetChanged();
                    // The second adapter is given the tapped entry's own child list, so the
                    // selection flags set on the second list land on the first-level model's
                    // children, which is why the loop above resets them.
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList())) {
                        classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList());
                    }
                }
            }
        });


        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection in the second list by clearing all flags before marking
                // the tapped row.
                if (CollectionUtils.isNotEmpty(classifySecondAdapter.getData())) {
                    for (ClassifyVO model : classifySecondAdapter.getData()) {
                        model.setSelected(false);
                    }
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }
                // Position 0 is the "全部" entry that initData inserts at the head of every sub-list
                // with an empty id, so it reports the parent's id instead; for a parent with id
                // "12" the listener receives "12".
                if(position == 0){
                    myDialogFragment_Listener.selectedClassifyVOList(worksCategoryId);
                }else{

                    myDialogFragment_Listener.selectedClassifyVOList(classifySecondAdapter.getData().get(position).getId());
                }
                // Dismisses first and then refreshes the rows, so the stored flags show the choice
                // when the popup is opened again.
                popupWindowSort.dismiss();
                classifySecondAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Both lists use the same row layout, a vertical LinearLayoutManager and the same divider
     * colour; only their adapters differ.
     */
    private void initUI() {

        firstDivider = parentView.findViewById(R.id.firstDivider);


        firstRecycleview = parentView.findViewById(R.id.firstRecycleview);
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        firstRecycleview.setLayoutManager(new LinearLayoutManager(context));
        firstRecycleview.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(AppApplication.getContext(), R.color.mainDivideColor)));
        firstRecycleview.setAdapter(classifyFirstAdapter);


        secondRecycleview = parentView.findViewById(R.id.secondRecycleview);
        classifySecondAdapter = new ClassifySecondAdapter();
        classifySecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        secondRecycleview.setLayoutManager(new LinearLayoutManager(context));
        secondRecycleview.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(AppApplication.getContext(), R.color.mainDivideColor)));
        secondRecycleview.setAdapter(classifySecondAdapter);

    }

    /**
     * Requests the categories for Constant.storeID. On success it adds a "全部" entry with id "" at
     * the front and a "未分类" entry with id "0" at the end, then puts a "全部" entry at the head of
     * each non-empty sub-list. Errors go to BaseSubscriber's default handling, and the first list
     * stays empty.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getProductClassifyManager(params, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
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
                // When the response has no data nothing is changed, and the first list keeps
                // whatever it showed before.
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> classifyBeans = listBaseResponse.data;
                    ClassifyVO zero = new ClassifyVO();
                    zero.setName("全部");
                    zero.setId("");
                    classifyBeans.add(0, zero);
                    /*未分类*/
                    ClassifyVO noClassify = new ClassifyVO();
                    noClassify.setName("未分类");
                    noClassify.setId("0");
                    classifyBeans.add(noClassify);

                    if (CollectionUtils.isNotEmpty(classifyBeans)) {
                        for (int i = 0; i < classifyBeans.size(); i++) {
                            // Only entries that already have children get the leading "全部" child;
                            // entries without children keep none, so tapping them selects
                            // directly.
                            if (CollectionUtils.isNotEmpty(classifyBeans.get(i).getSgpProductCategoryViewList())) {
                                ClassifyVO second = new ClassifyVO();
                                second.setName("全部");
                                second.setId("");
                                classifyBeans.get(i).getSgpProductCategoryViewList().add(0, second);
                            }
                        }
                        firstRecycleview.setVisibility(View.VISIBLE);
                        firstDivider.setVisibility(View.VISIBLE);
                    } else {
                        firstRecycleview.setVisibility(View.GONE);
                        firstDivider.setVisibility(View.GONE);
                    }
                    // Replaces the adapter's data with the edited response list, with the added
                    // entries in place.
                    classifyFirstAdapter.replaceData(classifyBeans);
                }
            }
        });
    }


    /**
     * Draws the first-level rows: the category name, in orange when the entry is selected and in
     * black otherwise.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {
        public ClassifyAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.tvShowUserName, item.getName());
            if (item.getIsSelected()) {
                helper.setTextColor(R.id.tvShowUserName, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.tvShowUserName, context.getResources().getColor(R.color.colorBlack));
            }
        }

    }


    /**
     * Draws the second-level rows with the same layout and colours, but hides the arrow, because a
     * second-level row opens no further list.
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {
        public ClassifySecondAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.tvShowUserName, item.getName());
            helper.getView(R.id.arrow).setVisibility(View.GONE);
            if (item.getIsSelected()) {
                helper.setTextColor(R.id.tvShowUserName, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.tvShowUserName, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }


    /**
     * Receives the chosen category id: "" for the top "全部" entry, "0" for "未分类", otherwise the id
     * of the tapped entry or of its parent.
     */
    public interface MyDialogFragment_Listener {
        void selectedClassifyVOList(String categoryId);
    }
}
