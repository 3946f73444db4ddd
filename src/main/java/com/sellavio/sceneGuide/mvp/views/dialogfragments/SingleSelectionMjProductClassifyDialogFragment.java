/*
 * Shows a three-level product category picker in a PopupWindow, with one RecyclerView per level,
 * each filled from a server reply that gets a synthetic first row named 全部 put in front. Picking a
 * row highlights it, hides the deeper lists and, unless the row sits at position 0, requests that
 * row's children for the next level. The pick is handed to the registered listener and the popup
 * is dismissed when position 0 is picked, when a reply carries an empty child list, or on any
 * third-level pick. worksFirstCategoryId and worksSecondCategoryId hold the current picks, and
 * replies that arrive after a newer pick are dropped by comparing against them.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.entities.ErpProductTypeVO;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class SingleSelectionMjProductClassifyDialogFragment {

    /**
     * Built in the constructor around rootView and public, so showing it is up to the caller; this
     * class only dismisses it once a pick is final.
     */
    public PopupWindow popupWindowSort;


    /**
     * Filled once by initData; the second and third adapters are refilled on every pick one level
     * up.
     */
    private ClassifyAdapter classifyFirstAdapter;
    private ClassifySecondAdapter classifySecondAdapter;
    private ClassifyThirdAdapter classifyThirdAdapter;

    /**
     * The second and third lists are set INVISIBLE on each pick above them and made VISIBLE only
     * when a non-empty child list arrives.
     */
    private RecyclerView firstClassify, secondClassify, thirdClassify;
    private Context context;

    private Unbinder bind;


    public View rootView;

    private double price;

    /**
     * Called with no null check from every click path that ends the pick, so it must be set
     * through myDialogFragment_Listener before the user picks anything.
     */
    private MyDialogFragment_Listener myDialogFragment_Listener;

    /**
     * The bean object itself from the first adapter, not an id; reply handlers compare it by
     * reference to tell whether the user has picked again since the request went out.
     */
    private ErpProductTypeVO.ErpProductTypeListBean worksFirstCategoryId;
    /**
     * Also what gets reported when the 全部 row of the third level is picked.
     */
    private ErpProductTypeVO.ErpProductTypeListBean worksSecondCategoryId;


    public void myDialogFragment_Listener(MyDialogFragment_Listener myDialogFragment_Listener) {
        this.myDialogFragment_Listener = myDialogFragment_Listener;
    }

    /**
     * The order matters: initUI creates classifyFirstAdapter and the other adapters, which
     * initData's reply handler writes into, so initUI has to run first.
     */
    public SingleSelectionMjProductClassifyDialogFragment(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialogfragment_mjsingleclassify, null);

        ButterKnife.bind(rootView);

        popupWindowSort = new PopupWindow(rootView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, a non-null background and outside touch together let a tap outside the popup
        // dismiss it.
        popupWindowSort.setFocusable(true);
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);
        initUI();

        initUIEvent();

        initData();
    }

    private void initData() {

        // circleID is sent only while GlobalValue.userVO is set; otherwise the request goes out
        // with an empty map.
        Map<String, Object> params = new HashMap<>();
        if (GlobalValue.userVO != null) {
            params.put("circleID", GlobalValue.userVO.getClosedCircleID());
        }
        RetrofitUtil.getInstance().getMjProductClassifyManager(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                // A reply with null data leaves the first list as it was, with no rows at all.
                if (null != baseResponse.data) {
                    JSONObject jsonObject = baseResponse.data;
                    if (null != jsonObject) {
                        JSONArray jsonArray = jsonObject.getJSONArray("erpProductTypeList");
                        List<ErpProductTypeVO.ErpProductTypeListBean> erpc = new ArrayList<>();
                        // A null or empty array also leaves the list untouched, so no lone 全部 row
                        // is shown.
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                erpc.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ErpProductTypeVO.ErpProductTypeListBean.class));
                            }
                            // The synthetic row goes to index 0 with id 0, shifting server rows
                            // down by one: a reply [A, B] becomes [全部, A, B], and a click on B
                            // arrives as position 2.
                            ErpProductTypeVO.ErpProductTypeListBean erp = new ErpProductTypeVO.ErpProductTypeListBean();
                            erp.setName("全部");
                            erp.setId(0L);
                            erpc.add(0, erp);
                            classifyFirstAdapter.replaceData(erpc);
                        }
                    }
                }
            }
        });
    }


    private void initUI() {

        firstClassify = rootView.findViewById(ViewIds.firstClassify);
        secondClassify = rootView.findViewById(ViewIds.secondClassify);
        thirdClassify = rootView.findViewById(ViewIds.thirdClassify);

        classifyFirstAdapter = new ClassifyAdapter();

        classifyFirstAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        firstClassify.setLayoutManager(new LinearLayoutManager(context));

        firstClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));

        firstClassify.setAdapter(classifyFirstAdapter);

        classifyFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Single selection: every row is cleared, the clicked one is marked, and the whole
                // list is redrawn so convert recolours each row.
                if (CollectionUtils.isNotEmpty(classifyFirstAdapter.getData())) {
                    for (ErpProductTypeVO.ErpProductTypeListBean itm : classifyFirstAdapter.getData()) {
                        itm.setSelected(false);
                    }
                    classifyFirstAdapter.getData().get(i).setSelected(true);
                    classifyFirstAdapter.notifyDataSetChanged();
                    worksFirstCategoryId = classifyFirstAdapter.getData().get(i);
                    // Snapshot of this pick, captured by the reply handler below for the
                    // stale-reply check.
                    final ErpProductTypeVO.ErpProductTypeListBean requestedFirst = worksFirstCategoryId;
                    // Hides the lists below so rows from the previous first-level pick are not
                    // shown under the new one while the request is pending.
                    secondClassify.setVisibility(View.INVISIBLE);
                    thirdClassify.setVisibility(View.INVISIBLE);

                    Map<String, Object> params = new HashMap<>();
                    if (GlobalValue.userVO != null) {
                        params.put("circleID", GlobalValue.userVO.getClosedCircleID());
                    }


                    params.put("firstLevelProductTypeID", classifyFirstAdapter.getData().get(i).getId());
                    // Position 0 is the synthetic row, so the pick ends here: the listener gets
                    // the bean with id 0 and no second-level request is made.
                    if (i == 0) {
                        myDialogFragment_Listener.selectedClassifyVOList(worksFirstCategoryId);
                        popupWindowSort.dismiss();
                    } else {


                        RetrofitUtil.getInstance().getMjProductSecondClassifyManager(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> baseResponse) {
                                // A reply for an earlier first-level pick is ignored.
                                if (requestedFirst != worksFirstCategoryId) {
                                    return;
                                }
                                if (null != baseResponse.data) {
                                    JSONObject jsonObject = baseResponse.data;
                                    if (null != jsonObject) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("erpProductTypeList");
                                        List<ErpProductTypeVO.ErpProductTypeListBean> erpc = new ArrayList<>();
                                        // Non-empty children get their own leading 全部 row with id
                                        // 0 and are shown; position 0 of the second list then
                                        // stands for the whole first-level category.
                                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                erpc.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ErpProductTypeVO.ErpProductTypeListBean.class));
                                            }
                                            ErpProductTypeVO.ErpProductTypeListBean erp = new ErpProductTypeVO.ErpProductTypeListBean();
                                            erp.setName("全部");
                                            erp.setId(0L);
                                            erpc.add(0, erp);
                                            classifySecondAdapter.replaceData(erpc);
                                            secondClassify.setVisibility(View.VISIBLE);
                                        } else {
                                            secondClassify.setVisibility(View.INVISIBLE);
                                            myDialogFragment_Listener.selectedClassifyVOList(worksFirstCategoryId);
                                            popupWindowSort.dismiss();
                                        }
                                    }
                                }
                            }

                        });


                    }


                }
            }
        });


        classifySecondAdapter = new ClassifySecondAdapter();

        classifySecondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        secondClassify.setLayoutManager(new LinearLayoutManager(context));

        secondClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));

        secondClassify.setAdapter(classifySecondAdapter);

        // Works like the first-level handler, one level down, but also keys its stale check on the
        // first-level pick.
        classifySecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (CollectionUtils.isNotEmpty(classifySecondAdapter.getData())) {
                    for (ErpProductTypeVO.ErpProductTypeListBean itm : classifySecondAdapter.getData()) {
                        itm.setSelected(false);
                    }
                    classifySecondAdapter.getData().get(position).setSelected(true);
                    classifySecondAdapter.notifyDataSetChanged();
                    worksSecondCategoryId = classifySecondAdapter.getData().get(position);
                    // Both current picks are captured, so a reply is dropped if either level has
                    // been picked again before it arrives.
                    final ErpProductTypeVO.ErpProductTypeListBean requestedFirst = worksFirstCategoryId;
                    final ErpProductTypeVO.ErpProductTypeListBean requestedSecond = worksSecondCategoryId;
                    // Only the third list is hidden; the second stays visible because its own rows
                    // are still valid.
                    thirdClassify.setVisibility(View.INVISIBLE);
                    // The 全部 row reports the parent, not itself: with first pick A, choosing 全部 in
                    // the second list hands A to the listener.
                    if (position == 0) {
                        myDialogFragment_Listener.selectedClassifyVOList(worksFirstCategoryId);


                        popupWindowSort.dismiss();


                    } else {
                        Map<String, Object> params = new HashMap<>();
                        if (GlobalValue.userVO != null) {
                            params.put("circleID", GlobalValue.userVO.getClosedCircleID());

                        }

                        // Only the second-level id is sent; the first-level id is not part of this
                        // request.
                        params.put("secondLevelProductTypeID", classifySecondAdapter.getData().get(position).getId());
                        RetrofitUtil.getInstance().getMjProductThirdClassifyManager(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> baseResponse) {
                                // A reply for an earlier pick at either level is ignored.
                                if (requestedFirst != worksFirstCategoryId || requestedSecond != worksSecondCategoryId) {
                                    return;
                                }
                                if (null != baseResponse.data) {
                                    JSONObject jsonObject = baseResponse.data;
                                    if (null != jsonObject) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("erpProductTypeList");
                                        List<ErpProductTypeVO.ErpProductTypeListBean> erpc = new ArrayList<>();
                                        // Children are shown behind a leading 全部 row, mirroring
                                        // the upper levels, and the third list becomes visible.
                                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                erpc.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ErpProductTypeVO.ErpProductTypeListBean.class));
                                            }
                                            ErpProductTypeVO.ErpProductTypeListBean erp = new ErpProductTypeVO.ErpProductTypeListBean();
                                            erp.setName("全部");
                                            erpc.add(0, erp);
                                            classifyThirdAdapter.replaceData(erpc);
                                            thirdClassify.setVisibility(View.VISIBLE);
                                        } else {
                                            // With no children the clicked second-level row is
                                            // final; it is read from the adapter at reply time,
                                            // which the stale check above keeps pointing at the
                                            // same list.
                                            myDialogFragment_Listener.selectedClassifyVOList(classifySecondAdapter.getData().get(position));
                                            thirdClassify.setVisibility(View.INVISIBLE);
                                            popupWindowSort.dismiss();

                                        }
                                    }
                                }
                            }

                        });

                    }


                }
            }
        });


        classifyThirdAdapter = new ClassifyThirdAdapter();

        classifyThirdAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        thirdClassify.setLayoutManager(new LinearLayoutManager(context));

        thirdClassify.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor)));

        thirdClassify.setAdapter(classifyThirdAdapter);

        // Every click here ends the pick, since no fourth level is requested.
        classifyThirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Marks the clicked row so the list shows the pick if it is displayed again.
                if (CollectionUtils.isNotEmpty(classifyThirdAdapter.getData())) {
                    for (ErpProductTypeVO.ErpProductTypeListBean itm : classifyThirdAdapter.getData()) {
                        itm.setSelected(false);
                    }
                    classifyThirdAdapter.getData().get(i).setSelected(true);
                }
                // Position 0 is the 全部 row, so the second-level pick it sits under is reported
                // instead, in the same way the second list reports its parent.
                if (i == 0) {
                    myDialogFragment_Listener.selectedClassifyVOList(worksSecondCategoryId);
                } else {
                    myDialogFragment_Listener.selectedClassifyVOList(classifyThirdAdapter.getData().get(i));
                }


                popupWindowSort.dismiss();

                classifyThirdAdapter.notifyDataSetChanged();

            }
        });


    }

    private void initUIEvent() {

    }


    /**
     * 一级分类列表的Adapter
     */
    public class ClassifyAdapter extends BaseQuickAdapter<ErpProductTypeVO.ErpProductTypeListBean, BaseViewHolder> {


        /**
         * All three adapters inflate the same row layout, item_classify_selectmarkings, and differ
         * only in what convert does with it.
         */
        public ClassifyAdapter() {
            super(R.layout.item_classify_selectmarkings);

        }

        /**
         * Both colour branches are needed because rows are recycled; without the black branch a
         * reused row could keep the orange of an earlier pick.
         */
        @Override
        protected void convert(BaseViewHolder helper, ErpProductTypeVO.ErpProductTypeListBean item) {

            helper.setText(R.id.mainText, item.getName());

            if (item.isSelected()) {
                helper.setTextColor(R.id.mainText, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.mainText, context.getResources().getColor(R.color.colorBlack));

            }

        }
    }

    /**
     * 二级分类列表的Adapter
     */
    public class ClassifySecondAdapter extends BaseQuickAdapter<ErpProductTypeVO.ErpProductTypeListBean, BaseViewHolder> {


        /**
         * Rows come from replaceData in the first-level reply handler and always start with the
         * synthetic 全部 row.
         */
        public ClassifySecondAdapter() {
            super(R.layout.item_classify_selectmarkings);

        }

        @Override
        protected void convert(BaseViewHolder helper, ErpProductTypeVO.ErpProductTypeListBean item) {

            helper.setText(R.id.mainText, item.getName());

            if (item.isSelected()) {
                helper.setTextColor(R.id.mainText, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.mainText, context.getResources().getColor(R.color.colorBlack));

            }
        }
    }

    /**
     * 三级分类列表的Adapter
     */
    public class ClassifyThirdAdapter extends BaseQuickAdapter<ErpProductTypeVO.ErpProductTypeListBean, BaseViewHolder> {


        /**
         * Rows come from replaceData in the second-level reply handler and, like the upper lists,
         * start with a 全部 row.
         */
        public ClassifyThirdAdapter() {
            super(R.layout.item_classify_selectmarkings);

        }

        @Override
        protected void convert(BaseViewHolder helper, ErpProductTypeVO.ErpProductTypeListBean item) {

            helper.setText(R.id.mainText, item.getName());
            // Only the third-level rows hide ViewIds.arrow; the two upper lists use the shared
            // layout as inflated.
            helper.getView(ViewIds.arrow).setVisibility(View.GONE);

            if (item.isSelected()) {
                helper.setTextColor(R.id.mainText, context.getResources().getColor(R.color.colorOrangeDeep));
            } else {
                helper.setTextColor(R.id.mainText, context.getResources().getColor(R.color.colorBlack));

            }
        }
    }


    /**
     * The bean it receives can be the synthetic id 0 row from the first level, a first- or
     * second-level category whose 全部 row was picked or which has no children, or a third-level
     * row.
     */
    public interface MyDialogFragment_Listener {

        public void selectedClassifyVOList(ErpProductTypeVO.ErpProductTypeListBean selectedClassifyVOList);
    }

}
