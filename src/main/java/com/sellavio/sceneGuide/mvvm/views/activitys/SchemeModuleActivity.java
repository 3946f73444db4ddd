/*
 * Edits one scheme widget on a store's custom page. It loads the widget's saved settings and lets
 * the user fill the widget in one of two ways: with hand-picked schemes on the first tab, or with
 * scheme categories plus a count and a sort order on the second tab. It then saves the widget to
 * the server or deletes it. initParam reads the ids from the intent. initViewObservable builds
 * both tab fragments and wires the save and delete observers. initData pushes the saved settings
 * into those fragments' view models. Saving sends only the content of the tab shown at that
 * moment.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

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
import com.sellavio.sceneGuide.databinding.ActivitySchemeModuleBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SchemeSortRegulationDialogFragment;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel;
import com.sellavio.sceneGuide.mvvm.views.fragments.SchemeAppendFragment;
import com.sellavio.sceneGuide.mvvm.views.fragments.SchemeClassifySortFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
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
 * Implements both dialog listener interfaces, so the category dialog and the sort dialog call back
 * into this activity. Their results are kept in this activity's fields data and sortRegulation,
 * not in the second fragment, and the category save path reads them from here.
 */
public class SchemeModuleActivity extends BaseDatadingActivity<ActivitySchemeModuleBinding, SchemeModuleViewModel> implements MultiplySelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener, SchemeSortRegulationDialogFragment.MyDialogFragment_Listener {

    /**
     * Relation id of this widget on the page, read from the intent extras. It is sent with the
     * load, save and delete requests and is also put into the arguments of both fragments.
     */
    private String pageAndWidgetRelationsId;
    /**
     * Page id read from the intent extras and sent as "pageId" in every request. Inside
     * selectSortRegulation, a parameter with the same name hides this field.
     */
    private String id;
    /**
     * Index of the tab shown, kept up to date by the page change listener. The isSave observer
     * uses it to choose which tab's content to save: 0 saves the hand-picked schemes and 1 saves
     * the categories.
     */
    public int currentPostion = 0;
    private MyFragmentAdapter adapter;
    /**
     * Holds exactly two fragments: index 0 is a SchemeAppendFragment and index 1 is a
     * SchemeClassifySortFragment. It is assigned only in initViewObservable, and every method here
     * reads it by those fixed indexes.
     */
    public List<Fragment> fragmentList;
    private FragmentManager manager;
    // 分类选择
    public List<ClassifyVO> data = new ArrayList<>();
    //已保存的选中分类
    public List<ClassifyVO> classifyVOList1 = new ArrayList<>();
    /**
     * Whether the widget keeps blank gaps. It starts true and is always the inverse of the conceal
     * switch's checked state.
     */
    private boolean haveBlank = true;
    /**
     * Filled from the loaded settings and then handed to viewModel.requestNetWork. The save path
     * does not read this field or id2; it reads the marker ids from the view model instead.
     */
    private String id1;  //右下角标记id
    private String id2; //左上角标记id
    /**
     * Null means no sort order is chosen, and then no orderBy is saved. Values 0 to 3 map both
     * ways to an orderBy string, once in initData and once in the save observer.
     */
    private Integer sortRegulation; //  排序规则
    /**
     * Set to true by the two dialog callbacks and by onActivityResult. When it is true, the exit
     * button asks whether to save before closing. Toggling the gap switch and loading settings
     * leave it false.
     */
    public boolean isChange=false; //内容是否改变

    /**
     * @return 变量id
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * @return DataBinding 页面布局id
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scheme_module;
    }

    /**
     * 初始化参数数据
     */
    @Override
    public void initParam() {
        // The extras may be missing. Both ids then stay null and are sent as null values in every
        // request map.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            pageAndWidgetRelationsId=bundle.getString("pageAndWidgetRelationsId");
            id =bundle.getString("id");
        }
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void initData() {
        // Query for the saved settings of this one widget, identified by store, page and the
        // widget's relation id.
        Map<String, Object> objectMap=new HashMap<>();
        objectMap.put("storeId", Constant.storeID);
        LogUtil.Log("店铺ID",Constant.storeID+"");
        objectMap.put("pageId", id);
        objectMap.put("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
        // The reply fills both fragments, the gap switch and the marker ids before the view model
        // is asked to load its own data at the end of onNext.
        RetrofitUtil.getInstance().queryWidgetCustomInfo(objectMap,new
                BaseSubscriber<BaseResponse<JSONObject>>(){
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure, the view model still loads, using the marker ids as they
                        // stand at that moment.
                        super.onError(e);
                        viewModel.requestNetWork(id1,id2,SchemeModuleActivity.this);
                    }
                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // A reply without data ends here, so requestNetWork is not called on that
                        // path.
                        if(jsonObjectBaseResponse.getData()!=null)
                        {
                            JSONObject jsonObject=jsonObjectBaseResponse.getData();
                            LogUtil.printJson("测试保存数据商品追加",jsonObject.toJSONString(),id);
                            // The switch shows the inverse of haveBlank: a saved true leaves it
                            // unchecked, and a saved false checks it.
                            if(jsonObject.containsKey("haveBlank"))
                            {
                                if(jsonObject.getBoolean("haveBlank"))
                                {
                                    binding.conceal.setChecked(false);
                                }else
                                    {
                                        binding.conceal.setChecked(true);
                                    }
                            }
                            // The widget content is read into both tabs. Which tab ends up shown
                            // depends on whether a category list was saved.
                            if(jsonObject.containsKey("pageWidgetCustomInfo-ww"))
                            {
                                 JSONObject object=jsonObject.getJSONObject("pageWidgetCustomInfo-ww");
                              //底部view选中方案追加（第一个）
                                if( fragmentList.get(0) instanceof SchemeAppendFragment)
                                {
                                    // Each saved scheme becomes an item view model appended to the
                                    // first fragment's list. The whole list is then posted once
                                    // through totalData so the fragment shows it.
                                    if(object.containsKey("storeWorksList"))
                                    {
                                        JSONArray jsonArray=object.getJSONArray("storeWorksList");
                                        if(CollectionUtils.isNotEmpty(jsonArray))
                                        {
                                            for(int i=0;i<jsonArray.size();i++)
                                            {
                                                // The cast expects each element of storeWorksList to
                                                // be a JSON object; its fields are mapped onto
                                                // SchemeStoreVO.
                                                SchemeStoreVO schemeStoreVO=JSONObject.toJavaObject((JSONObject) jsonArray.get(i),SchemeStoreVO.class);
                                                if(CollectionUtils.isNotEmpty(fragmentList))
                                                {
                                                    SchemeAppendFragmentItemViewModel schemeAppendFragmentItemViewModel=new
                                                            SchemeAppendFragmentItemViewModel(((SchemeAppendFragment) fragmentList.get(0)).viewModel,schemeStoreVO);
                                                    ((SchemeAppendFragment) fragmentList.get(0)).viewModel.observableList.add(schemeAppendFragmentItemViewModel);
                                                }

                                            }
                                        }
                                        ((SchemeAppendFragment) fragmentList.get(0)).viewModel.totalData.postValue(((SchemeAppendFragment) fragmentList.get(0)).viewModel.observableList);
                                    }
                                }
                                if(fragmentList.get(1) instanceof SchemeClassifySortFragment)
                               {
                                   if(object.containsKey("storeWorksCategoryList"))
                                   {
                                       // A saved category list means the widget was saved in
                                       // category mode, so the second tab is shown without
                                       // animation. The page listener then sets currentPostion to
                                       // 1, so a later save goes down the category path.
                                       binding.myViewPager.setCurrentItem(1,false);
                                       JSONArray jsonArray=object.getJSONArray("storeWorksCategoryList");
                                       if(CollectionUtils.isNotEmpty(jsonArray))
                                       {
                                           for(int i=0;i<jsonArray.size();i++)
                                           {
                                               ClassifyVO classifyVO=JSONObject.toJavaObject((JSONObject) jsonArray.get(i),ClassifyVO.class);
                                               // The saved selections are only used as ids to match
                                               // against. The full category tree is fetched next to
                                               // supply names and to carry the selection flags.
                                               classifyVOList1.add(classifyVO);
                                           }
                                           Map<String, Object> hashMap=new HashMap<>();
                                           hashMap.put("storeId", Constant.storeID);
                                           // Fetches every category of the store as a tree:
                                           // top-level entries, each with its children in
                                           // getSgpStoreWorksCategoryList.
                                           RetrofitUtil.getInstance().getSchemeClassifyManager(hashMap,new BaseSubscriber<BaseResponse<List<ClassifyVO>>>(){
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
                                                   // Without data, both the field data and the second
                                                   // tab's summary stay as they were.
                                                   if(listBaseResponse.data!=null)
                                                   {
                                                       List<ClassifyVO> list=listBaseResponse.data;
                                                       // The fetched tree replaces data, which the category
                                                       // save reads. So the flags set below are exactly
                                                       // what a save sends if the user changes nothing.
                                                       data=list;
                                                       if(CollectionUtils.isNotEmpty(list))
                                                       {
                                                           // First pass: for each parent, mark it, or any of
                                                           // its children, with isSelect "1" when its id equals
                                                           // a saved id. For example, saved ids [A1] and a
                                                           // parent A with children A1 and A2 mark only A1.
                                                           for(int i=0;i<list.size();i++)
                                                           {
                                                               if(CollectionUtils.isNotEmpty(classifyVOList1))
                                                               {
                                                                   for(int j=0;j<classifyVOList1.size();j++)
                                                                   {
                                                                       if(list.get(i).getId().equals(classifyVOList1.get(j).getId()))
                                                                       {
                                                                           list.get(i).setIsSelect("1");
                                                                       }
                                                                       if(CollectionUtils.isNotEmpty(list.get(i).getSgpStoreWorksCategoryList()))
                                                                       {
                                                                           for(int k=0;k<list.get(i).getSgpStoreWorksCategoryList().size();k++)
                                                                           {
                                                                               if(list.get(i).getSgpStoreWorksCategoryList().get(k).getId().equals(classifyVOList1.get(j).getId()))
                                                                               {
                                                                                   list.get(i).getSgpStoreWorksCategoryList().get(k).setIsSelect("1");
                                                                               }
                                                                           }
                                                                       }
                                                                   }
                                                               }
                                                               // Second pass: turns the "1" markers into the
                                                               // choosed flag, and for children also the selected
                                                               // flag. The summary below and the save observer read
                                                               // these flags.
                                                               if(StringUtils.isNotEmpty(list.get(i).getIsSelect()))
                                                               {
                                                                   if(list.get(i).getIsSelect().equals("1"))
                                                                   {
                                                                       list.get(i).setChoosed(true);
                                                                       LogUtil.Log("测试选中分类----"+list.get(i).getName());
                                                                   }
                                                               }
                                                               if(CollectionUtils.isNotEmpty(list.get(i).getSgpStoreWorksCategoryList()))
                                                               {
                                                                   for(int j=0;j<list.get(i).getSgpStoreWorksCategoryList().size();j++)
                                                                   {
                                                                       if(StringUtils.isNotEmpty(list.get(i).getSgpStoreWorksCategoryList().get(j).getIsSelect()))
                                                                       {
                                                                           if(list.get(i).getSgpStoreWorksCategoryList().get(j).getIsSelect().equals("1"))
                                                                           {
                                                                               list.get(i).getSgpStoreWorksCategoryList().get(j).setSelected(true);
                                                                               list.get(i).getSgpStoreWorksCategoryList().get(j).setChoosed(true);
                                                                               LogUtil.Log("测试选中分类========="+list.get(i).getSgpStoreWorksCategoryList().get(j).getName());
                                                                           }
                                                                       }
                                                                   }
                                                               }

                                                           }
                                                           // Builds the summary text. A chosen parent is listed
                                                           // alone and its children are not looked at.
                                                           // Otherwise, each chosen child is listed as
                                                           // parent>child. For example, A chosen plus B with
                                                           // chosen child B2 gives "A,B>B2,".
                                                           if(CollectionUtils.isNotEmpty(list))
                                                           {
                                                               String str="";
                                                               for(int i=0;i<list.size();i++)
                                                               {
                                                                   if(list.get(i).isChoosed())
                                                                   {
                                                                       str=str+list.get(i).getName()+",";
                                                                   }else
                                                                       {
                                                                           if(CollectionUtils.isNotEmpty(list.get(i).getSgpStoreWorksCategoryList()))
                                                                           {
                                                                               for(int j=0;j<list.get(i).getSgpStoreWorksCategoryList().size();j++)
                                                                               {
                                                                                   if(list.get(i).getSgpStoreWorksCategoryList().get(j).isChoosed())
                                                                                   {
                                                                                       str=str+list.get(i).getName()+">"+list.get(i).getSgpStoreWorksCategoryList().get(j).getName()+",";
                                                                                       LogUtil.Log("测试选中分类<<<<<<<"+str);
                                                                                   }
                                                                               }
                                                                           }
                                                                       }
                                                               }
                                                               // Only a non-empty string is posted, so cutting the
                                                               // trailing comma with substring never gets a
                                                               // negative end. "A,B>B2," is shown as "A,B>B2".
                                                               if(StringUtils.isNotEmpty(str))
                                                               {
                                                                   ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.classifyAppend.postValue(str.substring(0,str.length()-1));
                                                               }
                                                           }
                                                       }
                                                   }
                                               }
                                           });
                                       }
                                       // style is stored as a JSON string inside the content
                                       // object, not as a nested object, which is why it is parsed
                                       // a second time here. The save observer writes it back the
                                       // same way.
                                       if(object.containsKey("style"))
                                       {
                                           JSONObject jsonObject1=JSONObject.parseObject(object.getString("style"));
                                           if(jsonObject1.containsKey("pageSize"))
                                           {
                                               // The count goes both to the fragment's sortNumber,
                                               // which the save requires to be non-blank, and to
                                               // the number the fragment displays.
                                               String number=jsonObject1.getString("pageSize");
                                               ((SchemeClassifySortFragment) fragmentList.get(1)).sortNumber=number;
                                               ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.numberAppend.postValue(number);
                                           }
                                           if(jsonObject1.containsKey("orderBy"))
                                           {
                                               String orderBy=jsonObject1.getString("orderBy");
                                               if(StringUtils.isNotBlank(orderBy))
                                               {
                                                   // These four strings must match the ones written in
                                                   // the save observer. For example, "pre_market_price
                                                   // desc" gives code 3, which is saved back as the
                                                   // same string. An unknown string leaves
                                                   // sortRegulation and the label unchanged.
                                                   if(orderBy.equals("create_time asc"))
                                                   {
                                                       sortRegulation=0;
                                                       ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("创建时间升序");
                                                   }else if(orderBy.equals("create_time desc"))
                                                   {
                                                       sortRegulation=1;
                                                       ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("创建时间降序");
                                                   }else if(orderBy.equals("pre_market_price asc"))
                                                   {
                                                       sortRegulation=2;
                                                       ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("市场价升序");
                                                   }else if(orderBy.equals("pre_market_price desc"))
                                                   {
                                                       sortRegulation=3;
                                                       ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue("市场价降序");
                                                   }
                                               }
                                           }
                                       }
                                   }

                               }
                            }
                            // The marker ids are read even when no widget content was saved, and
                            // are passed to requestNetWork below.
                            if(jsonObject.containsKey("rightLowerCornerMarker"))
                            {
                                JSONObject jsonObject1=jsonObject.getJSONObject("rightLowerCornerMarker");
                                id1=jsonObject1.getString("id");
                            }
                            if(jsonObject.containsKey("leftUpperCornerMarker"))
                            {
                                JSONObject jsonObject1=jsonObject.getJSONObject("leftUpperCornerMarker");
                                id2=jsonObject1.getString("id");
                            }
                            // The category request started above is asynchronous and may still be
                            // running when this call is made.
                            viewModel.requestNetWork(id1,id2,SchemeModuleActivity.this);
                        }
                    }
                }
        );
    }


    /**
     * 初始化viewModel的点击事件
     */
    @Override
    public void initViewObservable() {
        // Exit asks about saving only when isChange is set. Confirming posts isSave, which runs
        // the save observer below, and the screen closes only if that save's request succeeds.
        // Cancelling closes without saving.
        binding.topLayout.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
              @Override
             public void onClick(View v) {
                  if(isChange)
                  {
                      new MaterialDialog.Builder(SchemeModuleActivity.this)
                              .title("提示")
                              .content("退出前是否保存修改内容？")
                              .positiveText("确定")
                              .onPositive(new MaterialDialog.SingleButtonCallback() {
                                  @Override
                                  public void onClick(MaterialDialog dialog, DialogAction which) {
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
                  }else
                      {
                          viewModel.finish();
                      }
              }
             });
        // Checked hides the gaps: checked sets haveBlank to false and unchecked sets it to true.
        // The new value is sent only with the next save.
        binding.conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked)
                {
                    haveBlank=false;
                }else
                    {
                        haveBlank=true;
                    }
                LogUtil.Log("保存空白间隙==============="+haveBlank);
            }
         });
        binding.tabLayout.setTabMode(1);
        //设置tab均分布局或者靠左布局
        binding.tabLayout.setTabGravity(0);
        // The fragments are created here. The callbacks in initData, which index fragmentList,
        // rely on this method having run before their replies arrive.
        fragmentList = new ArrayList<>();
        fragmentList.add(new SchemeAppendFragment());
        fragmentList.add(new SchemeClassifySortFragment());
        // One Bundle instance is set as the arguments of both fragments.
        Bundle bundle=new Bundle();
        bundle.putString("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
        bundle.putString("id",id);
        fragmentList.get(0).setArguments(bundle);
        fragmentList.get(1).setArguments(bundle);
        manager = getSupportFragmentManager();
        adapter = new MyFragmentAdapter(manager, fragmentList);
        binding.myViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt below returns the tabs
        // only after this call.
        binding.tabLayout.setupWithViewPager(binding.myViewPager);
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (int i = 0; i < fragmentList.size(); i++) {
                // Each tab gets the same custom layout; the titles are set by index, in the same
                // order as the fragments in fragmentList.
                XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.item_tablayout);
                if (i == 0) {
                    // The first tab's custom view starts selected, to match the pager's starting
                    // page 0.
                    tab.getCustomView().setSelected(true);
                    TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    title.setText("手动添加");
                } else if (i == 1) {
                    TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                    title.setText("方案分类");
                }
            }
        }
        binding.myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.myViewPager.requestLayout();
                // Keeps the save path in step with the tab the user is looking at, including the
                // switch made in initData.
                currentPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs on every post to isSave, whether from the exit dialog or from the view model. The
        // posted value is ignored, and only the tab shown decides what is saved.
        viewModel.isSave.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (currentPostion == 0) {
                    JSONObject jsonObject=new JSONObject();
                    // Event type "5" marks a hand-picked scheme list; the category path uses "6".
                    jsonObject.put("eventValueType","5");
                    List<String> list=new ArrayList<>();
                    if( fragmentList.get(currentPostion) instanceof SchemeAppendFragment)
                    {
                        // eventValues holds the ids of the schemes in the first fragment's list,
                        // in list order.
                        for(int i=0;i<((SchemeAppendFragment) fragmentList.get(currentPostion)).viewModel.observableList.size();i++)
                        {
                            list.add(((SchemeAppendFragment) fragmentList.get(currentPostion)).viewModel.observableList.get(i).entity.getId());
                        }
                    }
                    jsonObject.put("eventValues",list);
                    // An empty selection shows a toast and returns before any request is made, so
                    // nothing is saved and the screen stays open.
                    if(CollectionUtils.isEmpty(list))
                    {
                        viewModel.showToast("选择的方案不能为空");
                        return;
                    }
                    // The outer settings object holds the gap flag, the relation id and the
                    // content under pageWidgetCustomInfo-ww. The marker ids from the view model
                    // are added only when they are not blank.
                    JSONObject jsonObject1=new JSONObject();
                    jsonObject1.put("haveBlank",haveBlank);
                    jsonObject1.put("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
                    jsonObject1.put("pageWidgetCustomInfo-ww",jsonObject);
                    if(StringUtils.isNotBlank(viewModel.leftUpperCornerMarkerId))
                    {
                        jsonObject1.put("leftUpperCornerMarkerId",viewModel.leftUpperCornerMarkerId);
                    }
                    if(StringUtils.isNotBlank(viewModel.rightLowerCornerMarkerId))
                    {
                        jsonObject1.put("rightLowerCornerMarkerId",viewModel.rightLowerCornerMarkerId);
                    }
                    Map<String, Object> hashMap=new HashMap<>();
                    hashMap.put("storeId", Constant.storeID);
                    hashMap.put("pageId", id);
                    // The whole settings object is sent as one JSON string, not as separate map
                    // entries.
                    hashMap.put("pageWidgetCustomInfo",jsonObject1.toString());
                    LogUtil.printJson("测试保存数据",jsonObject1.toJSONString(),id);
                    RetrofitUtil.getInstance().wxspStoreCustomPageUpdateWorkWidgetCustomInfo(hashMap,new BaseSubscriber<BaseResponse<JSONObject>>(){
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
                            // On success, the page list is told to refresh through the RxBus event
                            // and the screen closes. On error, the screen stays open.
                            viewModel.showToast("保存成功");
                            RxBusUtil.getDefault().post("refreshAddModule");
                            viewModel.finish();
                        }
                  });
                } else if(currentPostion == 1) {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("eventValueType","6");
                    // 分类选择
                    List<String> list=new ArrayList<>();
                    // Collects the chosen category ids from data. A chosen parent adds only its
                    // own id and skips its children; otherwise each chosen child adds its own id.
                    // The contains check keeps duplicates out. For example, A chosen with chosen
                    // child A1, plus B unchosen with chosen child B1, gives [A, B1].
                    if(CollectionUtils.isNotEmpty(data))
                    {
                        for(int i=0;i<data.size();i++)
                        {
                            if(data.get(i).isChoosed())
                            {
                                if(!list.contains(data.get(i).getId()))
                                {
                                    list.add(data.get(i).getId());
                                }
                            }else
                                {
                                    if(CollectionUtils.isNotEmpty(data.get(i).getSgpStoreWorksCategoryList()))
                                    {
                                        for(int j=0;j<data.get(i).getSgpStoreWorksCategoryList().size();j++)
                                        {
                                            if(data.get(i).getSgpStoreWorksCategoryList().get(j).isChoosed())
                                            {
                                                if(!list.contains(data.get(i).getSgpStoreWorksCategoryList().get(j).getId()))
                                                {
                                                    list.add(data.get(i).getSgpStoreWorksCategoryList().get(j).getId());
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                    }
                    jsonObject.put("eventValues",list);
                    // With no category chosen, a toast is shown and the save stops before any
                    // request.
                    if(CollectionUtils.isEmpty(list))
                    {
                        viewModel.showToast("选择的分类不能为空");
                        return;
                    }
                    JSONObject jsonObject1=new JSONObject();
                    if( fragmentList.get(currentPostion) instanceof SchemeClassifySortFragment) {
                        // The count is required: a blank sortNumber stops the save with a toast,
                        // and no request is sent.
                        if (!StringUtils.isNotBlank(((SchemeClassifySortFragment) fragmentList.get(currentPostion)).sortNumber)) {
                            viewModel.showToast("选择的数量不能为空");
                            return;
                        }else
                            {
                                jsonObject1.put("pageSize",((SchemeClassifySortFragment) fragmentList.get(currentPostion)).sortNumber);
                            }
                    }
                    // Sort codes 0 to 3 become the orderBy strings that initData reads back. Null
                    // or any other value saves no orderBy.
                    if(sortRegulation!=null)
                    {
                        if(sortRegulation==0)
                        {
                            jsonObject1.put("orderBy","create_time asc");
                        }else if(sortRegulation==1)
                        {
                            jsonObject1.put("orderBy","create_time desc");
                        }else if(sortRegulation==2)
                        {
                            jsonObject1.put("orderBy","pre_market_price asc");
                        }else if(sortRegulation==3)
                        {
                            jsonObject1.put("orderBy","pre_market_price desc");
                        }
                    }
                    // style is stored as a string, matching how initData parses it back.
                    jsonObject.put("style",jsonObject1.toString());
                    JSONObject jsonObject2=new JSONObject();
                    // The outer object has the same shape as on the first tab; only the content
                    // under pageWidgetCustomInfo-ww differs.
                    jsonObject2.put("haveBlank",haveBlank);
                    jsonObject2.put("pageAndWidgetRelationsId",pageAndWidgetRelationsId);
                    jsonObject2.put("pageWidgetCustomInfo-ww",jsonObject);
                    if(StringUtils.isNotBlank(viewModel.leftUpperCornerMarkerId))
                    {
                        jsonObject2.put("leftUpperCornerMarkerId",viewModel.leftUpperCornerMarkerId);
                    }
                    if(StringUtils.isNotBlank(viewModel.rightLowerCornerMarkerId))
                    {
                        jsonObject2.put("rightLowerCornerMarkerId",viewModel.rightLowerCornerMarkerId);
                    }
                    Map<String, Object> hashMap=new HashMap<>();
                    hashMap.put("storeId", Constant.storeID);
                    hashMap.put("pageId", id);
                    hashMap.put("pageWidgetCustomInfo",jsonObject2.toString());
                    LogUtil.printJson("测试保存数据",jsonObject2.toJSONString(),id);
                    RetrofitUtil.getInstance().wxspStoreCustomPageUpdateWorkWidgetCustomInfo(hashMap,new BaseSubscriber<BaseResponse<JSONObject>>(){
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
                        // Same success handling as the first tab: toast, refresh event, close.
                        viewModel.showToast("保存成功");
                        RxBusUtil.getDefault().post("refreshAddModule");
                        viewModel.finish();
                   }
                 });
                }
            }
        });
        // Deletes this widget from the page on every post to isDelete, without asking for
        // confirmation. On success, it shows a toast, posts the same refresh event as a save and
        // closes the screen.
        viewModel.isDelete.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Map<String, Object> hashMap=new HashMap<>();
                hashMap.put("storeId", Constant.storeID);
                hashMap.put("pageId",id );
                hashMap.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(hashMap,new BaseSubscriber<BaseResponse<JSONObject>>(){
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
                        if(jsonObjectBaseResponse.getData()!=null)
                        {
                            LogUtil.Log("删除一个控件"+jsonObjectBaseResponse.getData());
                        }
                        ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                        RxBusUtil.getDefault().post("refreshAddModule");
                        viewModel.finish();
                    }
                });
            }
        });
    }
    //方案分类，弹出框数据传值
    @Override
    public void selectedClassifyVOList(List<ClassifyVO> vos) {
        // Replaces data with the dialog's list, so the category save sends exactly the choosed
        // flags of that list. The summary text comes from the dialog fragment that the second
        // fragment holds.
        if(CollectionUtils.isNotEmpty(fragmentList))
        {
            isChange=true;
            data=vos;
            if( fragmentList.get(1) instanceof SchemeClassifySortFragment)
            {
                ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.classifyAppend.postValue(((SchemeClassifySortFragment) fragmentList.get(1)).multiplySelectionCustomSchemeClassifyDialogFragment.printSelectedClassifyName());
            }
        }

    }
    //方案分类，sortName:筛选规则名称
    @Override
    public void selectSortRegulation(Integer id, String sortName) {
        if(CollectionUtils.isNotEmpty(fragmentList))
        {
            isChange=true;
            // Here the parameter id is the sort code and hides the page id field. Only codes 0 to
            // 3 produce an orderBy on save.
            sortRegulation=id;
            if( fragmentList.get(1) instanceof SchemeClassifySortFragment)
            {
                ((SchemeClassifySortFragment) fragmentList.get(1)).viewModel.sortAppend.postValue(sortName);
            }
        }
    }

    //方案追加，接收选择的方案列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result that carries extras is read as a scheme selection, whatever its
        // requestCode. Inside this method, the Intent parameter named data hides the category
        // field data.
        if (resultCode == RESULT_OK) {
            Bundle map = data.getExtras();
            if (map != null) {
                // The selected schemes come back under the key "schemeList" as a serializable
                // list, and the cast here is unchecked.
                List<SchemeStoreVO> schemeStoreVOList=(List<SchemeStoreVO>) map.getSerializable("schemeList");
                if(CollectionUtils.isNotEmpty(fragmentList))
                {
                    isChange=true;
                    // The returned list replaces the first fragment's items rather than adding to
                    // them. The rebuilt list is then posted through totalData, the same way
                    // initData fills it.
                    if( fragmentList.get(0) instanceof SchemeAppendFragment)
                    {
                        ((SchemeAppendFragment) fragmentList.get(0)).viewModel.observableList.clear();
                        for(int i=0;i<schemeStoreVOList.size();i++)
                        {
                            SchemeAppendFragmentItemViewModel schemeAppendFragmentItemViewModel=new SchemeAppendFragmentItemViewModel(((SchemeAppendFragment) fragmentList.get(0)).viewModel,schemeStoreVOList.get(i));
                            ((SchemeAppendFragment) fragmentList.get(0)).viewModel.observableList.add(schemeAppendFragmentItemViewModel);
                        }
                    }
                    ((SchemeAppendFragment) fragmentList.get(0)).viewModel.totalData.postValue(((SchemeAppendFragment) fragmentList.get(0)).viewModel.observableList);
                }
            }
        }
    }
}
