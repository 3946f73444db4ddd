/*
 * Shows a popup with two linked lists for picking one product classification and reports the pick
 * to a listener. The first list is loaded from the classify service for the current store. A "全部"
 * entry with an empty id goes in front and a "未分类" entry with id "0" goes at the end. Each
 * non-empty sub-list also gets its own leading "全部". Clicking a first-level item either reports it
 * and closes the popup or fills the second list, and clicking a second-level item reports it and
 * closes. When the host is ProductShowActivity, picks are written to its firstClassifyVO and
 * secondClassifyVO fields, which refreshData reads back to restore highlights after a
 * RefreshClassifyVO bus event.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.RefreshClassifyVO;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Not an Android fragment: it wraps a PopupWindow and builds its view, bus subscription and first
 * data load in the constructor.
 */
public class SingleSelectionCustomProductClassifyDialogFragment {
    /**
     * Public so the caller can show or dismiss the popup directly; the click handlers dismiss it
     * after a final pick.
     */
    public PopupWindow popupWindowSort;

    private ClassifyAdapter classifyFirstAdapter;
    private RecyclerView firstClassify;
    private ClassifySecondAdapter classifySecondAdapter;
    /**
     * Kept VISIBLE only while the chosen first-level item has sub-categories; INVISIBLE keeps its
     * space in the layout.
     */
    RecyclerView secondClassify;

    private Activity context;

    /**
     * Called without a null check from clicks, bus events and refreshData, so it should be set
     * before the popup is shown or any RefreshClassifyVO is posted.
     */
    private MyDialogFragment_Listener myDialogFragment_Listener;

    public void myDialogFragment_Listener(MyDialogFragment_Listener myDialogFragment_Listener) {
        this.myDialogFragment_Listener = myDialogFragment_Listener;
    }

    public interface MyDialogFragment_Listener {
        void selectedClassifyVOList(ClassifyVO classifyVO);
    }

    /**
     * The last first-level item clicked; reported instead of a sub-category when the leading "全部"
     * row of the second list (position 0) is picked.
     */
    private ClassifyVO classifyVO;
    private double price;

    public View rootView;
    private Unbinder bind;

    public SingleSelectionCustomProductClassifyDialogFragment(Activity context) {
        this.context = context;

        // Inflated with no parent because the PopupWindow becomes the container; its size comes
        // from the setWidth/setHeight calls below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialogfragment_singleclassify, null);
        ButterKnife.bind(rootView);

        popupWindowSort = new PopupWindow(rootView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSort.setFocusable(true);
        // A background drawable is set so that, with focusable and outside-touchable, a tap
        // outside the window dismisses it.
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);

        if (rxSubscription == null) {
            // Events are delivered on the main thread because the handler changes view visibility
            // and adapters.
            rxSubscription = RxBusUtil.getDefault().toObservable(RefreshClassifyVO.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()
                    ).subscribe(new Action1<RefreshClassifyVO>() {
                        @Override
                        public void call(RefreshClassifyVO refreshClassifyVO) {
                            if (refreshClassifyVO != null) {
                                // A delete flag of "1" drops any selection: the listener gets a
                                // placeholder "全部" with an empty id, and the list is rebuilt by
                                // initData, which restores no highlights.
                                if (refreshClassifyVO.getDelete().equals("1")) {
                                    secondClassify.setVisibility(View.INVISIBLE);
                                    ClassifyVO classifyVO = new ClassifyVO();
                                    classifyVO.setName("全部");
                                    classifyVO.setId("");
                                    myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                                    initData();
                                } else {
                                    // Any other event reloads through refreshData, which re-marks
                                    // the items stored on ProductShowActivity.
                                    refreshData();
                                }

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }

        // initUI must run before initData, since the network response calls replaceData on
        // adapters that initUI creates.
        initUI();
        initUIEvent();
        initData();
    }

    public Subscription rxSubscription;

    /**
     * Fetches the store's categories and shows them with no selection; the same list shape is
     * built in refreshData.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getProductClassifyManager(map,
                new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ClassifyVO>> listClassifyVO) {

                        // A response with null data leaves the current list unchanged.
                        if (listClassifyVO.data != null) {
                            List<ClassifyVO> classifyVOList = listClassifyVO.data;
                            ClassifyVO appClassifyVO = new ClassifyVO();
                            appClassifyVO.setName("全部");
                            appClassifyVO.setId("");
                            // Example: a response [A, B] where B has sub-categories [x, y] becomes
                            // ["全部", A, B, "未分类"], and B's sub-list becomes ["全部", x, y].
                            classifyVOList.add(0,appClassifyVO);

                            ClassifyVO others = new ClassifyVO();
                            others.setName("未分类");
                            others.setId("0");
                            classifyVOList.add(others);
                            // The added head and tail entries are visited too; any entry gets a
                            // leading "全部" only when its own sub-list is non-empty.
                            for (int i = 0; i < classifyVOList.size(); i++) {
                                if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpProductCategoryViewList())) {
                                    ClassifyVO appSecondClassifyVO = new ClassifyVO();
                                    appSecondClassifyVO.setName("全部");
                                    appSecondClassifyVO.setId("");
                                    classifyVOList.get(i).getSgpProductCategoryViewList().add(0,appSecondClassifyVO);

                                }
                            }
                            // The list from the response is edited in place and then handed to the
                            // adapter.
                            classifyFirstAdapter.replaceData(classifyVOList);

                        }
                    }
                }
        );
    }

    /**
     * Same fetch and list shape as initData, then re-marks the selections stored on
     * ProductShowActivity before display.
     */
    private void refreshData() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getProductClassifyManager(map,
                new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseResponse<List<ClassifyVO>> listClassifyVO) {

                        if (listClassifyVO.data != null) {
                            List<ClassifyVO> classifyVOList = listClassifyVO.data;
                            ClassifyVO appClassifyVO = new ClassifyVO();
                            appClassifyVO.setName("全部");
                            appClassifyVO.setId("");
                            classifyVOList.add(0,appClassifyVO);

                            ClassifyVO others = new ClassifyVO();
                            others.setName("未分类");
                            others.setId("0");
                            classifyVOList.add(others);
                            for (int i = 0; i < classifyVOList.size(); i++) {
                                if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpProductCategoryViewList())) {
                                    ClassifyVO appSecondClassifyVO = new ClassifyVO();
                                    appSecondClassifyVO.setName("全部");
                                    appSecondClassifyVO.setId("");
                                    classifyVOList.get(i).getSgpProductCategoryViewList().add(0,appSecondClassifyVO);

                                }
                            }


                            if (context instanceof ProductShowActivity) {
                                if (CollectionUtils.isNotEmpty(classifyVOList)) {
                                    for (int i = 0; i < classifyVOList.size(); i++) {
                                        if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpProductCategoryViewList())) {
                                            for (int j = 0; j < classifyVOList.get(i).getSgpProductCategoryViewList().size(); j++) {
                                                // Ids are matched against the stored second-level
                                                // pick; entries with empty ids, such as every
                                                // inserted "全部", are skipped, and each match is
                                                // marked and reported to the listener.
                                                if (StringUtils.isNotEmpty(classifyVOList.get(i).getSgpProductCategoryViewList().get(j).getId()) && ((ProductShowActivity) context).secondClassifyVO != null &&
                                                        classifyVOList.get(i).getSgpProductCategoryViewList().get(j).getId().equals(((ProductShowActivity) context).secondClassifyVO.getId())) {
                                                    classifyVOList.get(i).getSgpProductCategoryViewList().get(j).setSelected(true);
                                                    myDialogFragment_Listener.selectedClassifyVOList(classifyVOList.get(i).getSgpProductCategoryViewList().get(j));
                                                }
                                            }
                                        }
                                        // If the stored first-level pick matches and has no
                                        // sub-list, it is reported itself; otherwise its sub-list
                                        // fills the second list. The second list's visibility is
                                        // not changed here.
                                        if (StringUtils.isNotEmpty(classifyVOList.get(i).getId()) && ((ProductShowActivity) context).firstClassifyVO != null && classifyVOList.get(i).getId().equals(((ProductShowActivity) context).firstClassifyVO.getId())) {
                                            classifyVOList.get(i).setSelected(true);
                                            if (CollectionUtils.isEmpty(classifyVOList.get(i).getSgpProductCategoryViewList())) {
                                                myDialogFragment_Listener.selectedClassifyVOList(classifyVOList.get(i));
                                            } else {
                                                classifySecondAdapter.replaceData(classifyVOList.get(i).getSgpProductCategoryViewList());
                                            }

                                        }
                                    }

                                }
                            }

                            // The first list is replaced only after the selected flags are set, so
                            // convert draws the restored highlights.
                            classifyFirstAdapter.replaceData(classifyVOList);

                        }

                    }
                }
        );
    }

    /**
     * Builds both lists. They share the data objects, so sub-list items shown in the second list
     * are the same objects as those held by the first adapter's items.
     */
    private void initUI() {
        firstClassify = (RecyclerView) rootView.findViewById(R.id.firstClassify);
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        firstClassify.setLayoutManager(new LinearLayoutManager(context));
        firstClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));
        firstClassify.setAdapter(classifyFirstAdapter);
        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears flags on every first-level item and every nested sub-item, so at most one
                // item at each level stays highlighted after a click.
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ClassifyVO item : classifyFirstAdapter.getData()) {
                        item.setSelected(false);
                        if (CollectionUtils.isNotEmpty(item.getSgpProductCategoryViewList())) {
                            for (ClassifyVO secondClassifyVO : item.getSgpProductCategoryViewList()) {
                                secondClassifyVO.setSelected(false);
                            }
                        }
                    }
                    classifyFirstAdapter.getData().get(position).setSelected(true);

                    // Remembered here and on ProductShowActivity so a later position-0 pick in the
                    // second list, or a refresh, can fall back to this parent.
                    classifyVO = classifyFirstAdapter.getData().get(position);
                    if (context instanceof ProductShowActivity) {

                        ((ProductShowActivity) context).firstClassifyVO = classifyVO;
                    }
                    // A leaf category is a final pick: it is reported and the popup closes. A
                    // category with children waits for a second-level pick.
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList())) {
                        //有二级分类，显示二级列表
                        secondClassify.setVisibility(View.VISIBLE);
                    } else {
                        //一级分类中没有二级分类，直接选中并关闭
                        secondClassify.setVisibility(View.INVISIBLE);
                        myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                        popupWindowSort.dismiss();
                    }

                    // Full refresh, because the flags of several rows changed, not just the
                    // clicked one.
                    classifyFirstAdapter.notifyDataSetChanged();

                    // Only a category with children replaces the second list's data; after a leaf
                    // click the second list keeps its old rows but is hidden.
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList())) {

                        classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpProductCategoryViewList());
                    }


                }
            }
        });

        secondClassify = (RecyclerView) rootView.findViewById(R.id.secondClassify);
        classifySecondAdapter = new ClassifySecondAdapter();
        classifySecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        secondClassify.setLayoutManager(new LinearLayoutManager(context));
        secondClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));
        secondClassify.setAdapter(classifySecondAdapter);
        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guard covers only the flag reset; the getData().get(position) calls below
                // assume the clicked position exists in the list.
                if (CollectionUtils.isNotEmpty(classifySecondAdapter.getData())) {
                    for (ClassifyVO item : classifySecondAdapter.getData()) {
                        item.setSelected(false);
                    }
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }
                // Stores the clicked row even when it is the leading "全部", so refreshData can
                // match it by id; that row's empty id never matches.
                if (context instanceof ProductShowActivity) {
                    ((ProductShowActivity) context).secondClassifyVO = classifySecondAdapter.getData().get(position);
                }
                // Position 0 always holds the "全部" row that initData or refreshData inserted ahead
                // of every non-empty sub-list, so the parent category is reported instead.
                if (position == 0) {
                    myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                } else {
                    myDialogFragment_Listener.selectedClassifyVOList(classifySecondAdapter.getData().get(position));
                }
                popupWindowSort.dismiss();
                // Redraws after dismiss so the new highlight is shown the next time the popup
                // opens.
                classifySecondAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initUIEvent() {

    }


    /**
     * First-level rows: the arrow marks items with sub-categories, and the selected row is drawn
     * in the deep orange colour.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifyAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.sort_name, item.getName());

            if (CollectionUtils.isNotEmpty(item.getSgpProductCategoryViewList())) {
                helper.getView(R.id.arrow).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.arrow).setVisibility(View.INVISIBLE);
            }
            // Colour follows the isSelected flag, which the click handlers and refreshData set on
            // the shared data objects before notifying the adapter.
            if (item.getIsSelected()) {
                helper.setTextColor(R.id.sort_name, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.sort_name, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }

    /**
     * Second-level rows use the same item layout, but the arrow is always hidden because there is
     * no third level.
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifySecondAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.sort_name, item.getName());

            helper.getView(R.id.arrow).setVisibility(View.INVISIBLE);

            if (item.getIsSelected()) {
                helper.setTextColor(R.id.sort_name, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.sort_name, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }
}
