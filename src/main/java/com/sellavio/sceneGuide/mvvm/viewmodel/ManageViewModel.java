/*
 * Drives the page-management screen: it loads the store's pages twelve per request, lists them
 * with a footer row for adding a page, and handles creating, renaming and opening pages. The
 * constructor builds the adapter and attaches the footer, whose click sets showDialog.
 * requestNetWork fills totalCount, currentCount and totalData for the view, keeping every entry
 * including system defaults. A row click arrives as a position through onItemClickCommand and
 * opens AddModuleActivity; a row's edit action posts its entity to changeName. createNewPage,
 * updateNewPage and a "deleteManagerActivity" bus string all reset page to 1 and reload;
 * removeRxBus uses the subscription registerRxBus creates, so they are called in that order.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ItemManagerBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingConsumer;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.views.activitys.AddModuleActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ManageViewModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * One-based page number; create, update and the bus handler reset it to 1 before reloading,
     * while requestNetWork takes its page as an argument.
     */
    public int page = 1;
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holds only the rows of the latest response; each load replaces the list rather than
     * appending.
     */
    public MutableLiveData<ArrayList<ManagerItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * Set to true by the footer click; the view observes it to ask for a new page name.
     */
    public MutableLiveData<Boolean> showDialog = new MutableLiveData<>();
    /**
     * Receives the entity whose name is being edited, posted by ManagerItemViewModel.editCommand;
     * its id is what updateNewPage sends as pageId.
     */
    public MutableLiveData<ManagerItemEntity> changeName = new MutableLiveData<>();
    //RxBus
    private Subscription rxSubscription;
    //创建新页面
    private View footerView;

    public ManageViewModel(@NonNull Application application) {
        super(application);
        title.setValue("页面管理");
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());

        // The footer is inflated with a null parent, so no layout params come from a parent; the
        // explicit params make it full width with wrapped height.
        footerView = LayoutInflater.from(application).inflate(R.layout.add_item_manager, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setValue rather than postValue, since click listeners run on the main thread.
                showDialog.setValue(true);
            }
        });
        // Added once here, so the footer stays after the data rows however many times the list
        // reloads.
        adapter.addFooterView(footerView);
    }
@Override
public void registerRxBus() {
    // The null check makes repeated registration a no-op, so each instance holds at most one bus
    // subscription.
    if (rxSubscription == null) {
        // Only String events pass; results are observed on the main thread so the handler can
        // start a request and update LiveData.
        rxSubscription = RxBusUtil.getDefault().toObservable( String.class )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        LogUtil.Log("测试执行================" + s);
                        // A delete elsewhere is signalled by this exact string, which restarts the
                        // list from page 1.
                        if ("deleteManagerActivity".equals( s)) {
                            page=1;
                            requestNetWork(page);
                        }
                    }
                }, throwable -> {
                });
    }
}

    @Override
    public void removeRxBus() {
        // Unsubscribes only when still active, so a second call does nothing.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    public void requestNetWork(int page) {
        final Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("containHomePage", true);
        map.put("pageNum", page);
        // pageSize is fixed at 12; containHomePage asks the server to include the home page entry
        // among the results.
        map.put("pageSize", 12);
        RetrofitUtil.getInstance().queryManagerList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse<JSONObject> dataBaseResponse) {

                // A response without data leaves every LiveData unchanged, keeping the current
                // rows on screen.
                if (dataBaseResponse.getData() != null) {
                    JSONObject jsonObject = dataBaseResponse.getData();
                    JSONArray dataArray = jsonObject.getJSONArray("list");
                    // totalCount changes only when "pages" is present; otherwise the earlier total
                    // is kept.
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        Integer data1 = jsonObject.getInteger("pages");
                        totalCount.postValue(data1);
                    }
                    ArrayList<ManagerItemViewModel> homeMarkers = new ArrayList<>();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject object = (JSONObject) dataArray.get(i);
                        ManagerItemEntity homeMarkerEntity = JSONObject.toJavaObject(object, ManagerItemEntity.class);
                        // Unlike the choose screen, every entry is kept, including system
                        // defaults, which the click handler then flags.
                        homeMarkers.add(new ManagerItemViewModel(ManageViewModel.this, homeMarkerEntity));
                    }
                    // Posts the requested page, so a reload reports 1; postValue lets this run off
                    // the main thread.
                    currentCount.postValue(page);
                    totalData.postValue(homeMarkers);
                    LogUtil.Log("测试点击事件。。。。。。","" + homeMarkers.size());

                }
            }
        });
    }
    public class QuickAdapter extends BaseQuickAdapter<ManagerItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManagerItemViewModel item) {
            // Returns the binding already attached to a recycled row view or creates one.
            ItemManagerBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(1, item);
            // Applies the new item immediately so a recycled row does not show stale values.
            Objects.requireNonNull(binding).executePendingBindings();

            ItemManagerBinding itemBinding = binding;
            // Caps the title at the window width minus 60dp converted to pixels; for a 1080-pixel
            // window where 60dp becomes 180 pixels, the title may grow to 900 pixels.
            itemBinding.title.setMaxWidth(DeviceUtils.getWindowWidth(getApplication())-
                    DensityUtil.convertDIP2PX(getApplication(),60));
        }
    }

    /**
     * Receives the clicked row's adapter position and opens AddModuleActivity with that entry's
     * id; the two branches differ only in the isSystemDefault flag they pass.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer i) {
            LogUtil.Log("测试点击事件====",""+i);
            // Clicks on an empty list are ignored; the cast relies on the adapter's data list
            // being an ArrayList.
            if (CollectionUtils.isNotEmpty(adapter.getData())) {
                ArrayList<ManagerItemViewModel> data = (ArrayList<ManagerItemViewModel>) adapter.getData();
                if(data.get(i).entity.isIsSystemDefault()){
                    //是系统默认
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSystemDefault", true);
                    bundle.putString("pageId",data.get(i).entity.getId());
                    startActivity(AddModuleActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSystemDefault", false);
                    bundle.putString("pageId",data.get(i).entity.getId());
                    startActivity(AddModuleActivity.class, bundle);
                }
            }
        }
    });
//创建新页面
public void createNewPage(String description){
    // Sends the new page name for the store; the response body is ignored and success reloads from
    // page 1 so the new entry appears.
    final Map<String, Object> map = new HashMap<>();
    map.put("storeId", Constant.storeID);
    map.put("pageName", description);
    RetrofitUtil.getInstance().createNewManagerPage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
        @Override
        public void onComplete() {
            super.onComplete();

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

        }

        @Override
        public void onNext(BaseResponse<JSONObject> dataBaseResponse) {
            page = 1;
            requestNetWork(page);
        }
    });
}
    //编辑页面
    public void updateNewPage(String description,ManagerItemEntity entity){
        // Sends the new name together with the entity's id as pageId, so entity must be non-null;
        // success reloads from page 1.
        final Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageName", description);
        map.put("pageId", entity.getId());
        RetrofitUtil.getInstance().updateNewManagerPage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse<JSONObject> dataBaseResponse) {
                page = 1;
                requestNetWork(page);
            }
        });
    }
}
