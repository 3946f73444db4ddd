/*
 * Screen for managing a store's navigation bar. The view model loads the buttons, and this screen
 * adds a drag-sort mode that submits the new order, an input dialog that creates a button, and a
 * bottom sheet that links a button to a target. Picking a link records the button in
 * currentStoreNavigationItemViewModel and the link in currentLinkEntity. It then renames the
 * button, opens another screen, or starts a picker. When a picker returns, onActivityResult reads
 * both fields to build a saveLinkList request, then reloads the list through requestNetWork. So a
 * bottom-sheet choice must always come before any picker result is handled.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityStoreNavigationBinding;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 店铺导航Activity
 */
public class StoreNavigationActivity extends BaseDatadingActivity<ActivityStoreNavigationBinding, StoreNavigationViewModel> {
    /**
     * The button whose settings sheet was last opened. It is set by the showBottomSheetDialog
     * observer and read, without a null check, when category-sort screens start and when picker
     * results are saved.
     */
    private StoreNavigationItemViewModel currentStoreNavigationItemViewModel;
    /**
     * The link type chosen in the bottom sheet. Its id becomes pageWidgetLinkBasicInfoId in every
     * saveLinkList request sent from onActivityResult.
     */
    private LinkEntity currentLinkEntity;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_store_navigation;
    }

    @Override
    public int initVariableId() {
        //viewModel 的绑定变量id
        return 1;
    }

    @Override
    public void initData() {
        // This first load is repeated after each link save that returns data, so the list shows
        // the server state again.
        viewModel.requestNetWork();
    }

    @Override
    public void initViewObservable() {
        //-------------------------------------标题栏右边的按钮
        TextView sort = binding.topLayout.findViewById(R.id.txt_function);
        sort.setVisibility(View.VISIBLE);
        sort.setText("排序");
        // The title-bar button toggles sort mode. The first tap enables dragging, and the second
        // tap commits the order to the server. Both branches republish observableList through
        // totalData so the list redraws for the new canSort state.
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果现在是可以排列的,则提交
                if(viewModel.canSort.getValue()){
                    sort.setText("排序");
                    viewModel.canSort.setValue(false);
                    viewModel.totalData.setValue(viewModel.observableList);
                    //提交排序
                    Map<String,Object> map = new HashMap<>();
                    // Joins the button ids in their current list order with commas and no trailing
                    // comma. For ids 7, 3 and 9 in that order, this gives "7,3,9". An empty list
                    // sends an empty string.
                    String navigationBarButtonIds = "";
                    if(CollectionUtils.isNotEmpty(viewModel.observableList)){
                        for (int i = 0; i <viewModel.observableList.size() ; i++) {
                            if(i==viewModel.observableList.size()-1){
                                //最后一个
                                navigationBarButtonIds+=viewModel.observableList.get(i).entity.getNavigationBarButtonId();
                            }else{
                                navigationBarButtonIds+=viewModel.observableList.get(i).entity.getNavigationBarButtonId()+",";
                            }
                        }
                    }
                    map.put("storeId", Constant.storeID);
                    map.put("navigationBarButtonIds", navigationBarButtonIds);

                    // The reply is ignored on success. The local list already shows the dragged
                    // order, so no reload happens. Errors go only to BaseSubscriber's own
                    // handling.
                    RetrofitUtil.getInstance().sortNavigationBar(map, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                        }
                    });
                }else{
                    sort.setText("完成");
                    viewModel.canSort.setValue(true);
                    viewModel.totalData.setValue(viewModel.observableList);
                }
            }
        });
        //-------------------------------------测拖拽
        viewModel.baseviewHolder.observe(this, new Observer<BaseViewHolder>() {
            @Override
            public void onChanged(BaseViewHolder baseViewHolder) {
                binding.swipeRecycleview.startDrag(baseViewHolder);
            }
        });
        //-------------------------------------点击导航设置,打开bottomSheetDialog
        viewModel.showBottomSheetDialog.observe(this, new Observer<StoreNavigationItemViewModel>() {
            @Override
            public void onChanged(StoreNavigationItemViewModel model ) {
                // openBottom only starts an asynchronous fetch, so the sheet appears when the link
                // list arrives. The model is stored right after, ready for later result handling.
                openBottom(model);
                currentStoreNavigationItemViewModel = model;
                //设置bottomSheetDialog的选择监听
                bottomSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Saved before the switch, so the picker screens started below can later have
                    // their results saved under this link type.
                    currentLinkEntity = bottomSheetAdapter.getData().get(position);
                    closeBottom();
                    // Dispatches on the link's event type. A type not listed only closes the sheet
                    // and does nothing else.
                    switch (bottomSheetAdapter.getData().get(position).getEventType()){
                        // These four targets need no further choice. The view model only relabels
                        // the button after the chosen link.
                        case "STORE_HOMEPAGE": //店铺首页
                        case "STORE_WORKS_LIST_ALL": //店铺所有作品
                        case "STORE_SINGLE_SPACE_LIST_ALL": //店铺所有实景空间单体
                        case "STORE_PRODUCT_LIST_ALL": //店铺所有商品
                            //修改导航名称
                            viewModel.changeLinkName(model,bottomSheetAdapter.getData().get(position));
                            break;
                        case "STORE_CUSTOM_PAGE": //自定义页面
                            //只打开选择专题页面框就好
                            Bundle bundle = new Bundle();
                            bundle.putString("navigationBarButtonId",model.entity.getNavigationBarButtonId());
                            bundle.putString("pageWidgetLinkBasicInfoId",currentLinkEntity.getId());
                            viewModel.startActivity(ManagerChooseActivity.class, bundle);
                            break;
                        case "STORE_PRODUCT_LIST_BY_CATEGORY": //店铺商品分类排序
                            //启动店铺商品分类排序框
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("currentStoreNavigationItemViewModel",currentStoreNavigationItemViewModel.entity);
                            bundle1.putSerializable("currentLinkEntity",currentLinkEntity);
                            viewModel.startActivity(ProductClassifySortActivity.class, bundle1);
                            break;
                        case "STORE_WORKS_LIST_BY_CATEGORY":  //店铺作品列表分类排序
                            //启动店铺作品的分类排序
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("currentStoreNavigationItemViewModel",currentStoreNavigationItemViewModel.entity);
                            bundle2.putSerializable("currentLinkEntity",currentLinkEntity);
                            viewModel.startActivity(SchemeClassifySortActivity.class, bundle2);
                            break;
                        case "STORE_SINGLE_SPACE_DETAIL": //精选方案
                            // Opens a web page whose address carries the token, the manager flag
                            // and the store id. Its selection comes back through onActivityResult
                            // with result code 30 and a "spaceNos" extra.
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("title","精选方案");
                            bundle5.putString("url", "https://xls.example/storeSingleSpace/select-case?token="+ Constant.itcToken+"&isStoreManager="+Constant.storeInformation.isIsStoreManager()+"&storeId="+Constant.storeID+"&pageType=1&state=1");
                            viewModel.startActivityForResult(WebViewActivity.class,bundle5);
                            break;
                        case "STORE_WORKS_DETAIL": //选择作品方案
                            // isSingle is passed as true to the scheme picker, which answers with
                            // RESULT_OK and a "schemeList" extra.
                            Bundle bundle3 = new Bundle();
                            bundle3.putBoolean("isSingle", true);
                            viewModel.startActivityForResult(SchemeBatchProcessActivityWithNavigation.class, bundle3);
                            break;
                        case "STORE_PRODUCT_DETAIL": //选择商品
                            // isSingle is passed as true to the product picker as well. It answers
                            // with RESULT_OK and a "productList" extra.
                            Bundle bundle4 = new Bundle();
                            bundle4.putBoolean("isSingle", true);
                            viewModel.startActivityForResult(ProductBatchProcessActivityWithNavigation.class, bundle4);
                            break;
                    }
                });
            }
        });
        //增加
        viewModel.addDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                new MaterialDialog.Builder(StoreNavigationActivity.this)
                        .title("请输入导航栏名称")
                        .titleGravity(GravityEnum.CENTER)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .input("请输入导航名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The typed text is sent as the new button name for the current
                                // store.
                                Map<String,Object> map = new HashMap<>();
                                map.put("storeId", Constant.storeID);
                                map.put("navigationBarButtonName", input.toString());

                                RetrofitUtil.getInstance().addNavigationBar(map, new BaseSubscriber<BaseResponse<Object>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object> response) {
                                        // The view model is told to add the item whenever onNext
                                        // runs, without checking the response data.
                                        viewModel.addItem();
                                    }
                                });
                            }
                        })
                        .show();
            }
        });

        //拖拽监听
        binding.swipeRecycleview.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Items of different view types cannot swap, so each group keeps its own ordering.
                if(srcHolder.getItemViewType()!=targetHolder.getItemViewType()){
                    //不同的分类不能统一排序
                    return false;
                }

                // Any target whose raw adapter position is below the count of locked items is
                // refused. For example, with two locked items, positions 0 and 1 can never receive
                // a dragged item. Header items are not subtracted here.
                if(targetHolder.getAdapterPosition()<binding.getViewModel().lockobservableList.size()){
                    //锁定item不能进行排序
                    return false;
                }

                // Subtracting the header count turns adapter positions into list indices. For
                // example, with one header, a move from adapter position 3 to 4 swaps indices 2
                // and 3. The swap runs on each step of a drag, so a long drag reorders the list
                // one neighbour at a time.
                int fromPosition = srcHolder.getAdapterPosition() - binding.swipeRecycleview.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition() - binding.swipeRecycleview.getHeaderItemCount();

                Collections.swap(binding.getViewModel().observableList, fromPosition, toPosition);
                // The adapter is notified with the same list indices used in the swap, so the view
                // and observableList stay in the same order.
                binding.getViewModel().adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK comes from the product and scheme pickers. Both lists are read from the
        // extras, and each non-empty list is saved in its own request, so a result with both sends
        // two saves.
        if (resultCode == Activity.RESULT_OK) {
            //Activity回调
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                List<ProductNewVO> productNewVOS = (List<ProductNewVO>) bundle.getSerializable("productList");
                List<SchemeStoreVO> schemeStoreVOS = (List<SchemeStoreVO>) bundle.getSerializable("schemeList");
                if(CollectionUtils.isNotEmpty(productNewVOS)){
                    // Products are tagged with eventValueType "3". For products with ids a and b,
                    // eventValues becomes ["a","b"].
                    JSONObject pageWidgetLinkCustomInfo = new JSONObject();
                    pageWidgetLinkCustomInfo.put("eventValueType", "3");
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < productNewVOS.size(); i++) {
                        strings.add(productNewVOS.get(i).getId());
                    }
                    pageWidgetLinkCustomInfo.put("eventValues", strings);

                    Map<String,Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    // Both ids come from the bottom-sheet choice that started this picker.
                    map.put("navigationBarButtonId", currentStoreNavigationItemViewModel.entity.getNavigationBarButtonId());
                    map.put("pageWidgetLinkBasicInfoId", currentLinkEntity.getId());
                    map.put("pageWidgetLinkCustomInfo", pageWidgetLinkCustomInfo);

                    RetrofitUtil.getInstance().saveLinkList(map, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            // The list is reloaded only when the server returns data. A null data
                            // field leaves the screen as it was.
                            if(objectBaseResponse.getData() != null){
                                viewModel.requestNetWork();
                            }
                        }
                    });
                }
                if(CollectionUtils.isNotEmpty(schemeStoreVOS)){
                    // Schemes are saved the same way as products, but tagged with eventValueType
                    // "5".
                    JSONObject pageWidgetLinkCustomInfo = new JSONObject();
                    pageWidgetLinkCustomInfo.put("eventValueType", "5");
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < schemeStoreVOS.size(); i++) {
                        strings.add(schemeStoreVOS.get(i).getId());
                    }
                    pageWidgetLinkCustomInfo.put("eventValues", strings);

                    Map<String,Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    map.put("navigationBarButtonId", currentStoreNavigationItemViewModel.entity.getNavigationBarButtonId());
                    map.put("pageWidgetLinkBasicInfoId", currentLinkEntity.getId());
                    map.put("pageWidgetLinkCustomInfo", pageWidgetLinkCustomInfo);

                    RetrofitUtil.getInstance().saveLinkList(map, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            if(objectBaseResponse.getData() != null){
                                viewModel.requestNetWork();
                            }
                        }
                    });
                }
            }
        } else if (resultCode == 30){
            //Activity回调  精选方案回调
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String spaceNos = bundle.getString("spaceNos");

                LogUtil.Log("测试回调======"+spaceNos);

                // A null, empty or whitespace-only spaceNos skips the save entirely.
                if(StringUtils.isNotBlank(spaceNos)){
                    JSONObject pageWidgetLinkCustomInfo = new JSONObject();
                    List<String> strings = new ArrayList<>();
                    strings.add(spaceNos);
                    pageWidgetLinkCustomInfo.put("eventValues", strings);

                    Map<String,Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    map.put("navigationBarButtonId", currentStoreNavigationItemViewModel.entity.getNavigationBarButtonId());
                    map.put("pageWidgetLinkBasicInfoId", currentLinkEntity.getId());
                    map.put("pageWidgetLinkCustomInfo", pageWidgetLinkCustomInfo);

                    RetrofitUtil.getInstance().saveLinkList(map, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            if(objectBaseResponse.getData() != null){
                                viewModel.requestNetWork();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The dialog is created lazily on the first openBottom call and reused afterwards. The adapter
     * lives as long as the activity, so each fetch replaces its rows.
     */
    private BottomSheetDialog bottomSheetDialog;
    public BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();

    /**
     * Fetches the store's link list and shows it in the bottom sheet once it arrives.
     */
    public void openBottom(StoreNavigationItemViewModel model) {
        // The layout is inflated and given a linear list only once. Later calls skip straight to
        // refreshing the data.
        if (bottomSheetDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(bottomSheetAdapter);
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(view);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        // Links are fetched on every opening, so the sheet always shows the current server list.
        // If the data is null, the sheet is not shown at all.
        RetrofitUtil.getInstance().getLinkList(map, new BaseSubscriber<BaseResponse<List<LinkEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<LinkEntity>> listBaseResponse) {
                if (listBaseResponse.getData() != null) {
                    bottomSheetAdapter.replaceData(listBaseResponse.getData());
                    bottomSheetDialog.show();
                }
            }
        });
    }

    /**
     * This is called only from the sheet's item click, so openBottom has already created the
     * dialog.
     */
    public void closeBottom() {
        bottomSheetDialog.dismiss();
    }

    /**
     * 底部弹窗adapter
     */
    public class BottomSheetAdapter extends BaseQuickAdapter<LinkEntity, BaseViewHolder> {
        BottomSheetAdapter() {
            super(R.layout.item_bottomsheet);
        }

        @Override
        protected void convert(BaseViewHolder helper, LinkEntity item) {
            helper.setText(R.id.linkTitle, item.getName());
        }
    }
}
