/*
 * Backs a list screen that loads the store's pages from the server twelve per request and lets the
 * user pick one. The constructor seeds the title, both page counters and the row adapter.
 * requestNetWork then posts the total page count, the requested page number and the rows to
 * LiveData the view observes, dropping entries flagged as system default. Picking a row runs its
 * ManagerChooseItemViewModel command, which posts the entity to saveLink. removeRxBus dereferences
 * the subscription that registerRxBus creates, so the two are called in that order; a
 * "deleteManagerActivity" bus string, like a successful createNewPage, resets page to 1 and
 * reloads.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ItemManagerchooseBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ManageChooseViewModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * One-based page number; the bus handler and createNewPage both reset it to 1 before
     * reloading, while requestNetWork takes the page as an argument so callers decide which page
     * is fetched.
     */
    public int page = 1;
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holds only the rows of the latest response; each load replaces the list rather than
     * appending to it.
     */
    public MutableLiveData<ArrayList<ManagerChooseItemViewModel>> totalData = new MutableLiveData<>();
    public MutableLiveData<Boolean> showDialog = new MutableLiveData<>();
    /**
     * Receives the entity of the row the user picked, posted from
     * ManagerChooseItemViewModel.publishCommand.
     */
    public MutableLiveData<ManagerItemEntity> saveLink = new MutableLiveData<>();
    //RxBus
    private Subscription rxSubscription;
    private View footerView;

    public ManageChooseViewModel(@NonNull Application application) {
        super(application);
        title.setValue("页面管理");
        // Both counters start at 1 so the view has a page indicator before the first response
        // arrives.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    @Override
    public void registerRxBus() {
        // The null check makes repeated registration a no-op, so each instance holds at most one
        // bus subscription.
        if (rxSubscription == null) {
            // Only String events pass the filter; delivery is moved to the main thread so the
            // handler can safely touch LiveData and start requests.
            rxSubscription = RxBusUtil.getDefault().toObservable( String.class )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            LogUtil.Log("测试执行================" + s);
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
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    public void requestNetWork(int page) {
        // pageNum comes from the argument, pageSize is fixed at 12, and containHomePage asks the
        // server to include the home page entry.
        final Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("containHomePage", true);
        map.put("pageNum", page);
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

                // A response without data leaves every LiveData untouched, so the previous list
                // stays on screen.
                if (dataBaseResponse.getData() != null) {
                    JSONObject jsonObject = dataBaseResponse.getData();
                    JSONArray dataArray = jsonObject.getJSONArray("list");
                    // totalCount changes only when the response carries "pages"; otherwise it
                    // keeps its previous value.
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        Integer data1 = jsonObject.getInteger("pages");
                        totalCount.postValue(data1);
                    }
                    ArrayList<ManagerChooseItemViewModel> homeMarkers = new ArrayList<>();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject object = (JSONObject) dataArray.get(i);
                        ManagerItemEntity homeMarkerEntity = JSONObject.toJavaObject(object, ManagerItemEntity.class);
                        // System-default entries are skipped, so a response of 12 entries with one
                        // default yields 11 rows and the default page can never be picked here.
                        if(!homeMarkerEntity.isIsSystemDefault()){
                            homeMarkers.add(new ManagerChooseItemViewModel(ManageChooseViewModel.this, homeMarkerEntity));
                        }
                    }
                    // Posts the page that was requested, so a reload after a bus event or a create
                    // shows 1; postValue lets this run off the main thread.
                    currentCount.postValue(page);
                    totalData.postValue(homeMarkers);

                }
            }
        });
    }

    /**
     * Inflates item_managerchoose for each row and hands the row's item model to the layout
     * through data binding.
     */
    public class QuickAdapter extends BaseQuickAdapter<ManagerChooseItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_managerchoose);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManagerChooseItemViewModel item) {
            // DataBindingUtil.bind returns the binding already attached to a recycled row view or
            // creates one.
            ItemManagerchooseBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(1, item);
            // Applies the new item at once so a recycled row does not show the previous item's
            // values for a frame.
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }
    /**
     * Sends the new page name for the store; the response body is ignored and success reloads from
     * page 1 so the new entry appears.
     */
    public void createNewPage(String description){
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
}
