/*
 * Lets the user pick product categories and one of six sort orders for a navigation-bar link, then
 * either hands the choice back to the calling screen or saves it to the server. initParam reads
 * the navigation entity, link entity and "from" flag from the intent extras. initData fetches the
 * store's category tree, marks the saved ids as chosen and restores the sort code from the saved
 * style JSON. initViewObservable wires view-model events to the two dialog fragments and to the
 * confirm handler. The dialogs report back through the two listener methods, which replace the
 * category list and sort code that confirm later reads.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityProductClassifySortBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomProductClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductSortRegulationDialogFragment;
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
 * Implements both dialog listener interfaces so the category and sort dialogs can push their
 * results straight into this activity's fields.
 */
public class ProductClassifySortActivity extends BaseDatadingActivity<ActivityProductClassifySortBinding , ClassifySortViewModel> implements MultiplySelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener, ProductSortRegulationDialogFragment.MyDialogFragment_Listener {


    /**
     * Created anew each time the category dialog is shown; confirm also asks it for the selected
     * names when returning a result to the caller.
     */
    public MultiplySelectionCustomProductClassifyDialogFragment multiplySelectionCustomProductClassifyDialogFragment;
    /**
     * Created lazily on the first sort-dialog request and reused afterwards.
     */
    public ProductSortRegulationDialogFragment productSortRegulationDialogFragment;

    private NavigationBarEntity navigationBarEntity;  // 具体某一个导航栏
    private LinkEntity currentLinkEntity;  // 具体某一个模块下的具体内容

    /**
     * Full category tree whose isChoosed flags confirm reads. It is set by the fetch in initData
     * and replaced by the list the category dialog returns, and it stays null until one of the two
     * happens.
     */
    private List<ClassifyVO> data;
    /**
     * Top-level categories and child categories whose ids matched the saved event values; passed
     * to the category dialog as its preselection.
     */
    private List<ClassifyVO> classifyVOList1 = new ArrayList<>();

    /**
     * Sort code 0 to 5, mapped to and from the orderBy strings in initData and confirm; null means
     * no order, so confirm writes an empty style object.
     */
    public Integer sortRegulation;
    /**
     * When non-blank, confirm returns the choice with setResult instead of saving it through the
     * server.
     */
    private String from;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_product_classify_sort;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initParam() {
        // Without extras, every field stays null and initData loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            navigationBarEntity = (NavigationBarEntity) bundle.getSerializable("currentStoreNavigationItemViewModel");
            currentLinkEntity = (LinkEntity) bundle.getSerializable("currentLinkEntity");
            // Read through getSerializable and cast to String, so it must have been put as a
            // String extra.
            from = (String) bundle.getSerializable("from");
        }
    }

    @Override
    public void initData() {
        // With no entity, data stays null until the dialog returns a list; confirm on a null list
        // collects no ids and only shows the empty-selection toast.
        if (navigationBarEntity!=null){
            if (navigationBarEntity.getPageWidgetLinkCustomInfo()!=null){
                // The category tree is fetched only when saved ids exist; otherwise the dialog is
                // the only source of data.
                if (CollectionUtils.isNotEmpty(navigationBarEntity.getPageWidgetLinkCustomInfo().getEventValues())){
                    // Copies the saved ids into a local list that the anonymous subscriber below
                    // captures.
                    List<String> selectClassify = new ArrayList<>();
                    for (int i=0;i<navigationBarEntity.getPageWidgetLinkCustomInfo().getEventValues().size();i++){
                        selectClassify.add(navigationBarEntity.getPageWidgetLinkCustomInfo().getEventValues().get(i));
                    }

                    Map<String,Object> map = new HashMap<>();
                    map.put("storeId",Constant.storeID);
                    // The request is keyed only by the store id; the matching and marking all
                    // happen later, inside onNext.
                    RetrofitUtil.getInstance().getProductClassifyManager(map, new BaseSubscriber<BaseResponse<List<ClassifyVO>>>(){
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<List<ClassifyVO>> result) {
                            if (result.data!=null){
                                List<ClassifyVO> data = result.data;
                                // Assigns the activity field, which the local variable of the same
                                // name shadows here.
                                ProductClassifySortActivity.this.data = data;
                                if (CollectionUtils.isNotEmpty(data)){
                                    // First pass: each saved id is compared against the top-level
                                    // category and against every one of its children, and a match
                                    // sets isSelect to "1" and adds the item to classifyVOList1.
                                    // For saved ids ["A","b2"] and top A with children b1 and b2,
                                    // A matches the first id and child b2 matches the second.
                                    for (int i=0;i<data.size();i++){
                                        if (CollectionUtils.isNotEmpty(selectClassify)){
                                            for (int j=0;j<selectClassify.size();j++){
                                                if (data.get(i).getId().equals(selectClassify.get(j))){
                                                    data.get(i).setIsSelect("1");
                                                    classifyVOList1.add(data.get(i));
                                                }
                                                if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())){
                                                    for (int n=0;n<data.get(i).getSgpProductCategoryViewList().size();n++){
                                                        if (data.get(i).getSgpProductCategoryViewList().get(n).getId().equals(selectClassify.get(j))){
                                                            data.get(i).getSgpProductCategoryViewList().get(n).setIsSelect("1");
                                                            classifyVOList1.add(data.get(i).getSgpProductCategoryViewList().get(n));
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Second pass converts the string flag "1" into the
                                        // boolean choosed flag; children also get selected, which
                                        // the top level does not.
                                        if (StringUtils.isNotEmpty(data.get(i).getIsSelect())){
                                            if (data.get(i).getIsSelect().equals("1")){
                                                data.get(i).setChoosed(true);
                                                LogUtil.Log("测试选中分类----"+data.get(i).getName());
                                            }
                                        }
                                        if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())){
                                            for (int j=0;j<data.get(i).getSgpProductCategoryViewList().size();j++){
                                                if (StringUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList().get(j).getIsSelect())){
                                                    if (data.get(i).getSgpProductCategoryViewList().get(j).getIsSelect().equals("1")){
                                                        data.get(i).getSgpProductCategoryViewList().get(j).setSelected(true);
                                                        data.get(i).getSgpProductCategoryViewList().get(j).setChoosed(true);
                                                        LogUtil.Log("测试选中分类========="+data.get(i).getSgpProductCategoryViewList().get(j).getName());
                                                    }
                                                }

                                            }
                                        }
                                    }

                                    // Builds the label text. A chosen top-level category
                                    // contributes only its own name and its children are skipped;
                                    // otherwise each chosen child contributes "parent>child".
                                    // Chosen "Fruit" plus "Drinks" with chosen child "Tea" gives
                                    // "Fruit,Drinks>Tea,".
                                    if (CollectionUtils.isNotEmpty(data)){
                                        String formatClassifyName = "";
                                        for (int i=0;i<data.size();i++){
                                            if (data.get(i).isChoosed()){
                                                formatClassifyName = formatClassifyName + data.get(i).getName()+",";
                                            }else {
                                                if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())){
                                                    for (int n=0;n<data.get(i).getSgpProductCategoryViewList().size();n++){
                                                        if (data.get(i).getSgpProductCategoryViewList().get(n).isChoosed()){
                                                            formatClassifyName = formatClassifyName + data.get(i).getName()+">"+data.get(i).getSgpProductCategoryViewList().get(n).getName()+",";
                                                            LogUtil.Log("测试选中分类<<<<<<<"+formatClassifyName);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (StringUtils.isNotEmpty(formatClassifyName)){
                                            // Drops the trailing comma; postValue lets the
                                            // LiveData deliver the text from whichever thread runs
                                            // onNext.
                                            viewModel.classifyAppend.postValue(formatClassifyName.substring(0,formatClassifyName.length()-1));
                                        }
                                    }

                                }
                            }
                        }
                    });
                }
                // Sits outside the saved-id check, so the sort order is restored even when no
                // categories were saved.
                if (StringUtils.isNotBlank(navigationBarEntity.getPageWidgetLinkCustomInfo().getStyle())) {
                    // The style string is parsed as a JSON object; only its orderBy key is used
                    // here.
                    JSONObject styleObj = JSONObject.parseObject((navigationBarEntity.getPageWidgetLinkCustomInfo().getStyle()));

                    // 商品分类排序方式
                    if (styleObj.containsKey("orderBy")) {
                        String orderBy = styleObj.getString("orderBy");
                        if (StringUtils.isNotBlank(orderBy)) {
                            // An orderBy value outside these six leaves sortRegulation null and
                            // the sort label unchanged.
                            if (orderBy.equals("create_time asc")) {
                                sortRegulation=0;
                                viewModel.sortAppend.postValue("创建时间升序");
                            } else if (orderBy.equals("create_time desc")) {
                                sortRegulation=1;
                                viewModel.sortAppend.postValue("创建时间降序");
                            } else if (orderBy.equals("sgp_store_product.sold_count asc")) {
                                sortRegulation=2;
                                viewModel.sortAppend.postValue("销量升序");
                            } else if (orderBy.equals("sgp_store_product.sold_count desc")) {
                                sortRegulation=3;
                                viewModel.sortAppend.postValue("销量降序");
                            } else if (orderBy.equals("price asc")) {
                                sortRegulation=4;
                                viewModel.sortAppend.postValue("市场价升序");
                            } else if (orderBy.equals("price desc")) {
                                sortRegulation=5;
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
        // Every emission builds a fresh dialog seeded with classifyVOList1, so the preselection it
        // shows always comes from the initial load.
        viewModel.showClassifyDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                multiplySelectionCustomProductClassifyDialogFragment = new MultiplySelectionCustomProductClassifyDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("classifyVOList",(Serializable) classifyVOList1);
                multiplySelectionCustomProductClassifyDialogFragment.setArguments(bundle);
                multiplySelectionCustomProductClassifyDialogFragment.show(getFragmentManager(),"multiplySelectionCustomProductClassifyDialogFragment");
            }
        });
        viewModel.sortRegulationDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Unlike the category dialog, one sort dialog instance is kept and shown again.
                if (productSortRegulationDialogFragment==null){
                    productSortRegulationDialogFragment=new ProductSortRegulationDialogFragment();

                }
                productSortRegulationDialogFragment.show(getFragmentManager(),"productSortRegulationDialogFragment");
            }
        });

        viewModel.confirm.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Payload saved for the link; eventValueType is always "4" from this screen.
                JSONObject pageWidgetLinkCustomInfo = new JSONObject();
                pageWidgetLinkCustomInfo.put("eventValueType", "4");
                List<String> eventValues = new ArrayList<>();

                // Collects ids by the same rule as the label: a chosen top-level id alone,
                // otherwise its chosen children. The contains checks keep each id once.
                if (CollectionUtils.isNotEmpty(data)){
                    for (int i=0;i<data.size();i++){
                        if (data.get(i).isChoosed()){
                            if (!eventValues.contains(data.get(i).getId())){
                                eventValues.add(data.get(i).getId());
                            }
                        }else {
                            if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())){
                                for (int n=0;n<data.get(i).getSgpProductCategoryViewList().size();n++){
                                    if (data.get(i).getSgpProductCategoryViewList().get(n).isChoosed()){
                                        if (!eventValues.contains(data.get(i).getSgpProductCategoryViewList().get(n).getId())){
                                            eventValues.add(data.get(i).getSgpProductCategoryViewList().get(n).getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                pageWidgetLinkCustomInfo.put("eventValues", eventValues);
                // With nothing chosen, the screen stays open and nothing is saved or returned.
                if (CollectionUtils.isEmpty(eventValues)) {
                    viewModel.showToast("选择的分类不能为空");
                    return;
                }


                JSONObject styleJSON = new JSONObject();
                // Reverse of the mapping in initData; a null code leaves styleJSON empty, so "{}"
                // is stored as the style.
                if (sortRegulation!=null){
                    if (sortRegulation==0){
                        styleJSON.put("orderBy","create_time asc");
                    }else if (sortRegulation==1){
                        styleJSON.put("orderBy","create_time desc");
                    }else if (sortRegulation==2){
                        styleJSON.put("orderBy","sgp_store_product.sold_count asc");
                    }else if (sortRegulation==3){
                        styleJSON.put("orderBy","sgp_store_product.sold_count desc");
                    }else if (sortRegulation==4){
                        styleJSON.put("orderBy","price asc");
                    }else if (sortRegulation==5){
                        styleJSON.put("orderBy","price desc");
                    }
                }

                pageWidgetLinkCustomInfo.put("style", styleJSON.toString());
                // Caller mode: returns eventValues, the style string and the display name with
                // result code 10, and makes no server call.
                if (StringUtils.isNotBlank(from)){
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("eventValues",(Serializable) eventValues);
                    bundle.putSerializable("style",styleJSON.toString());
                    // The display name comes from the category dialog, not from the label built in
                    // initData.
                    bundle.putSerializable("name",multiplySelectionCustomProductClassifyDialogFragment.printSelectedClassifyName());
                    intent.putExtras(bundle);
                    setResult(10,intent);
                    viewModel.finish();
                }else {
                    // Save mode: the link is identified by store, navigation button and link
                    // basic-info id, with the custom info object as payload.
                    Map<String, Object> linkListParams = new HashMap<>();
                    linkListParams.put("storeId", Constant.storeID);
                    linkListParams.put("navigationBarButtonId", navigationBarEntity.getNavigationBarButtonId());
                    linkListParams.put("pageWidgetLinkBasicInfoId", currentLinkEntity.getId());
                    linkListParams.put("pageWidgetLinkCustomInfo", pageWidgetLinkCustomInfo);
                    RetrofitUtil.getInstance().saveLinkList(linkListParams, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> o) {
                            // Only a response with non-null data posts the refresh event and
                            // closes the screen; otherwise the screen stays open.
                            if (o.getData()!=null){
                                // Posted on the shared RxBus so subscribers to
                                // "refreshStoreNavigation" can reload the navigation.
                                RxBusUtil.getDefault().post("refreshStoreNavigation");
                                viewModel.finish();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 选择分类数据回传
     * @param dataList 被选中的分类集合对象
     */
    @Override
    public void selectedClassifyVOList(List<ClassifyVO> dataList) {
        // Updates the label and replaces data with the dialog's list, so a later confirm reads the
        // dialog's choices instead of the initial tree.
        viewModel.classifyAppend.postValue(multiplySelectionCustomProductClassifyDialogFragment.printSelectedClassifyName());
        data=dataList;
    }

    /**
     * 选择排序规则
     * @param sortRegulation
     * @param recordName
     */
    @Override
    public void selectSortRegulation(Integer sortRegulation, String recordName) {
        // Keeps the chosen code for confirm and shows the dialog's label as the sort text.
        this.sortRegulation=sortRegulation;
        viewModel.sortAppend.postValue(recordName);
    }
}
