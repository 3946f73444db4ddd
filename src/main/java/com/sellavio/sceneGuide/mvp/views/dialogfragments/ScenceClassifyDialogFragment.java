/*
 * Shows a popup with two lists for picking a scene category: first-level categories on the left
 * list, and the sub-categories of the chosen one on the second. initData and refreshData fetch the
 * categories for Constant.storeID and add synthetic rows: "全部" with an empty id at the front,
 * "未分类" with id "0" at the end, and a "全部" row at the head of each non-empty sub-list. Picking a
 * first-level item with no sub-list, or any second-level item, reports a ClassifyVO through the
 * listener and dismisses the popup. A bus subscription for RefreshClassifyVO reloads the lists.
 * When the host is a ProductShowActivity, selections are written to it and restored from it on
 * refresh. The listener has to be set before a selection or refresh event reaches it, since each
 * report calls it directly.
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
import com.sellavio.sceneGuide.ViewIds;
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

public class ScenceClassifyDialogFragment {

    private Unbinder bind;

    public View rootView;

    public PopupWindow popupWindowSort;

    private RecyclerView firstClassify;

    /**
     * Shown only while the chosen first-level item has sub-categories; it is hidden with
     * INVISIBLE, so it keeps its space in the layout.
     */
    RecyclerView secondClassify;

    private ClassifyAdapter classifyFirstAdapter;

    private ClassifySecondAdapter classifySecondAdapter;

    private double price;

    /**
     * Listens for RefreshClassifyVO events on the shared bus; it is created in the constructor.
     */
    public Subscription rxSubscription;

    /**
     * Used for inflation and colours. When it is a ProductShowActivity, its firstClassifyVO and
     * secondClassifyVO fields are read and written as the stored selection.
     */
    private Activity context;

    private MyDialogFragment_Listener myDialogFragment_Listener;

    /**
     * Receives the chosen category. For the "全部" row at the head of the second list, it receives
     * the parent first-level category instead.
     */
    public interface MyDialogFragment_Listener {
        public void selectedClassifyVOList(ClassifyVO classifyVO);
    }

    public void myDialogFragment_Listener(MyDialogFragment_Listener myDialogFragment_Listener) {
        this.myDialogFragment_Listener = myDialogFragment_Listener;
    }

    /**
     * Steps run in a fixed order: inflate, build the popup, subscribe, then initUI before
     * initData. This way both adapters and secondClassify exist before any response or bus event
     * touches them.
     */
    public ScenceClassifyDialogFragment(Activity context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialogfragment_singleclassify, null);
        ButterKnife.bind(rootView);
        popupWindowSort = new PopupWindow(rootView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSort.setFocusable(true);
        // An empty ColorDrawable background, together with outside-touchable, lets a tap outside
        // the popup dismiss it.
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);
        // In a fresh instance the field is still null, so each popup subscribes once.
        if (rxSubscription == null) {
            // The subscription observes on the main thread because the handler changes view
            // visibility and adapter data.
            rxSubscription = RxBusUtil.getDefault().toObservable(RefreshClassifyVO.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RefreshClassifyVO>() {
                        @Override
                        public void call(RefreshClassifyVO zoneVO) {

                            // Null events are ignored.
                            if (zoneVO == null) {
                                return;
                            }
                            // A delete flag of "1" hides the second list and reports a synthetic
                            // "全部" row with an empty id, the same shape as the first row initData
                            // builds. It then reloads without restoring any stored selection. Any
                            // other flag goes through refreshData, which keeps the host's stored
                            // selection.
                            if (zoneVO.getDelete().equals("1")) {
                                secondClassify.setVisibility(View.INVISIBLE);
                                ClassifyVO classifyVO6 = new ClassifyVO();
                                classifyVO6.setName("全部");
                                classifyVO6.setId("");
                                myDialogFragment_Listener.selectedClassifyVOList(classifyVO6);
                                initData();
                            } else {
                                refreshData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        initUI();
        initUIEvent();
        initData();
    }

    /**
     * Loads the categories and fills the first list. The server list is changed in place. For
     * example, [A, B{b1, b2}] becomes [全部(""), A, B{全部(""), b1, b2}, 未分类("0")]. When data is null,
     * the first list keeps its current rows.
     */
    private void initData() {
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
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = listBaseResponse.data;
                    ClassifyVO classifyVO4 = new ClassifyVO();
                    classifyVO4.setName("全部");
                    classifyVO4.setId("");
                    // Inserting at index 0 makes position 0 of the first list always the "全部" row.
                    classifyVOList.add(0, classifyVO4);
                    ClassifyVO classifyVO5 = new ClassifyVO();
                    classifyVO5.setName("未分类");
                    classifyVO5.setId("0");
                    classifyVOList.add(classifyVO5);
                    // The loop also visits the two added rows. isNotEmpty treats a null sub-list
                    // as empty, so items without sub-categories get no extra row.
                    for (int i = 0; i < classifyVOList.size(); i++) {
                        if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                            ClassifyVO classifyVO6 = new ClassifyVO();
                            classifyVO6.setName("全部");
                            classifyVO6.setId("");
                            // This makes position 0 of every sub-list a "全部" row, which the second
                            // list's click handler maps back to the parent category.
                            classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().add(0, classifyVO6);
                        }
                    }
                    classifyFirstAdapter.replaceData(classifyVOList);
                }
            }
        });
    }

    /**
     * Builds the same list as initData. When hosted by ProductShowActivity, it also re-marks and
     * re-reports the activity's stored first- and second-level choices before refilling the first
     * list.
     */
    private void refreshData() {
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
                if (listBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = listBaseResponse.data;
                    ClassifyVO classifyVO4 = new ClassifyVO();
                    classifyVO4.setName("全部");
                    classifyVO4.setId("");
                    classifyVOList.add(0, classifyVO4);
                    ClassifyVO classifyVO5 = new ClassifyVO();
                    classifyVO5.setName("未分类");
                    classifyVO5.setId("0");
                    classifyVOList.add(classifyVO5);
                    for (int i = 0; i < classifyVOList.size(); i++) {
                        if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                            ClassifyVO classifyVO6 = new ClassifyVO();
                            classifyVO6.setName("全部");
                            classifyVO6.setId("");
                            classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().add(0, classifyVO6);
                        }
                    }
                    if (context instanceof ProductShowActivity) {
                        if (CollectionUtils.isNotEmpty(classifyVOList)) {
                            for (int i = 0; i < classifyVOList.size(); i++) {
                                if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                                    for (int j = 0; j < classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().size(); j++) {
                                        // Rows with an empty id, including every "全部" row, never
                                        // match. So restoring reports only a real sub-category
                                        // whose id equals the stored secondClassifyVO id. The
                                        // search runs over the sub-lists of every first-level
                                        // item.
                                        if (StringUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getId())
                                                && ((ProductShowActivity) context).secondClassifyVO != null
                                                && classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).getId().equals(((ProductShowActivity) context).secondClassifyVO.getId())) {
                                            classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j).setSelected(true);
                                            myDialogFragment_Listener.selectedClassifyVOList(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList().get(j));
                                        }
                                    }
                                }
                                // A first-level match is marked and kept in classifyVO, so a later
                                // tap on the second list's "全部" row reports it. If it has no
                                // sub-list, it is reported directly; otherwise its sub-list fills
                                // the second list. The first-level "全部" row has an empty id, so it
                                // is never restored, while "未分类" (id "0") can be.
                                if (StringUtils.isNotEmpty(classifyVOList.get(i).getId())
                                        && ((ProductShowActivity) context).firstClassifyVO != null
                                        && classifyVOList.get(i).getId().equals(((ProductShowActivity) context).firstClassifyVO.getId())) {
                                    classifyVOList.get(i).setSelected(true);
                                    classifyVO = classifyVOList.get(i);
                                    if (CollectionUtils.isEmpty(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList())) {
                                        myDialogFragment_Listener.selectedClassifyVOList(classifyVOList.get(i));
                                    } else {
                                        classifySecondAdapter.replaceData(classifyVOList.get(i).getSgpStoreSingleSpaceCategoryViewList());
                                    }
                                }
                            }
                        }
                    }
                    classifyFirstAdapter.replaceData(classifyVOList);
                }
            }
        });
    }

    /**
     * Sets up both lists with the same layout manager, divider colour and adapter types. Each list
     * gets its own click handler.
     */
    private void initUI() {
        firstClassify = (RecyclerView) rootView.findViewById(ViewIds.firstClassify);
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(1);
        firstClassify.setLayoutManager(new LinearLayoutManager(context));
        firstClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));
        firstClassify.setAdapter(classifyFirstAdapter);
        // Clears the selection on every first-level item and on all of their sub-items, so that
        // only the new path is shown as selected. Then it marks the tapped item, stores it in
        // classifyVO, and stores it in the host when the host is a ProductShowActivity.
        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ClassifyVO analysisVO : classifyFirstAdapter.getData()) {
                        analysisVO.setSelected(false);
                        if (CollectionUtils.isNotEmpty(analysisVO.getSgpStoreSingleSpaceCategoryViewList())) {
                            for (ClassifyVO child : analysisVO.getSgpStoreSingleSpaceCategoryViewList()) {
                                child.setSelected(false);
                            }
                        }
                    }
                    classifyFirstAdapter.getData().get(position).setSelected(true);
                    classifyVO = classifyFirstAdapter.getData().get(position);
                    if (context instanceof ProductShowActivity) {
                        ((ProductShowActivity) context).firstClassifyVO = classifyVO;
                    }
                    // An item with sub-categories keeps the popup open and shows the second list.
                    // A leaf item is reported immediately and closes the popup.
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpStoreSingleSpaceCategoryViewList())) {
                        secondClassify.setVisibility(View.VISIBLE);
                    } else {
                        secondClassify.setVisibility(View.INVISIBLE);
                        myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                        popupWindowSort.dismiss();
                    }
                    // Redraws the first list so the title colours follow the new selection flags.
                    classifyFirstAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpStoreSingleSpaceCategoryViewList())) {
                        // Loads the sub-list only after the visibility switch. A leaf item leaves
                        // the second list's old rows in place, hidden.
                        classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpStoreSingleSpaceCategoryViewList());
                    }
                }
            }
        });
        secondClassify = (RecyclerView) rootView.findViewById(ViewIds.secondClassify);
        classifySecondAdapter = new ClassifySecondAdapter();
        classifySecondAdapter.openLoadAnimation(1);
        secondClassify.setLayoutManager(new LinearLayoutManager(context));
        secondClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));
        secondClassify.setAdapter(classifySecondAdapter);
        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one row in the second list stays marked. The flags live on the ClassifyVO
                // objects, so they persist if the same sub-list is shown again.
                if (CollectionUtils.isNotEmpty(classifySecondAdapter.getData())) {
                    for (ClassifyVO item : classifySecondAdapter.getData()) {
                        item.setSelected(false);
                    }
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }
                // The host stores whatever row was tapped, including the "全部" row. That row has an
                // empty id, so refreshData will then restore no sub-category.
                if (context instanceof ProductShowActivity) {
                    ((ProductShowActivity) context).secondClassifyVO = classifySecondAdapter.getData().get(position);
                }
                // Position 0 is always the synthetic "全部" row, so the report uses the parent
                // category held in classifyVO rather than that row.
                if (position == 0) {
                    myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                } else {
                    myDialogFragment_Listener.selectedClassifyVOList(classifySecondAdapter.getData().get(position));
                }
                popupWindowSort.dismiss();
                classifySecondAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * UI 事件初始化
     */
    private void initUIEvent() {

    }

    /**
     * The first-level category last tapped or restored by refreshData. The second list's "全部" row
     * reports it.
     */
    private ClassifyVO classifyVO;

    /**
     * Renders a first-level row. The arrow is shown only when the item has sub-categories, and the
     * title is deep orange when selected and black otherwise.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifyAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(ViewIds.classifyTitle, item.getName());
            if (CollectionUtils.isNotEmpty(item.getSgpStoreSingleSpaceCategoryViewList())) {
                helper.getView(ViewIds.arrow).setVisibility(View.VISIBLE);
            } else {
                helper.getView(ViewIds.arrow).setVisibility(View.INVISIBLE);
            }
            if (item.getIsSelected()) {
                helper.setTextColor(ViewIds.classifyTitle, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(ViewIds.classifyTitle, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }

    /**
     * Renders a second-level row with the same layout. The arrow is always hidden because these
     * rows have no further level; the title colours match the first list.
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifySecondAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(ViewIds.classifyTitle, item.getName());
            helper.getView(ViewIds.arrow).setVisibility(View.INVISIBLE);
            if (item.getIsSelected()) {
                helper.setTextColor(ViewIds.classifyTitle, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(ViewIds.classifyTitle, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }
}
