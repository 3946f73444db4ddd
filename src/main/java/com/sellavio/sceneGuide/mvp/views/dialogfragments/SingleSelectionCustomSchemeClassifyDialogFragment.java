/*
 * Shows a popup with two lists for picking a classification. The user picks a first-level entry
 * and, if that entry has children, a second-level one, and the choice is reported through a
 * listener. The constructor builds the PopupWindow, subscribes to RefreshClassifyVO events on the
 * RxBus, sets up both RecyclerViews and starts loading the tree from the server. initData and
 * refreshData fetch the same list by store id and pad it with synthetic "全部" (id "") and "未分类" (id
 * "0") rows; only refreshData restores the selection kept in a SchemeShowActivity host. The
 * selection lives both in each ClassifyVO's selected flag and, for that host, in its
 * firstClassifyVO and secondClassifyVO fields.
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
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.RefreshClassifyVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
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
 * Not a Fragment: a plain holder that owns the PopupWindow, its two adapters and the event
 * subscription. The owner shows popupWindowSort itself.
 */
public class SingleSelectionCustomSchemeClassifyDialogFragment {

    /**
     * Inflated without a parent, so the layout's root layout params are ignored; the window size
     * is set explicitly in the constructor instead.
     */
    public View rootView;
    public PopupWindow popupWindowSort;
    //初始化控件
    private Unbinder bind;
    /**
     * Adapter of the first-level list; its data list is the tree that both click handlers and the
     * refresh logic walk and mutate.
     */
    private ClassifyAdapter classifyFirstAdapter;

    /**
     * Called without a null check from the click handlers, refreshData and the delete event, so it
     * must be registered before any of these can run.
     */
    private MyDialogFragment_Listener myDialogFragment_Listener;
    /**
     * Last first-level entry clicked; reported in place of the child when the second list's row 0
     * ("全部") is clicked.
     */
    private ClassifyVO classifyVO;//分类VO
    private RecyclerView firstClassify; //一级分类
    private ClassifySecondAdapter classifySecondAdapter;
    RecyclerView secondClassify; //二级分类
    /**
     * Created once in the constructor and only ended when unsubscribed, or when the stream ends
     * after an error.
     */
    public Subscription rxSubscription;// 接收商品分类变化

    private double price;
    /**
     * Host activity; besides inflating and colours, its type decides whether "未分类" is added and
     * whether selections are written back to it.
     */
    private Activity context;

    public SingleSelectionCustomSchemeClassifyDialogFragment(Activity context) {

        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialogfragment_singleclassify, null);
        ButterKnife.bind(rootView);
        popupWindowSort = new PopupWindow(rootView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSort.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the focusable popup.
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);
        // Start listener in constructor
        // 监听订阅事件
        if (rxSubscription == null) {
            // Bus events arrive on the main thread, because the handler touches views and
            // adapters.
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(RefreshClassifyVO.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RefreshClassifyVO>() {
                        @Override
                        public void call(RefreshClassifyVO vo) {
                            if (vo != null) {
                                // A delete event hides the second list, reports a "全部" entry with
                                // empty id as the current choice and reloads without restoring any
                                // old selection. getDelete() must not be null here, since equals
                                // is called on it.
                                if (vo.getDelete().equals("1")) {
                                    secondClassify.setVisibility(View.INVISIBLE);
                                    ClassifyVO classifyVO = new ClassifyVO();
                                    classifyVO.setName("全部");
                                    classifyVO.setId("");
                                    myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                                    initData();
                                } else {
                                    // Any other event reloads and re-applies the host's stored
                                    // selection.
                                    refreshData();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are swallowed; after onError the observable contract ends the
                        // stream, so later refresh events are no longer received.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
        // UI事件初始化
        initUI();
        // UI事件监听
        initUIEvent();
        // 数据初始化
        initData();
    }

    /**
     * Receives the chosen classification; a "全部" choice carries an empty id.
     */
    public interface MyDialogFragment_Listener {
        void selectedClassifyVOList(ClassifyVO classifyVO);
    }


    /**
     * Registers the single listener, replacing any earlier one.
     */
    public void myDialogFragment_Listener(MyDialogFragment_Listener listener) {
        this.myDialogFragment_Listener = listener;
    }


    /**
     * Reloads the tree and restores the host's selection. Example: the server returns [A(a1,a2),
     * B]; after padding, the list is [全部, A, B, 未分类] and A holds [全部, a1, a2]. If the host's
     * secondClassifyVO id is a2's, a2 is flagged and reported. If its firstClassifyVO id is A's, A
     * is flagged and the second list shows A's children. If the host instead kept B, which has no
     * children, B itself is reported.
     */
    private void refreshData() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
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
            public void onNext(BaseResponse<List<ClassifyVO>> classifyBaseResponse) {
                if (classifyBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = classifyBaseResponse.data;
                    ClassifyVO classifyVO = new ClassifyVO();
                    classifyVO.setName("全部");
                    classifyVO.setId("");
                    // The response list is modified in place, so it must support add; index 0
                    // makes "全部" the first row.
                    classifyVOList.add(0, classifyVO);
                    // A SchemeShowActivity host with isShelf true gets no "未分类" row; every other
                    // host always gets it.
                    if (context instanceof SchemeShowActivity) {
                        if (!((SchemeShowActivity) context).isShelf) {
                            ClassifyVO classifyVO1 = new ClassifyVO();
                            classifyVO1.setName("未分类");
                            classifyVO1.setId("0");
                            classifyVOList.add(classifyVO1);
                        }
                    } else {
                        ClassifyVO classifyVO1 = new ClassifyVO();
                        classifyVO1.setName("未分类");
                        classifyVO1.setId("0");
                        classifyVOList.add(classifyVO1);
                    }
                    // Every parent with children gets its own "全部" at child index 0; the
                    // second-level click handler relies on that position.
                    for (int i = 0; i < classifyVOList.size(); i++) {
                        if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                            ClassifyVO classifyVO1 = new ClassifyVO();
                            classifyVO1.setName("全部");
                            classifyVO1.setId("");
                            classifyVOList.get(i).getSgpStoreWorksCategoryList().add(0, classifyVO1);
                        }
                    }

                    // Selection is restored only for a SchemeShowActivity host, since only that
                    // host stores firstClassifyVO and secondClassifyVO.
                    if (context instanceof SchemeShowActivity) {

                        if (CollectionUtils.isNotEmpty(classifyVOList)) {
                            for (int i = 0; i < classifyVOList.size(); i++) {
                                if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                    for (int j = 0; j < classifyVOList.get(i).getSgpStoreWorksCategoryList().size(); j++) {
                                        // Synthetic "全部" rows have an empty id and are skipped, so
                                        // a stored "全部" child is never re-flagged here.
                                        if (StringUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).getId())) {
                                            if (((SchemeShowActivity) context).secondClassifyVO != null) {
                                                if (classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).getId().equals(((SchemeShowActivity) context).secondClassifyVO.getId())) { //选中 保持状态改变
                                                    classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).setSelected(true);
                                                    myDialogFragment_Listener.selectedClassifyVOList(classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j));
                                                }
                                            }
                                        }
                                    }
                                }
                                if (StringUtils.isNotEmpty(classifyVOList.get(i).getId())) {
                                    if (((SchemeShowActivity) context).firstClassifyVO != null) {
                                        if (classifyVOList.get(i).getId().equals(((SchemeShowActivity) context).firstClassifyVO.getId())) {
                                            classifyVOList.get(i).setSelected(true);
                                            if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                                // The second list is only filled from the matched
                                                // parent; if that parent has no children, the old
                                                // rows stay but the list's visibility is not changed
                                                // here.
                                                classifySecondAdapter.replaceData(classifyVOList.get(i).getSgpStoreWorksCategoryList());
                                            }
                                            // A matched parent without children is itself the
                                            // final choice, so it is reported directly.
                                            if (CollectionUtils.isEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                                myDialogFragment_Listener.selectedClassifyVOList(classifyVOList.get(i));
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }

                    // Replaced after the flags are set, so the first list draws the restored
                    // highlight at once.
                    classifyFirstAdapter.replaceData(classifyVOList);

                }
            }
        });
    }

    /**
     * Same fetch and padding as refreshData, but it sets no flags and calls no listener. It is
     * used at construction and after a delete event, when no earlier choice should survive.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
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
            public void onNext(BaseResponse<List<ClassifyVO>> classifyBaseResponse) {

                if (classifyBaseResponse.data != null) {
                    List<ClassifyVO> classifyVOList = classifyBaseResponse.data;
                    ClassifyVO classifyVO = new ClassifyVO();
                    classifyVO.setName("全部");
                    classifyVO.setId("");
                    classifyVOList.add(0, classifyVO);
                    if (context instanceof SchemeShowActivity) {
                        LogUtil.Log("测试方案" + ((SchemeShowActivity) context).isShelf);
                        if (!((SchemeShowActivity) context).isShelf) {
                            ClassifyVO classifyVO1 = new ClassifyVO();
                            classifyVO1.setName("未分类");
                            classifyVO1.setId("0");
                            classifyVOList.add(classifyVO1);
                        }
                    } else {
                        ClassifyVO classifyVO1 = new ClassifyVO();
                        classifyVO1.setName("未分类");
                        classifyVO1.setId("0");
                        classifyVOList.add(classifyVO1);
                    }
                    for (int i = 0; i < classifyVOList.size(); i++) {
                        if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                            ClassifyVO classifyVO1 = new ClassifyVO();
                            classifyVO1.setName("全部");
                            classifyVO1.setId("");
                            classifyVOList.get(i).getSgpStoreWorksCategoryList().add(0, classifyVO1);
                        }
                    }
                    // Replaces the whole first list; the second list keeps whatever rows it had
                    // until a first-level click refills it.
                    classifyFirstAdapter.replaceData(classifyVOList);

                }
            }
        });


    }

    /**
     * Builds both lists with the same look and wires the click handlers that move the selection
     * between levels.
     */
    private void initUI() {
        //第一个分类
        firstClassify = (RecyclerView) rootView.findViewById(R.id.firstClassify);
        classifyFirstAdapter = new ClassifyAdapter();
        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        firstClassify.setLayoutManager(new LinearLayoutManager(context));
        firstClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));
        firstClassify.setAdapter(classifyFirstAdapter);


        // Clears the flags at both levels so that only one path through the tree stays
        // highlighted, then flags the clicked entry and remembers it in the field and in the host.
        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ClassifyVO classifyVO : classifyFirstAdapter.getData()) {
                        classifyVO.setSelected(false);
                        if (CollectionUtils.isNotEmpty(classifyVO.getSgpStoreWorksCategoryList())) {
                            for (ClassifyVO classifyVO1 : classifyVO.getSgpStoreWorksCategoryList()) {
                                classifyVO1.setSelected(false);
                            }
                        }
                    }
                    classifyFirstAdapter.getData().get(position).setSelected(true);
                    classifyVO = classifyFirstAdapter.getData().get(position);

                    if (context instanceof SchemeShowActivity) {
                        ((SchemeShowActivity) context).firstClassifyVO = classifyVO;
                    }


                    // A parent with children keeps the popup open and shows its children for a
                    // second pick. A leaf is reported at once and the popup closes.
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpStoreWorksCategoryList())) {
                        secondClassify.setVisibility(View.VISIBLE);
                    } else {
                        secondClassify.setVisibility(View.INVISIBLE);
                        myDialogFragment_Listener.selectedClassifyVOList(classifyVO);
                        popupWindowSort.dismiss();
                    }

                    // Forces a rebind so the colour change from the flags shows on every row.
                    classifyFirstAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData().get(position).getSgpStoreWorksCategoryList())) {
                        classifySecondAdapter.replaceData(classifyFirstAdapter.getData().get(position).getSgpStoreWorksCategoryList());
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

        // Second-level clicks always end the pick: they report a value and dismiss the popup.
        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the child flags are reset here; the parent flag set by the first-level
                // click stays, so both levels show the path.
                if (CollectionUtils.isNotEmpty(classifySecondAdapter.getData())) {
                    for (ClassifyVO classifyVO : classifySecondAdapter.getData()) {
                        classifyVO.setSelected(false);
                    }
                    classifySecondAdapter.getData().get(position).setSelected(true);
                }

                // The host stores even the "全部" child; its empty id means refreshData will not
                // re-select it later.
                if (context instanceof SchemeShowActivity) {
                    ((SchemeShowActivity) context).secondClassifyVO = classifySecondAdapter.getData().get(position);
                }
                // Row 0 is the synthetic "全部", which stands for the whole parent, so the parent
                // remembered from the first-level click is reported instead.
                if (position == 0) {
                    myDialogFragment_Listener.selectedClassifyVOList(classifyVO); //回调
                } else {
                    myDialogFragment_Listener.selectedClassifyVOList(classifySecondAdapter.getData().get(position)); //回调
                }


                popupWindowSort.dismiss();
                classifySecondAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initUIEvent() {


    }

    /**
     * Binds first-level rows. The arrow marks entries that open a second list, and the text is
     * orange when the entry is flagged selected, otherwise black.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifyAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.classifyName, item.getName());
            if (CollectionUtils.isNotEmpty(item.getSgpStoreWorksCategoryList())) { //判断有无二级分类
                helper.getView(R.id.arrow).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.arrow).setVisibility(View.INVISIBLE);
            }
            if (item.getIsSelected()) {
                helper.setTextColor(R.id.classifyName, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.classifyName, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }

    /**
     * Binds second-level rows with the same layout; the arrow is always hidden because no third
     * level is shown.
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifyVO, BaseViewHolder> {

        public ClassifySecondAdapter() {
            super(R.layout.item_classify_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyVO item) {
            helper.setText(R.id.classifyName, item.getName());
            helper.getView(R.id.arrow).setVisibility(View.INVISIBLE);
            if (item.getIsSelected()) {
                helper.setTextColor(R.id.classifyName, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.classifyName, context.getResources().getColor(R.color.colorBlack));
            }
        }
    }

}
