/*
 * Loads a store's navigation buttons for Constant.storeID, wraps each in a
 * StoreNavigationItemViewModel and posts the list through totalData for the nested QuickAdapter to
 * display. Renaming, linking and deleting each send a request, then reload the whole list through
 * requestNetWork. A rename reloads only when it fails, and a link change or delete reloads only
 * when the reply carries data. A "refreshStoreNavigation" string on the RxBus also triggers a
 * reload. When a drag ends, the rows are renumbered, and canSort combines with each entity's flags
 * to decide per row whether it can be dragged, deleted or shows a lock. removeRxBus reads the
 * subscription that registerRxBus creates, so registration has to come first.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ItemStorenavigationBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//商铺运营 主页面下的  导航设置列表

public class StoreNavigationViewModel extends BaseViewModel {


    public MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * Every post hands over the same observableList instance, so in-place changes followed by a
     * post re-emit that same object rather than a copy.
     */
    public MutableLiveData<ArrayList<StoreNavigationItemViewModel>> totalData = new MutableLiveData<>();

    public QuickAdapter adapter;

    /**
     * totalCount and currentCount both start from page, so both are 1, and nothing in this class
     * changes them afterwards.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();


    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();


    public int page = 1;

    //侧滑
    public LinearLayoutManager layoutManager;
    /**
     * Kept so registerRxBus subscribes only once and removeRxBus can cancel that same
     * subscription.
     */
    private Subscription rxSubscription;
    /**
     * Holds the row holder last touched on its navigationTouchView, posted on ACTION_DOWN by the
     * adapter's touch listener.
     */
    public MutableLiveData<BaseViewHolder> baseviewHolder = new MutableLiveData<>();

    public StoreNavigationViewModel(Application application) {
        super(application);
        title.setValue("修改店铺导航");
        totalCount.setValue(page);
        currentCount.setValue(page);
        canSort.setValue(false);

        adapter = new QuickAdapter();
        //侧滑
        layoutManager = new LinearLayoutManager(getApplication()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

    }

    @Override
    public void registerRxBus() {
        if (rxSubscription == null) {
            // Bus events are observed on the io scheduler and delivered on the main thread, so
            // requestNetWork is started from the main thread.
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Any other string posted on the bus is ignored here.
                            if ("refreshStoreNavigation".equals(s)) {
                                requestNetWork();

                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are swallowed; in RxJava an error still ends this subscription,
                        // so no further refresh strings arrive after one.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }


    /**
     * observableList holds every entry in server order; lockobservableList holds the subset whose
     * order cannot be changed. Both are rebuilt by each requestNetWork call.
     */
    public ArrayList<StoreNavigationItemViewModel> observableList = new ArrayList<>();
    public ArrayList<StoreNavigationItemViewModel> lockobservableList = new ArrayList<>();

    public void requestNetWork() {
        // Both lists are emptied before the request, so a null or empty reply or a failed request
        // posts them empty.
        observableList.clear();
        lockobservableList.clear();
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getNavigationBarList(map, new BaseSubscriber<BaseResponse<List<NavigationBarEntity>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts whatever the list holds, which is empty after the clear above, so the view
                // shows no rows on failure.
                totalData.postValue(observableList);
            }

            @Override
            public void onNext(BaseResponse<List<NavigationBarEntity>> baseResponse) {
                if (baseResponse.getData() != null) {
                    List<NavigationBarEntity> templist = baseResponse.getData();
                    if (CollectionUtils.isNotEmpty(templist)) {
                        for (int i = 0; i < templist.size(); i++) {
                            // Overwrites each entry's detail with its one-based position, so the
                            // third entry becomes "导航3"; the drag-release branch of
                            // OnItemStateChangedCommand repeats this numbering.
                            templist.get(i).setDetail("导航" + (i + 1));
                            StoreNavigationItemViewModel viewModel = new StoreNavigationItemViewModel(StoreNavigationViewModel.this, templist.get(i));

                            observableList.add(viewModel);

                            // The same view model instance goes into both lists, so an entry in
                            // lockobservableList is also in observableList.
                            if (!templist.get(i).isCanUpdateOrderBy()) {
                                lockobservableList.add(viewModel);
                            }

                        }
                    }

                }
                // Posted even when the reply data is null, which leaves the view with an empty
                // list.
                totalData.postValue(observableList);
            }

        });

    }

    public MutableLiveData<StoreNavigationItemViewModel> showBottomSheetDialog = new MutableLiveData<>();

    /**
     * Sends the name already stored on the entity, so the caller must set the new name on
     * viewModel.entity before calling. On success nothing is reloaded because the local entity
     * already holds that name; on error the reload restores the server's names.
     */
    public void changeName(StoreNavigationItemViewModel viewModel) {
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);
        map.put("navigationBarButtonId", viewModel.entity.getNavigationBarButtonId());
        map.put("navigationBarButtonName", viewModel.entity.getNavigationBarButtonName());
        RetrofitUtil.getInstance().updateNavigationBar(map, new BaseSubscriber<BaseResponse<Object>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestNetWork();
            }

            @Override
            public void onNext(BaseResponse<Object> baseResponse) {
                showToast("保存导航名称成功");


            }


        });
    }

    /**
     * Attaches the chosen link to this button by sending the link's id, and reloads only when the
     * reply carries data, so the row shows the server's link label.
     */
    public void changeLinkName(StoreNavigationItemViewModel viewModel, LinkEntity linkEntity) {
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);
        map.put("navigationBarButtonId", viewModel.entity.getNavigationBarButtonId());
        map.put("pageWidgetLinkBasicInfoId", linkEntity.getId());
        LogUtil.Log("测试数据"+viewModel.entity.getNavigationBarButtonId() +"==="+linkEntity.getId());
        RetrofitUtil.getInstance().saveLinkList(map, new BaseSubscriber<BaseResponse<Object>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<Object> baseResponse) {
                if (baseResponse.getData() != null) {
                    requestNetWork();
                }

            }


        });
    }

    /**
     * Returns the index in the list totalData currently holds, or -1 if the item is absent.
     * totalData must already hold a value, and postValue sets it only once the main thread handles
     * the post.
     */
    public int getPosition(StoreNavigationItemViewModel viewModel) {
        return totalData.getValue().indexOf(viewModel);
    }


    /**
     * The list is reloaded only when the reply carries data; on error the rows stay as they were.
     */
    public void deleteItem(StoreNavigationItemViewModel viewModel) {
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);
        map.put("navigationBarButtonId", viewModel.entity.getNavigationBarButtonId());
        RetrofitUtil.getInstance().deleteNavigationBar(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                if (baseResponse.getData() != null) {
                    requestNetWork();


                }


            }

        });
    }

    /**
     * Sends no request of its own; it only reloads the list from the server.
     */
    public void addItem() {
        requestNetWork();
    }

    //添加新导航
    public MutableLiveData<Boolean> addDialog = new MutableLiveData<>();

    /**
     * Posts true to addDialog, which the view observes to open its dialog for adding a navigation
     * entry.
     */
    public BindingCommand addOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            addDialog.postValue(true);
        }
    });


    /**
     * State 2 means dragging, 1 swiping and 0 release, as the log texts say. Only on release are
     * the labels renumbered, in observableList's current order, and the list reposted. For
     * example, after a drag the entry now first reads "导航1".
     */
    public BindingCommand<Integer> OnItemStateChangedCommand = new BindingCommand<>((Integer integer) -> {
        if (integer == 2) {
            LogUtil.Log("手指正在拖拽");


        } else if (integer == 1) {
            LogUtil.Log("手指正在滑动删除");
        } else if (integer == 0) {
            LogUtil.Log("手指正在松开");

            if (CollectionUtils.isNotEmpty(observableList)) {
                for (int i = 0; i < observableList.size(); i++) {
                    observableList.get(i).entity.setDetail("导航" + (i + 1));
                }
            }
            totalData.postValue(observableList);
        }


    });


    //是否可拖动 可排序的
    public MutableLiveData<Boolean> canSort = new MutableLiveData<>();

    /**
     * Draggable only when sort mode is on and the entity allows reordering; with sort true but a
     * locked entity the result is false.
     */
    public boolean calculateSort(boolean sort, StoreNavigationItemViewModel viewModel) {
        //先判断布尔值
        if (viewModel.entity.isCanUpdateOrderBy() && sort) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A deletable entry shows delete only outside sort mode; canDelete true with sort true gives
     * false.
     */
    public boolean calculateDelete(boolean sort, StoreNavigationItemViewModel viewModel) {
        //先判断布尔值
        if (viewModel.entity.isCanDelete()) {
            //可以删除，只能状态为不可拖动的时候删除
            return !sort;
        } else {
            return false;
        }
    }

    /**
     * Ignores sort: the lock shows exactly when the entity cannot be reordered, the same condition
     * that puts it in lockobservableList.
     */
    public boolean calculateLock(boolean sort, StoreNavigationItemViewModel viewModel) {
        //不可排序的项显示锁定
        if (viewModel.entity.isCanUpdateOrderBy()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Inner, not static, so it can reach getApplication() and baseviewHolder of the enclosing view
     * model.
     */
    public class QuickAdapter extends BaseQuickAdapter<StoreNavigationItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_storenavigation);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreNavigationItemViewModel item) {
            ItemStorenavigationBinding binding = DataBindingUtil.bind(helper.itemView);
            //1 为布局中 item 变量的id
            binding.setVariable(1, item);

            // Applies the item binding at once, before the linkName text and colour are set by
            // hand below.
            binding.executePendingBindings();
            // A missing link or a blank event type shows the placeholder in the default colour. A
            // special name gets a prefix chosen by event type, so STORE_CUSTOM_PAGE with name
            // "Home" shows "页面：Home". Without a special name, the link's own name shows; both of
            // these show in black.
            if (item.entity.getPageWidgetLinkBasicInfo() != null) {

                if (StringUtils.isNotBlank(item.entity.getPageWidgetLinkBasicInfo().getEventType())) {
                    if (StringUtils.isNotBlank(item.entity.getPageWidgetLinkSpecialName())) {


                        if (item.entity.getPageWidgetLinkBasicInfo() != null) {

                            if ("STORE_PRODUCT_DETAIL".equals(item.entity.getPageWidgetLinkBasicInfo().getEventType())) {
                                binding.linkName.setText("商品：" + item.entity.getPageWidgetLinkSpecialName());
                            } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(item.entity.getPageWidgetLinkBasicInfo().getEventType())) {
                                binding.linkName.setText("商品分类：" + item.entity.getPageWidgetLinkSpecialName());
                            } else if ("STORE_WORKS_DETAIL".equals(item.entity.getPageWidgetLinkBasicInfo().getEventType())) {
                                binding.linkName.setText("方案：" + item.entity.getPageWidgetLinkSpecialName());
                            } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(item.entity.getPageWidgetLinkBasicInfo().getEventType())) {
                                binding.linkName.setText("方案分类：" + item.entity.getPageWidgetLinkSpecialName());
                            } else if ("STORE_CUSTOM_PAGE".equals(item.entity.getPageWidgetLinkBasicInfo().getEventType())) {
                                binding.linkName.setText("页面：" + item.entity.getPageWidgetLinkSpecialName());
                            } else {
                                // Unrecognised event types show the special name with no prefix.
                                binding.linkName.setText(item.entity.getPageWidgetLinkSpecialName());
                            }

                        } else {
                            binding.linkName.setText(item.entity.getPageWidgetLinkSpecialName());
                        }


                        binding.linkName.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
                    } else {
                        binding.linkName.setText(item.entity.getPageWidgetLinkBasicInfo().getName());
                        binding.linkName.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
                    }
                } else {
                    binding.linkName.setText("请选择链接到的页面");
                    binding.linkName.setTextColor(getApplication().getResources().getColor(R.color.defaultTextColor));
                }

            } else {
                binding.linkName.setText("请选择链接到的页面");
                binding.linkName.setTextColor(getApplication().getResources().getColor(R.color.defaultTextColor));
            }

            //侧滑Touch事件
            binding.navigationTouchView.setOnTouchListener((View v, MotionEvent event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //获取当前点击的holder
                    baseviewHolder.postValue(helper);
                }
                return false;
            });


        }
    }


    @Override
    public void removeRxBus() {
        // Cancels only if still active, so calling this twice does not unsubscribe again.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
}
