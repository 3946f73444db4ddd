/*
 * Shows a paged list of product-change messages backed by ProductChangeMessageModel, and lets the
 * user select or mark those messages. Pages load through viewModel.fetchData or FetchFooter. The
 * model's totalPage and totalData LiveData feed the observers set up in initEvent, which end the
 * refresh or load-more state and redraw the select-all icon. The select-all button flips the
 * selected flag on every mark-type "0" item in viewModel.myMultipleItems1 and reposts that list,
 * so the totalData observer recomputes isSelectAll. The two bulk buttons call store-wide endpoints
 * and, on success, refresh this list and post "refreshProductData" on RxBusUtil.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityProductChangedMessageBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductChangeMessageModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ProductChangedMessageActivity extends BaseDatadingActivity<ActivityProductChangedMessageBinding, ProductChangeMessageModel> {

    /**
     * Tells whether every mark-type "0" item is selected. The totalData observer rewrites it on
     * each change, and the select-all click reads it to decide whether to clear the flags or set
     * them.
     */
    private boolean isSelectAll = false;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_product_changed_message;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        super.initData();
        // The first screen always starts at page 1, which is the same request a pull-to-refresh
        // sends.
        viewModel.fetchData(1);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Lets load-more fire even when the loaded rows do not fill the screen, so a short first
        // page can still pull the next one.
        binding.refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.fetchData(1);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // viewModel.isClick chooses which pager continues: false advances viewModel.page
                // through fetchData, and true advances viewModel.footpage through FetchFooter. The
                // counter is incremented before the call, so after page 1 the next request asks
                // for page 2.
                if (!viewModel.isClick) {
                    viewModel.fetchData(++viewModel.page);
                } else {
                    viewModel.FetchFooter(++viewModel.footpage);
                }
            }
        });
        // Settles the refresh layout once the model publishes a page count, and ignores null or
        // zero. Both checks read viewModel.footpage. With a total of 3, footpage 2 leaves
        // load-more open and ends a load-more, footpage 3 marks load-more finished, and footpage 1
        // ends a pull-to-refresh instead.
        viewModel.totalPage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (null != integer && integer > 0) {
                    if (viewModel.footpage < integer) {
                        binding.refreshLayout.setLoadmoreFinished(false);
                    } else {
                        binding.refreshLayout.setLoadmoreFinished(true);
                    }
                    if (viewModel.footpage > 0) {
                        if (viewModel.footpage == 1) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadmore();
                        }
                    }
                }
            }
        });


        binding.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        viewModel.totalData.observe(this, new Observer<List<MyMultipleItem>>() {
            @Override
            public void onChanged(List<MyMultipleItem> myMultipleItems) {

                // list holds the items with mark type "0". selectList holds the selected items of
                // mark type "0".
                List list = new ArrayList<>();
                List selectList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(myMultipleItems)) {

                    for (int i = 0; i < myMultipleItems.size(); i++) {
                        if ("0".equals(myMultipleItems.get(i).getProductChangeMessageItemEntitys().getMarkType())) {
                            list.add(myMultipleItems.get(i).getProductChangeMessageItemEntitys());
                        }
                        if ("0".equals(myMultipleItems.get(i).getProductChangeMessageItemEntitys().getMarkType())
                                && myMultipleItems.get(i).getProductChangeMessageItemEntitys().isSelected()) {
                            selectList.add(myMultipleItems.get(i).getProductChangeMessageItemEntitys());
                        }
                    }
                }
                LogUtil.Log("选中数量", list.size() + "===" + selectList.size() + "===" + myMultipleItems.size());
                // Select-all turns on only when at least one mark-type "0" item exists and all of
                // them are selected. For example, 4 such items with 4 selected turn it on, while 4
                // with 3 selected, or none at all, turn it off. Items of other mark types never
                // affect the result.
                if (list.size() > 0 && selectList.size() > 0 && list.size() == selectList.size()) {
                    isSelectAll = true;
                    binding.selectAllButton.setImageResource(R.drawable.shoppingcart_button_selected);
                } else {
                    isSelectAll = false;
                    binding.selectAllButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                }
            }
        });

        binding.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection: if all mark-type "0" items were selected, they are all
                // cleared; otherwise they are all set, including any already selected. Items of
                // other mark types keep their flags.
                if (isSelectAll) {
                    if (CollectionUtils.isNotEmpty(viewModel.myMultipleItems1)) {

                        for (int i = 0; i < viewModel.myMultipleItems1.size(); i++) {
                            if ("0".equals(viewModel.myMultipleItems1.get(i).getProductChangeMessageItemEntitys().getMarkType())) {
                                viewModel.myMultipleItems1.get(i).getProductChangeMessageItemEntitys().setSelected(false);
                            }
                        }
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(viewModel.myMultipleItems1)) {

                        for (int i = 0; i < viewModel.myMultipleItems1.size(); i++) {
                            LogUtil.Log("测试4");
                            if ("0".equals(viewModel.myMultipleItems1.get(i).getProductChangeMessageItemEntitys().getMarkType())) {
                                viewModel.myMultipleItems1.get(i).getProductChangeMessageItemEntitys().setSelected(true);
                            }
                        }
                    }
                }
                // Reposting the changed list runs the totalData observer again, which recalculates
                // isSelectAll and the button icon. postValue delivers the value on the main thread
                // on a later pass, not at once.
                viewModel.totalData.postValue(viewModel.myMultipleItems1);
            }
        });

        binding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only Constant.storeID; no item ids from the loaded pages are
                // sent.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                RetrofitUtil.getInstance().markProjectSyncByAll(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        // autoRefresh triggers the onRefresh listener above, which reloads page 1
                        // so the list shows the new marks.
                        binding.refreshLayout.autoRefresh();
                        //全标记刷新商品数据列表
                        RxBusUtil.getDefault().post("refreshProductData");
                    }
                });
            }
        });

        binding.markAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                // Same flow as the selectAll button but against markProjectChangeByAll: on success
                // the list reloads from page 1 and the same "refreshProductData" event is posted.
                RetrofitUtil.getInstance().markProjectChangeByAll(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        //调用商品更新标记列表
                        binding.refreshLayout.autoRefresh();
                        //全标记刷新商品数据列表
                        RxBusUtil.getDefault().post("refreshProductData");
                    }
                });

            }
        });
    }
}
