/*
 * Edits one product widget on a store's custom page: it loads the widget's saved settings, shows
 * them in two tabs, saves whichever tab is showing, or deletes the widget. initData asks the
 * server for the saved configuration and spreads it into the two fragments. Tab 0 gets a
 * hand-picked product list; tab 1 gets a category selection, a page size and a sort order.
 * initViewObservable builds the fragments, tabs and pager, and wires the back button, the
 * blank-gap switch and the view model's isSave and isDelete signals. Dialog callbacks and
 * onActivityResult update the shared fields data, sortRegulation and isChange, which the save
 * observer reads later. The response handlers in initData index fragmentList at 0 and 1, so
 * initViewObservable must have filled it before a response arrives.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityProductModuleBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomProductClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductSortRegulationDialogFragment;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel;
import com.sellavio.sceneGuide.mvvm.views.fragments.ProductAppendFragment;
import com.sellavio.sceneGuide.mvvm.views.fragments.ProductClassifySortFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 功能描述：商品管理页面
 */
public class ProductModuleActivity extends BaseDatadingActivity<ActivityProductModuleBinding, ProductModuleViewModel> implements MultiplySelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener, ProductSortRegulationDialogFragment.MyDialogFragment_Listener {

    /**
     * Position 0 always holds a ProductAppendFragment and position 1 a
     * ProductClassifySortFragment; every cast in this class relies on that order, which
     * initViewObservable sets up.
     */
    public List<Fragment> fragmentList;//配合viewpager实现滑动
    private FragmentManager manager;//FragmentManager管理类
    private MyFragmentAdapter adapter;//adapter适配器
    /**
     * Updated by onPageSelected; the save observer uses it to choose what to send: 0 sends the
     * product list, 1 sends the category selection.
     */
    public int currentPostion = 0;//当前tablayout位置
    /**
     * Page id taken from the intent extras, sent as pageId in every request and passed on to both
     * fragments.
     */
    public String id;//页面id
    /**
     * Sent with the query, save and delete requests so the server knows which widget on the page
     * is meant; also passed to both fragments.
     */
    private String pageAndWidgetRelationsId;//控件关联id
    /**
     * The full category tree for the store, with isChoosed flags that the category-branch save
     * reads. It is replaced either by the server list in initData or by the list returned from the
     * classify dialog.
     */
    public List<ClassifyVO> data = new ArrayList<>();
    /**
     * Code 0 to 5, mapped to and from the orderBy strings in both initData and the save observer;
     * while it is null, save writes no orderBy key at all.
     */
    private Integer sortRegulation;//分类排序方式
    /**
     * Categories the server says were saved before. They are used only to mark matching entries in
     * the fetched tree, and entries are appended, never cleared.
     */
    public List<ClassifyVO> classifyVOList1 = new ArrayList<>();//选中的分类列表，此数据为编辑时返回的数据
    /**
     * Id of the left upper corner marker from the saved config; it stays null when the response
     * has no leftUpperCornerMarker key.
     */
    private String id2;//左上角id
    /**
     * Id of the right lower corner marker from the saved config; it stays null when the response
     * has no rightLowerCornerMarker key.
     */
    private String id1;//右下角id
    /**
     * Holds the inverse of the conceal switch: switch checked means false and unchecked means
     * true, as set in the switch listener. It is sent as haveBlank with every save.
     */
    private boolean haveBlank = true;//是否保存空白间隙false：不保存  true：保存
    /**
     * Set to true by the classify, sort-rule and product-pick callbacks. The back button only
     * offers to save while it is true; otherwise it closes directly.
     */
    public boolean isChange = false;//数据是否改变

    /**
     * @return 页面布局文件
     * 功能描述：重写父类方法，保存view的布局
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_product_module;
    }

    /**
     * @return BR的id
     * 功能描述：重写父类方法，保存ViewModel的数据id类型
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * 功能描述：绑定通过get进行传递的数据
     */
    @Override
    public void initParam() {
        // When there are no extras, both ids stay null and are put into the request maps as null
        // values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            id = bundle.getString("id");
        }
    }

    /**
     * Loads the widget's saved settings and, when data comes back, fills the switch, both
     * fragments and the corner marker ids, then calls viewModel.requestNetWork. When the tab 1
     * categories are present, a second request fetches the store's whole category tree to mark the
     * saved ones.
     */
    @Override
    public void initData() {
        // The query is keyed by store, page and widget relation; Constant.storeID is logged to
        // help match requests to stores.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        LogUtil.Log("店铺ID", Constant.storeID + "");
        params.put("pageId", id);
        params.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);

        RetrofitUtil.getInstance().queryWidgetCustomInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view model is still asked to load, with the corner marker ids
                // as on success.
                viewModel.requestNetWork(id1, id2, ProductModuleActivity.this);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // When the response carries no data, nothing below runs, not even requestNetWork;
                // only the error path also reaches that call.
                if (jsonObjectBaseResponse.getData() != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    LogUtil.printJson("测试保存数据商品追加", jsonObject.toJSONString(), id);

                    // Saved haveBlank true sets the switch to unchecked, and false sets it to
                    // checked. This is the same inversion the switch listener applies in
                    // initViewObservable.
                    if (jsonObject.containsKey("haveBlank")) {
                        if (jsonObject.getBoolean("haveBlank")) {
                            binding.conceal.setChecked(false);
                        } else {
                            binding.conceal.setChecked(true);
                        }
                    }

                    // This object holds either storeProductList for the manual tab or
                    // productCategoryList plus style for the category tab; both branches are
                    // checked independently.
                    if (jsonObject.containsKey("pageWidgetCustomInfo-pw")) {
                        JSONObject customInfoJsonObject = jsonObject.getJSONObject("pageWidgetCustomInfo-pw");
                        // Items are added straight into the fragment's view model, so the fragment
                        // and its view model must already exist when this response arrives.
                        if (fragmentList.get(0) instanceof ProductAppendFragment) {
                            if (customInfoJsonObject.containsKey("storeProductList")) {
                                JSONArray jsonArray = customInfoJsonObject.getJSONArray("storeProductList");
                                if (CollectionUtils.isNotEmpty(jsonArray)) {
                                    for (int j = 0; j < jsonArray.size(); j++) {
                                        // Each array element is cast to JSONObject and converted
                                        // into a ProductNewVO before it is wrapped in an item view
                                        // model.
                                        ProductNewVO productNewVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(j), ProductNewVO.class);
                                        if (CollectionUtils.isNotEmpty(fragmentList)) {
                                            ProductAppendFragmentItemViewModel productAppendFragmentItemViewModel = new ProductAppendFragmentItemViewModel(((ProductAppendFragment) fragmentList.get(0)).viewModel, productNewVO);
                                            // Saved products are appended to whatever
                                            // observableList already holds, and totalData is then
                                            // posted with that same list so the fragment
                                            // refreshes.
                                            if (((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList != null) {
                                                ((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList.add(productAppendFragmentItemViewModel);
                                            }
                                        }
                                    }
                                }
                                ((ProductAppendFragment) fragmentList.get(0)).viewModel.totalData.postValue(((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList);
                            }
                        }

                        // A productCategoryList key means the widget was saved from the category
                        // tab, so the pager is moved there.
                        if (fragmentList.get(1) instanceof ProductClassifySortFragment) {
                            if (customInfoJsonObject.containsKey("productCategoryList")) {
                                // Switching without animation still fires onPageSelected, so
                                // currentPostion becomes 1 and a later save takes the category
                                // branch.
                                binding.myViewPager.setCurrentItem(1, false);
                                JSONArray jsonArray = customInfoJsonObject.getJSONArray("productCategoryList");
                                if (CollectionUtils.isNotEmpty(jsonArray)) {
                                    for (int k = 0; k < jsonArray.size(); k++) {
                                        ClassifyVO classifyVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(k), ClassifyVO.class);
                                        // Only the saved ids matter here; classifyVOList1 is
                                        // compared by id against the fresh tree fetched below.
                                        classifyVOList1.add(classifyVO);
                                    }
                                    // The full category tree is fetched again because the saved
                                    // list only carries the chosen categories, while the tab has
                                    // to show and save against the whole tree.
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
                                        public void onNext(BaseResponse<List<ClassifyVO>> productClassificationVOBaseResponse1) {
                                            if (productClassificationVOBaseResponse1.data != null) {
                                                List<ClassifyVO> productClassificationVOList = productClassificationVOBaseResponse1.data;
                                                // data points to the same list that is mutated
                                                // below, so the isChoosed flags set here are what
                                                // the save observer later reads.
                                                data = productClassificationVOList;
                                                if (CollectionUtils.isNotEmpty(productClassificationVOList)) {
                                                    for (int i = 0; i < productClassificationVOList.size(); i++) {
                                                        if (CollectionUtils.isNotEmpty(classifyVOList1)) {
                                                            for (int k = 0; k < classifyVOList1.size(); k++) {
                                                                // A top-level category is marked "1" when its id
                                                                // equals any saved id.
                                                                if (productClassificationVOList.get(i).getId().equals(classifyVOList1.get(k).getId())) {
                                                                    productClassificationVOList.get(i).setIsSelect("1");
                                                                }
                                                                // Every child is also compared with each saved id.
                                                                // For example, with saved ids {B1}, where B1 is a
                                                                // child of B, only B1 is marked, and B itself stays
                                                                // unmarked.
                                                                if (CollectionUtils.isNotEmpty(productClassificationVOList.get(i).getSgpProductCategoryViewList())) {
                                                                    for (int j = 0; j < productClassificationVOList.get(i).getSgpProductCategoryViewList().size(); j++) {
                                                                        if (productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).getId().equals(classifyVOList1.get(k).getId())) {
                                                                            productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).setIsSelect("1");
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // A top-level category marked "1" becomes choosed,
                                                        // which makes save send its id instead of its
                                                        // children's ids.
                                                        if (StringUtils.isNotEmpty(productClassificationVOList.get(i).getIsSelect()) && productClassificationVOList.get(i).getIsSelect().equals("1")) {
                                                            productClassificationVOList.get(i).setChoosed(true);
                                                            LogUtil.Log("测试选中分类----" + productClassificationVOList.get(i).getName());
                                                        }

                                                        if (CollectionUtils.isNotEmpty(productClassificationVOList.get(i).getSgpProductCategoryViewList())) {
                                                            for (int j = 0; j < productClassificationVOList.get(i).getSgpProductCategoryViewList().size(); j++) {
                                                                // Marked children get both selected and choosed set,
                                                                // presumably so the dialog shows them ticked and
                                                                // save collects them.
                                                                if (StringUtils.isNotEmpty(productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).getIsSelect()) && productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).getIsSelect().equals("1")) {
                                                                    productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).setSelected(true);
                                                                    productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).setChoosed(true);
                                                                    LogUtil.Log("测试选中分类=========" + productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).getName());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Builds the text shown in the category tab. A
                                                    // chosen parent is written as "Name,", and its
                                                    // children are skipped. Otherwise each chosen child
                                                    // is written as "Parent>Child,". Example: A chosen
                                                    // and B's child B1 chosen gives "A,B>B1,".
                                                    if (CollectionUtils.isNotEmpty(productClassificationVOList)) {
                                                        String append = "";
                                                        for (int i = 0; i < productClassificationVOList.size(); i++) {
                                                            if (productClassificationVOList.get(i).isChoosed()) {
                                                                append += productClassificationVOList.get(i).getName() + ",";
                                                            } else if (CollectionUtils.isNotEmpty(productClassificationVOList.get(i).getSgpProductCategoryViewList())) {
                                                                for (int j = 0; j < productClassificationVOList.get(i).getSgpProductCategoryViewList().size(); j++) {
                                                                    if (productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).isChoosed()) {
                                                                        append += productClassificationVOList.get(i).getName() + ">" + productClassificationVOList.get(i).getSgpProductCategoryViewList().get(j).getName() + ",";
                                                                        LogUtil.Log("测试选中分类<<<<<<<" + append);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // The trailing comma is cut, so "A,B>B1," is posted
                                                        // as "A,B>B1"; when nothing was chosen, nothing is
                                                        // posted.
                                                        if (StringUtils.isNotEmpty(append)) {
                                                            ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.classifyAppend.postValue(append.substring(0, append.length() - 1));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }

                                if (customInfoJsonObject.containsKey("style")) {
                                    // style is stored as a JSON string inside the object, so it is
                                    // parsed a second time, matching how save writes it with
                                    // toString().
                                    JSONObject styleJsonObject = JSONObject.parseObject(customInfoJsonObject.getString("style"));
                                    if (styleJsonObject.containsKey("pageSize")) {
                                        // pageSize goes into the fragment's sortNumber field,
                                        // which save requires to be non-blank, and into
                                        // numberAppend for display.
                                        String pageSize = styleJsonObject.getString("pageSize");
                                        ((ProductClassifySortFragment) fragmentList.get(1)).sortNumber = pageSize;
                                        ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.numberAppend.postValue(pageSize);
                                    }

                                    if (styleJsonObject.containsKey("orderBy")) {
                                        String orderBy = styleJsonObject.getString("orderBy");
                                        if (StringUtils.isNotBlank(orderBy)) {
                                            // Each known orderBy string sets sortRegulation to the
                                            // same code that save turns back into that string, and
                                            // posts a readable label. An unknown string leaves
                                            // both unchanged.
                                            if (orderBy.equals("create_time asc")) {
                                                sortRegulation = 0;
                                                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("创建时间升序");
                                            } else if (orderBy.equals("create_time desc")) {
                                                sortRegulation = 1;
                                                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("创建时间降序");
                                            } else if (orderBy.equals("sgp_store_product.sold_count asc")) {
                                                sortRegulation = 2;
                                                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("销量升序");
                                            } else if (orderBy.equals("sgp_store_product.sold_count desc")) {
                                                sortRegulation = 3;
                                                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("销量降序");
                                            } else if (orderBy.equals("price asc")) {
                                                sortRegulation = 4;
                                                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("市场价升序");
                                            } else if (orderBy.equals("price desc")) {
                                                sortRegulation = 5;
                                                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("市场价降序");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The marker ids are read before requestNetWork is called so it receives them.
                    // The category request above is asynchronous and may finish after this point.
                    if (jsonObject.containsKey("rightLowerCornerMarker")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("rightLowerCornerMarker");
                        id1 = jsonObject1.getString("id");
                    }

                    if (jsonObject.containsKey("leftUpperCornerMarker")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("leftUpperCornerMarker");
                        id2 = jsonObject1.getString("id");
                    }
                    viewModel.requestNetWork(id1, id2, ProductModuleActivity.this);
                }
            }
        });
    }

    /**
     * Sets up the UI and all listeners: the back button, the blank-gap switch, the two fragments
     * with their tabs and pager, page tracking, and the observers for save and delete.
     */
    @Override
    public void initViewObservable() {
        // With unsaved changes, a dialog asks whether to save. Confirming posts isSave, and the
        // window closes only after a successful save. Cancelling closes without saving.
        binding.topLayout.findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChange) {
                    new MaterialDialog.Builder(ProductModuleActivity.this)
                            .title("提示")
                            .content("退出前是否保存修改内容？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Posting isSave runs the save observer below, which validates
                                    // the input, sends the request and finishes on success; when
                                    // validation fails, the dialog is gone and the screen stays
                                    // open.
                                    viewModel.isSave.postValue(true);
                                }
                            })
                            .negativeText("取消")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    viewModel.finish();
                                }
                            })
                            .show();
                } else {
                    viewModel.finish();
                }
            }
        });

        // Checked means the gap is not kept, so haveBlank is false; unchecked means it is kept, so
        // haveBlank is true.
        binding.conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 当按钮状态发生改变时调用
                if (isChecked) {
                    haveBlank = false;//不保存空白间隙
                } else {
                    haveBlank = true;//保存空白间隙
                }
                LogUtil.Log("保存空白间隙===============" + haveBlank);
            }
        });

        //指定tablayout的格式
        binding.tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        //初始化数据
        fragmentList = new ArrayList<>();
        // The add order fixes the positions 0 and 1 that every other method casts against.
        fragmentList.add(new ProductAppendFragment());
        fragmentList.add(new ProductClassifySortFragment());

        //传递数据给fragment
        Bundle bundle = new Bundle();
        // Both fragments get the same bundle with the widget relation id and the page id.
        bundle.putString("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        bundle.putString("id", id);
        fragmentList.get(0).setArguments(bundle);
        fragmentList.get(1).setArguments(bundle);

        manager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(manager, fragmentList);
        //viewpager加载adapter
        binding.myViewPager.setAdapter(adapter);
        //tablayout加载viewpager
        binding.tabLayout.setupWithViewPager(binding.myViewPager);

        //循环注入标签
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            // setupWithViewPager creates one tab per adapter page, so getTabAt(i) returns a tab
            // for both i = 0 and i = 1.
            for (int i = 0; i < fragmentList.size(); i++) {
                XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.item_tablayout);
                if (i == 0) {
                    // Only the first tab's custom view is set selected here, matching the pager's
                    // initial page 0.
                    tab.getCustomView().setSelected(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText("手动添加");
                } else if (i == 1) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText("商品分类");
                }
            }
        }

        binding.myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int positioin) {
                //获取当前页面位置
                binding.myViewPager.requestLayout();
                currentPostion = positioin;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The posted Boolean is not read; any post triggers a save of the tab at currentPostion.
        // Positions other than 0 and 1 send nothing.
        viewModel.isSave.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (currentPostion == 0) {
                    JSONObject secondLevelJSONObject = new JSONObject();
                    // Type "3" marks eventValues as a list of product ids taken from the manual
                    // tab.
                    secondLevelJSONObject.put("eventValueType", "3");

                    List<String> idList = new ArrayList<>();
                    if (fragmentList.get(currentPostion) instanceof ProductAppendFragment) {
                        // Product ids are collected in the order the items appear in the
                        // fragment's list; duplicates are not filtered.
                        for (int i = 0; i < ((ProductAppendFragment) fragmentList.get(currentPostion)).viewModel.observableList.size(); i++) {
                            idList.add(((ProductAppendFragment) fragmentList.get(currentPostion)).viewModel.observableList.get(i).entity.getId());
                        }
                    }
                    secondLevelJSONObject.put("eventValues", idList);

                    // With no products, a toast is shown and no request is sent, so the screen
                    // stays open.
                    if (CollectionUtils.isEmpty(idList)) {
                        viewModel.showToast("选择的商品不能为空");
                        return;
                    }

                    // The top-level payload carries haveBlank, the widget relation id and the
                    // nested pageWidgetCustomInfo-pw object, matching the keys initData reads
                    // back.
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("haveBlank", haveBlank);
                    LogUtil.Log("保存空白间隙----" + haveBlank);
                    jsonObject1.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                    jsonObject1.put("pageWidgetCustomInfo-pw", secondLevelJSONObject);

                    // Marker ids come from the view model, not from id1 or id2, and are only
                    // written when they are non-blank.
                    if (StringUtils.isNotBlank(viewModel.leftUpperCornerMarkerId)) {
                        jsonObject1.put("leftUpperCornerMarkerId", viewModel.leftUpperCornerMarkerId);
                    }

                    if (StringUtils.isNotBlank(viewModel.rightLowerCornerMarkerId)) {
                        jsonObject1.put("rightLowerCornerMarkerId", viewModel.rightLowerCornerMarkerId);
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("storeId", Constant.storeID);
                    params.put("pageId", id);
                    // The whole payload is sent as a single JSON string field next to the store
                    // and page ids.
                    params.put("pageWidgetCustomInfo", jsonObject1.toString());

                    LogUtil.printJson("测试保存数据", jsonObject1.toJSONString(), id);

                    RetrofitUtil.getInstance().wxspStoreCustomPageUpdateProductWidgetCustomInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            // On success, a toast is shown, "refreshAddModule" is posted on the
                            // bus for any listeners, and the screen closes; on error, it stays
                            // open.
                            viewModel.showToast("保存成功");
                            RxBusUtil.getDefault().post("refreshAddModule");
                            viewModel.finish();
                        }
                    });
                } else if (currentPostion == 1) {
                    JSONObject secondLevelJSONObject = new JSONObject();
                    // Type "4" marks eventValues as a list of category ids, and a style object is
                    // added alongside.
                    secondLevelJSONObject.put("eventValueType", "4");

                    List<String> idList = new ArrayList<>();
                    // For each top-level category, a chosen parent contributes only its own id;
                    // otherwise each chosen child contributes its id. Example: A chosen with child
                    // A1 also chosen, plus B1 chosen, gives [A, B1]. Repeated ids are skipped.
                    if (CollectionUtils.isNotEmpty(data)) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isChoosed()) {
                                if (!idList.contains(data.get(i).getId())) {
                                    idList.add(data.get(i).getId());
                                }
                            } else if (CollectionUtils.isNotEmpty(data.get(i).getSgpProductCategoryViewList())) {
                                for (int j = 0; j < data.get(i).getSgpProductCategoryViewList().size(); j++) {
                                    if (data.get(i).getSgpProductCategoryViewList().get(j).isChoosed()) {
                                        if (!idList.contains(data.get(i).getSgpProductCategoryViewList().get(j).getId())) {
                                            idList.add(data.get(i).getSgpProductCategoryViewList().get(j).getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    secondLevelJSONObject.put("eventValues", idList);

                    // Validation order is categories first, then page size; the first failure
                    // shows its toast and stops the save.
                    if (CollectionUtils.isEmpty(idList)) {
                        viewModel.showToast("选择的分类不能为空");
                        return;
                    }

                    JSONObject topLevelJSONObject1 = new JSONObject();
                    if (fragmentList.get(currentPostion) instanceof ProductClassifySortFragment) {
                        // sortNumber is filled from the saved pageSize in initData or by the
                        // fragment itself; when it is blank, the save is refused.
                        if (StringUtils.isNotBlank(((ProductClassifySortFragment) fragmentList.get(currentPostion)).sortNumber)) {
                            topLevelJSONObject1.put("pageSize", ((ProductClassifySortFragment) fragmentList.get(currentPostion)).sortNumber);
                        } else {
                            viewModel.showToast("选择的数量不能为空");
                            return;
                        }
                    }

                    // The code-to-string mapping mirrors initData; a null code or one outside 0 to
                    // 5 leaves orderBy out of the style.
                    if (sortRegulation != null) {
                        if (sortRegulation == 0) {
                            topLevelJSONObject1.put("orderBy", "create_time asc");
                        } else if (sortRegulation == 1) {
                            topLevelJSONObject1.put("orderBy", "create_time desc");
                        } else if (sortRegulation == 2) {
                            topLevelJSONObject1.put("orderBy", "sgp_store_product.sold_count asc");
                        } else if (sortRegulation == 3) {
                            topLevelJSONObject1.put("orderBy", "sgp_store_product.sold_count desc");
                        } else if (sortRegulation == 4) {
                            topLevelJSONObject1.put("orderBy", "price asc");
                        } else if (sortRegulation == 5) {
                            topLevelJSONObject1.put("orderBy", "price desc");
                        }
                    }
                    // style is nested as a string, not as an object, which is why initData parses
                    // it again with parseObject.
                    secondLevelJSONObject.put("style", topLevelJSONObject1.toString());

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("haveBlank", haveBlank);
                    LogUtil.Log("保存空白间隙" + haveBlank);
                    jsonObject1.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                    jsonObject1.put("pageWidgetCustomInfo-pw", secondLevelJSONObject);

                    if (StringUtils.isNotBlank(viewModel.leftUpperCornerMarkerId)) {
                        jsonObject1.put("leftUpperCornerMarkerId", viewModel.leftUpperCornerMarkerId);
                    }

                    if (StringUtils.isNotBlank(viewModel.rightLowerCornerMarkerId)) {
                        jsonObject1.put("rightLowerCornerMarkerId", viewModel.rightLowerCornerMarkerId);
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("storeId", Constant.storeID);
                    params.put("pageId", id);
                    params.put("pageWidgetCustomInfo", jsonObject1.toString());

                    LogUtil.printJson("测试保存数据", jsonObject1.toJSONString(), id);

                    // Same update endpoint and success handling as the product branch; only the
                    // nested payload differs.
                    RetrofitUtil.getInstance().wxspStoreCustomPageUpdateProductWidgetCustomInfo(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            viewModel.showToast("保存成功");
                            RxBusUtil.getDefault().post("refreshAddModule");
                            viewModel.finish();
                        }
                    });
                }
            }
        });

        //删除一个控件监听
        viewModel.isDelete.observe(ProductModuleActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Deletes this widget from the page. It needs no validation or confirmation here;
                // whatever posts isDelete decides when.
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                params.put("pageId", id);
                params.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                // On success, the returned data is logged, a toast is shown, the add-module list
                // is told to refresh through the bus, and the screen closes.
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.getData() != null) {
                            LogUtil.Log("删除一个控件" + jsonObjectBaseResponse.getData());
                        }
                        ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                        RxBusUtil.getDefault().post("refreshAddModule");
                        viewModel.finish();
                    }
                });
            }
        });
    }

    /**
     * 功能描述：选择分类返回的数据
     *
     * @param classifyVOList
     */
    @Override
    public void selectedClassifyVOList(List<ClassifyVO> classifyVOList) {
        // Replaces data with the dialog's list, so save uses its isChoosed flags. The displayed
        // text is built by the dialog fragment that the category fragment holds, not by the join
        // code in initData.
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            isChange = true;
            data = classifyVOList;
            if (fragmentList.get(1) instanceof ProductClassifySortFragment) {
                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.classifyAppend.postValue(((ProductClassifySortFragment) fragmentList.get(1)).multiplySelectionCustomProductClassifyDialogFragment.printSelectedClassifyName());
            }
        }
    }

    /**
     * 功能描述：选择排序规则的回调
     *
     * @param sortRegulation
     * @param content
     */
    @Override
    public void selectSortRegulation(Integer sortRegulation, String content) {
        // Stores the chosen code for save to map to an orderBy string, and shows the label the
        // dialog passed in.
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            isChange = true;
            this.sortRegulation = sortRegulation;
            if (fragmentList.get(1) instanceof ProductClassifySortFragment) {
                ((ProductClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue(content);
            }
        }
    }

    /**
     * 功能描述：临时商品的选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only RESULT_OK with extras is handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            //RESULT OK 有数据
            if (bundle != null) {
                // The returned "productList" is a serializable list of ProductNewVO that replaces
                // the manual tab's whole selection.
                List<ProductNewVO> productNewVOList = (List<ProductNewVO>) bundle.getSerializable("productList");
                if (CollectionUtils.isNotEmpty(fragmentList)) {
                    isChange = true;
                    if (fragmentList.get(0) instanceof ProductAppendFragment) {
                        ((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList.clear();
                        // Each returned product becomes one item view model bound to the
                        // fragment's view model, keeping the order of the returned list; totalData
                        // is then posted so the fragment refreshes.
                        for (int i = 0; i < productNewVOList.size(); i++) {
                            ProductAppendFragmentItemViewModel productAppendFragmentItemViewModel = new ProductAppendFragmentItemViewModel(((ProductAppendFragment) fragmentList.get(0)).viewModel, productNewVOList.get(i));
                            ((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList.add(productAppendFragmentItemViewModel);
                            LogUtil.Log("测试临时商品数量-----" + ((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList.size());
                        }
                    }
                    ((ProductAppendFragment) fragmentList.get(0)).viewModel.totalData.postValue(((ProductAppendFragment) fragmentList.get(0)).viewModel.observableList);
                }
            }
        }
    }
}
