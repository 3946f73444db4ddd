/*
 * Lets the user choose scheme classifications and a sort order for a store navigation link, then
 * either hands the choice back to the calling screen or saves it to the server. initParam reads
 * the navigation entry, the link and an optional "from" marker from the intent, and initData
 * depends on those fields. initData fetches the store's classification tree, marks the saved ids
 * as chosen and restores the saved sort order from the link's style JSON. The two dialogs report
 * back through the listener callbacks, which replace data and sortRegulation. The confirm observer
 * reads those fields to build the eventValues and style payload.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityProductClassifySortBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SchemeSortRegulationDialogFragment;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity;
import com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Implements both dialog listener interfaces so the classification and sort dialogs can push their
 * results back into this activity's fields.
 */
public class SchemeClassifySortActivity extends BaseDatadingActivity<ActivityProductClassifySortBinding, ClassifySortViewModel> implements
        MultiplySelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener, SchemeSortRegulationDialogFragment.MyDialogFragment_Listener {
    /**
     * Navigation entry being edited; its pageWidgetLinkCustomInfo carries the saved ids
     * (eventValues) and the style JSON, and its navigationBarButtonId is sent on save.
     */
    private NavigationBarEntity navigationBarEntity;
    private LinkEntity currentLinkEntity;
    /**
     * When non-blank, confirm returns the payload to the caller with setResult instead of calling
     * saveLinkList.
     */
    private String from;
    /**
     * Recreated each time the classification dialog opens; confirm and selectedClassifyVOList read
     * the selected names from it.
     */
    public MultiplySelectionCustomSchemeClassifyDialogFragment multiplySelectionCustomProductClassifyDialogFragment;
    /**
     * Full classification tree whose choosed flags decide what confirm sends; it is first the
     * server list, then the list the dialog returns.
     */
    private List<ClassifyVO> data;
    /**
     * Entries whose ids matched the saved eventValues, passed to the classification dialog as its
     * preselection.
     */
    private List<ClassifyVO> classifyVOList1 = new ArrayList<>();
    public SchemeSortRegulationDialogFragment productSortRegulationDialogFragment;
    /**
     * Sort index 0 to 3, mapped to an orderBy string on confirm; null means no sort was loaded or
     * picked.
     */
    public Integer sortRegulation;

    @Override
    public void initParam() {
        // Without extras all three fields stay null, and initData then does nothing because
        // navigationBarEntity is null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navigationBarEntity = (NavigationBarEntity) bundle.getSerializable("currentStoreNavigationItemViewModel");
            currentLinkEntity = (LinkEntity) bundle.getSerializable("currentLinkEntity");
            from = (String) bundle.getSerializable("from");
        }
    }

    @Override
    public void initData() {
        if (navigationBarEntity != null) {
            if (navigationBarEntity.getPageWidgetLinkCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(navigationBarEntity.getPageWidgetLinkCustomInfo().getEventValues())){
                    // Copied into a final local list so the asynchronous callback below can read
                    // it.
                    final List<String> ids = new ArrayList<>();
                    for (int i = 0; i < navigationBarEntity.getPageWidgetLinkCustomInfo().getEventValues().size(); i++) {
                        ids.add(navigationBarEntity.getPageWidgetLinkCustomInfo().getEventValues().get(i));
                    }

                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("storeId", Constant.storeID);
                    // The request is asynchronous, so data, classifyVOList1 and the classification
                    // label are only filled once onNext runs.
                    RetrofitUtil.getInstance().getSchemeClassifyManager(parameters, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<List<ClassifyVO>> baseEntity) {
                            if (baseEntity.data != null) {
                                List<ClassifyVO> all_classifyVOList = baseEntity.data;
                                // data holds the same objects that the loops below flag, so
                                // confirm sees these flags unless the dialog later replaces the
                                // list.
                                data = all_classifyVOList;
                                if (CollectionUtils.isNotEmpty(all_classifyVOList)) {
                                    for (int i = 0; i < all_classifyVOList.size(); i++) {
                                        // Each saved id is compared with the top-level id and with
                                        // every child id; for example, ids ["7"] against parent
                                        // "3" with child "7" marks and collects only the child.
                                        if (CollectionUtils.isNotEmpty(ids)) {
                                            for (int j = 0; j < ids.size(); j++) {
                                                if (all_classifyVOList.get(i).getId().equals(ids.get(j))) {
                                                    all_classifyVOList.get(i).setIsSelect("1");
                                                    classifyVOList1.add(all_classifyVOList.get(i));
                                                }
                                                if (CollectionUtils.isNotEmpty(all_classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                                    for (int k = 0; k < all_classifyVOList.get(i).getSgpStoreWorksCategoryList().size(); k++) {
                                                        if (all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(k).getId().equals(ids.get(j))) {
                                                            all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(k).setIsSelect("1");
                                                            classifyVOList1.add(all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(k));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        //一级分类
                                        if (StringUtils.isNotEmpty(all_classifyVOList.get(i).getIsSelect()) && all_classifyVOList.get(i).getIsSelect().equals("1")) {
                                            // Any top-level entry whose isSelect is "1", set above
                                            // or already present in the response, becomes choosed,
                                            // which is the flag the summary and confirm read.
                                            all_classifyVOList.get(i).setChoosed(true);
                                            LogUtil.Log("测试选中分类----" + all_classifyVOList.get(i).getName());
                                        }
                                        //二级分类
                                        if (CollectionUtils.isNotEmpty(all_classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                            for (int j = 0; j < all_classifyVOList.get(i).getSgpStoreWorksCategoryList().size(); j++) {
                                                if (StringUtils.isNotEmpty(all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).getIsSelect()) && all_classifyVOList.get(i)
                                                        .getSgpStoreWorksCategoryList().get(j).getIsSelect().equals("1")) {
                                                    // Children get both selected and choosed, while
                                                    // top-level entries get only choosed.
                                                    all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).setSelected(true);
                                                    all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).setChoosed(true);
                                                    LogUtil.Log("测试选中分类=========" + all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).getName());
                                                }
                                            }
                                        }
                                    }
                                    // Builds the label: a choosed parent contributes its name
                                    // only, otherwise each choosed child contributes
                                    // "parent>child"; for example, A choosed and B with child c
                                    // choosed gives "A,B>c,".
                                    if (CollectionUtils.isNotEmpty(all_classifyVOList)) {
                                        String className = "";
                                        for (int i = 0; i < all_classifyVOList.size(); i++) {
                                            if (all_classifyVOList.get(i).isChoosed()) {
                                                className = className + all_classifyVOList.get(i).getName() + ",";
                                            } else {
                                                if (CollectionUtils.isNotEmpty(all_classifyVOList.get(i).getSgpStoreWorksCategoryList())) {
                                                    for (int j = 0; j < all_classifyVOList.get(i).getSgpStoreWorksCategoryList().size(); j++) {
                                                        if (all_classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).isChoosed()) {
                                                            className = className + all_classifyVOList.get(i).getName() + ">" + all_classifyVOList.get(i).getSgpStoreWorksCategoryList()
                                                                    .get(j).getName() + ",";
                                                            LogUtil.Log("测试选中分类<<<<<<<" + className);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (StringUtils.isNotEmpty(className)) {
                                            // Drops the trailing comma; when nothing is choosed,
                                            // nothing is posted and the label keeps its previous
                                            // value.
                                            viewModel.classifyAppend.postValue(className.substring(0, className.length() - 1));
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                // Style is a JSON string such as {"orderBy":"create_time desc"}; it is parsed even
                // when there are no saved eventValues.
                if (StringUtils.isNotBlank(navigationBarEntity.getPageWidgetLinkCustomInfo().getStyle())) {
                    JSONObject object1 = JSONObject.parseObject(navigationBarEntity.getPageWidgetLinkCustomInfo().getStyle());
                    if (object1.containsKey("orderBy")) {
                        String orderBy = object1.getString("orderBy");
                        if (StringUtils.isNotBlank(orderBy)) {
                            // The four known orderBy values map to indexes 0 to 3, matching the
                            // reverse mapping in confirm; any other value leaves sortRegulation
                            // null and the sort label unset.
                            if (orderBy.equals("create_time asc")) {
                                sortRegulation = 0;
                                viewModel.sortAppend.postValue("创建时间升序");
                            } else if (orderBy.equals("create_time desc")) {
                                sortRegulation = 1;
                                viewModel.sortAppend.postValue("创建时间降序");
                            } else if (orderBy.equals("pre_market_price asc")) {
                                sortRegulation = 2;
                                viewModel.sortAppend.postValue("市场价升序");
                            } else if (orderBy.equals("pre_market_price desc")) {
                                sortRegulation = 3;
                                viewModel.sortAppend.postValue("市场价降序");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.showClassifyDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A new dialog each time, always seeded with classifyVOList1 from initData,
                // because selectedClassifyVOList does not update that list.
                multiplySelectionCustomProductClassifyDialogFragment = new MultiplySelectionCustomSchemeClassifyDialogFragment();
                Bundle args = new Bundle();
                args.putSerializable("classifyVOList", (Serializable) classifyVOList1);
                multiplySelectionCustomProductClassifyDialogFragment.setArguments(args);
                multiplySelectionCustomProductClassifyDialogFragment.show(getFragmentManager(), "multiplySelectionCustomProductClassifyDialogFragment");
            }
        });

        //排序规则弹框
        viewModel.sortRegulationDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The sort dialog is created once and reused on later opens.
                if (productSortRegulationDialogFragment == null) {
                    productSortRegulationDialogFragment = new SchemeSortRegulationDialogFragment();
                }
                productSortRegulationDialogFragment.show(getFragmentManager(), "productSortRegulationDialogFragment");
            }
        });

        //确定点击操作
        viewModel.confirm.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //分类信息处理
                JSONObject object = new JSONObject();
                // Builds the pageWidgetLinkCustomInfo payload: eventValueType "4", eventValues and
                // style.
                object.put("eventValueType", "4");
                List<String> strings = new ArrayList<>();
                // A choosed parent's id stands for its whole branch and its children are skipped;
                // children are collected only under unchosen parents, and the contains check drops
                // repeated ids.
                if (CollectionUtils.isNotEmpty(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChoosed()) {
                            if (!strings.contains(data.get(i).getId())) {
                                strings.add(data.get(i).getId());
                            }
                        } else {
                            if (CollectionUtils.isNotEmpty(data.get(i).getSgpStoreWorksCategoryList())) {
                                for (int j = 0; j < data.get(i).getSgpStoreWorksCategoryList().size(); j++) {
                                    if (data.get(i).getSgpStoreWorksCategoryList().get(j).isChoosed()) {
                                        if (!strings.contains(data.get(i).getSgpStoreWorksCategoryList().get(j).getId())) {
                                            strings.add(data.get(i).getSgpStoreWorksCategoryList().get(j).getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                object.put("eventValues", strings);
                // With no ids, the user sees a toast and neither a result nor a request is made.
                if (CollectionUtils.isEmpty(strings)) {
                    viewModel.showToast("选择的分类不能为空");
                    return;
                }
                //排序信息处理
                JSONObject object1 = new JSONObject();
                // Reverses the initData mapping; a null or unknown index leaves object1 empty, so
                // style becomes "{}".
                if (sortRegulation != null) {
                    if (sortRegulation == 0) {
                        object1.put("orderBy", "create_time asc");
                    } else if (sortRegulation == 1) {
                        object1.put("orderBy", "create_time desc");
                    } else if (sortRegulation == 2) {
                        object1.put("orderBy", "pre_market_price asc");
                    } else if (sortRegulation == 3) {
                        object1.put("orderBy", "pre_market_price desc");
                    }
                }

                // Style is stored as a JSON string, not as a nested object.
                object.put("style", object1.toString());
                if (StringUtils.isNotBlank(from)) {
                    // Reuses the launching intent, so its original extras go back together with
                    // the new ones, since putExtras merges them.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("eventValues", (Serializable) strings);
                    bundle.putSerializable("style", object1.toString());
                    bundle.putSerializable("name", multiplySelectionCustomProductClassifyDialogFragment.printSelectedClassifyName());
                    intent.putExtras(bundle);
                    // Result code 20 is what the caller receives along with eventValues, style and
                    // the display name.
                    setResult(20, intent);
                    viewModel.finish();
                } else {
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("storeId", Constant.storeID);
                    // Needs both navigationBarEntity and currentLinkEntity from initParam to
                    // identify the link being saved.
                    parameters.put("navigationBarButtonId", navigationBarEntity.getNavigationBarButtonId());
                    parameters.put("pageWidgetLinkBasicInfoId", currentLinkEntity.getId());
                    parameters.put("pageWidgetLinkCustomInfo", object);
                    RetrofitUtil.getInstance().saveLinkList(parameters, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> baseEntity) {
                            // The screen closes and the refresh event is sent only when the
                            // response carries data; errors are left to BaseSubscriber and keep
                            // the screen open.
                            if (baseEntity.getData() != null) {
                                // Other screens subscribed on RxBus to this string reload the
                                // store navigation.
                                RxBusUtil.getDefault().post("refreshStoreNavigation");
                                viewModel.finish();
                            }
                        }
                    });
                }
            }
        });


    }

    @Override
    public void selectedClassifyVOList(List<ClassifyVO> classifyVOList) {
        // Dialog callback: shows the dialog's selected names and replaces data, so confirm reads
        // the choosed flags from the returned list.
        viewModel.classifyAppend.postValue(multiplySelectionCustomProductClassifyDialogFragment.printSelectedClassifyName());
        data = classifyVOList;
    }

    @Override
    public void selectSortRegulation(Integer sortRegulation, String sortRegulationName) {
        // Sort dialog callback: stores the index that confirm maps back to an orderBy string and
        // shows the chosen label.
        this.sortRegulation = sortRegulation;
        viewModel.sortAppend.postValue(sortRegulationName);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_product_classify_sort;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
