/*
 * Backs a screen for choosing two corner markers for a scheme template, one for the lower-right
 * corner and one for the upper-left. requestNetWork must run first: it stores the activity that
 * every click handler marks as changed, clears both lists, and loads each list from the server
 * with the ids passed in preselected. Each list has a four-column grid adapter whose header cell
 * acts as a "none" choice. Item clicks and header clicks keep the chosen-id fields and the
 * highlight state in step. The save and delete commands only raise flags for an observer to act
 * on.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ItemMarkcornerBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingConsumer;
import com.sellavio.sceneGuide.mvvm.entity.MarkerWithCornerEntitiy;
import com.sellavio.sceneGuide.mvvm.views.activitys.SchemeModuleActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SchemeModuleViewModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public  int page=1;
    /**
     * Carries the lower-right list; every post passes observableList itself, so observers receive
     * the same list instance each time.
     */
    public MutableLiveData<List<MarkerWithCornerItemViewModel>> markerData = new MutableLiveData<>();
    public ArrayList<MarkerWithCornerItemViewModel> observableList = new ArrayList<>();
    /**
     * Carries the upper-left list, always posted as the cornerList instance.
     */
    public MutableLiveData<List<MarkerWithCornerItemViewModel>> cornerData = new MutableLiveData<>();
    public ArrayList<MarkerWithCornerItemViewModel> cornerList = new ArrayList<>();
    /**
     * isSave and isDelete only ever receive true, from the save and delete commands; the actual
     * save or delete happens wherever these are observed.
     */
    public MutableLiveData<Boolean> isSave = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDelete = new MutableLiveData<>();
    /**
     * 右下角点击事件
     */
    public BindingCommand<Integer> markerRecycleItemClickCommand = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        // args is used as an index into the adapter's data list, so args 2 selects the third
        // marker. Every item is first deselected and then the chosen one is selected. Both changes
        // go through postValue, so they reach observers later on the main thread in the order
        // posted, which leaves only the chosen item selected.
        @Override
        public void call(Integer args) {
            //将其他的全部置为false
            for (MarkerWithCornerItemViewModel model : markeradapter.getData()) {
                model.isSelected.postValue(false);
            }
            markeradapter.getData().get(args).isSelected.postValue(true);
            // This id is the lower-right choice; a header click resets it to an empty string.
            rightLowerCornerMarkerId = markeradapter.getData().get(args).entity.getId();
            markeradapter.notifyDataSetChanged();
            // Turning the header white shows that the "none" choice is no longer active.
            footerView.setBackgroundResource(R.drawable.whiteshape);
            // Requires requestNetWork to have run, since that is where schemeModuleActivity is
            // assigned.
            schemeModuleActivity.isChange = true;
        }
    });

    /**
     * These hold the current choices: an item id, an empty string after a header click, or null
     * until something is chosen.
     */
    public String rightLowerCornerMarkerId;
    public String leftUpperCornerMarkerId;
    public GridLayoutManager layoutManager;
    public MarkerAdapter markeradapter;
    private View footerView;
    /**
     * 左上角角点击事件
     */
    public BindingCommand<Integer> cornerRecycleItemClickCommand = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        // Same flow as the lower-right command, applied to cornerAdapter, leftUpperCornerMarkerId
        // and footerView2.
        @Override
        public void call(Integer args) {
            //将其他的全部置为false
            for (MarkerWithCornerItemViewModel model : cornerAdapter.getData()) {
                model.isSelected.postValue(false);
            }
            cornerAdapter.getData().get(args).isSelected.postValue(true);
            leftUpperCornerMarkerId = cornerAdapter.getData().get(args).entity.getId();
            cornerAdapter.notifyDataSetChanged();
            footerView2.setBackgroundResource(R.drawable.whiteshape);
            schemeModuleActivity.isChange = true;
        }
    });
    public GridLayoutManager layoutManager2;
    public CornerAdapter cornerAdapter;
    private View footerView2;

    /**
     * 删除模板
     */
    public BindingCommand deleteClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isDelete.postValue(true);
        }
    });
    /**
     * 保存模版
     */
    public BindingCommand saveClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isSave.postValue(true);
        }
    });

    /**
     * Set by requestNetWork; every click handler writes isChange on it.
     */
    private SchemeModuleActivity schemeModuleActivity;
    public SchemeModuleViewModel(Application application) {
        super(application);
        title.setValue("方案类详情编辑");
        // Both counters start from page, so each shows 1 until something else changes them.
        totalCount.setValue(page);
        currentCount.setValue(page);

        layoutManager=new GridLayoutManager(getApplication(), 4);
        markeradapter=new MarkerAdapter();
        // Inflated with no parent, so explicit layout params are set next; it is added as the
        // adapter's header, the first cell of the grid.
        footerView=LayoutInflater.from(getApplication()).inflate(R.layout.item_corner_marker_head, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the header selects "none": a red stroke marks it, the id becomes an
                // empty string rather than null, and every item is deselected.
                footerView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                rightLowerCornerMarkerId="";
                for (MarkerWithCornerItemViewModel model : markeradapter.getData()) {
                    model.isSelected.postValue(false);
                }
                // Reposting the same list lets observers redraw the items with their cleared
                // selection.
                markerData.postValue(observableList);
                schemeModuleActivity.isChange = true;
            }
        });
        markeradapter.addHeaderView(footerView);
        // Lets the header sit in one grid cell like an item instead of spanning the whole row.
        markeradapter.setHeaderViewAsFlow(true);

        // Same setup for the upper-left list, with its own header view and click handler.
        layoutManager2=new GridLayoutManager(getApplication(), 4);
        cornerAdapter=new CornerAdapter();
        footerView2=LayoutInflater.from(getApplication()).inflate(R.layout.item_corner_marker_head, null);
        footerView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        footerView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                footerView2.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                leftUpperCornerMarkerId="";
                for (MarkerWithCornerItemViewModel model : cornerAdapter.getData()) {
                    model.isSelected.postValue(false);
                }
                cornerData.postValue(cornerList);
                schemeModuleActivity.isChange = true;
            }
        });
        cornerAdapter.addHeaderView(footerView2);
        cornerAdapter.setHeaderViewAsFlow(true);
    }

    public void requestNetWork(String rightLowerCornerMarker, String leftUpperCornerMarker, SchemeModuleActivity schemeModuleActivity) {
        // Clearing first means a repeated call rebuilds both lists instead of appending
        // duplicates.
        observableList .clear();
        cornerList.clear();
        this.schemeModuleActivity = schemeModuleActivity;
        //方案类目的角标请求
        Map<String, Object> map = new HashMap<>();
        // Category 2 fills the lower-right list; the upper-left request below uses category 1.
        map.put("storeId", Constant.storeID);
        map.put("category", 2);
        // The two requests are independent and may finish in either order, since each fills only
        // its own list and id field.
        RetrofitUtil.getInstance().queryCornerMarker(map, new BaseSubscriber<BaseResponse<List<MarkerWithCornerEntitiy>>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse<List<MarkerWithCornerEntitiy>> markerWithCornerEntitiyBaseResponse) {
                // A null data payload leaves the list empty and posts nothing.
                if (markerWithCornerEntitiyBaseResponse.getData() != null) {
                    List<MarkerWithCornerEntitiy> datas = markerWithCornerEntitiyBaseResponse.getData();
                    for (int i = 0; i < datas.size(); i++) {

                        MarkerWithCornerItemViewModel model = new MarkerWithCornerItemViewModel(SchemeModuleViewModel.this, datas.get(i));
                        // With rightLowerCornerMarker "abc" and returned ids "x" and "abc", the
                        // second item is selected, the header turns white and
                        // rightLowerCornerMarkerId becomes "abc". A blank argument selects nothing
                        // and leaves the id untouched.
                        if(StringUtils.isNotBlank( rightLowerCornerMarker))
                        {
                            if(datas.get(i).getId().equals(rightLowerCornerMarker))
                            {
                                model .isSelected.postValue(true);
                                footerView.setBackgroundResource(R.drawable.whiteshape);
                                rightLowerCornerMarkerId=datas.get(i).getId();
                            }
                        }
                        observableList.add(model);
                    }
                    // Posted once after the loop, with every returned item added.
                    markerData.postValue(observableList);
                }
            }
        });
        //请求左上角的角标
        Map<String, Object> map2 = new HashMap<>();
        map2.put("storeId", Constant.storeID);
        map2.put("category", 1);
        RetrofitUtil.getInstance().queryCornerMarker(map2, new BaseSubscriber<BaseResponse<List<MarkerWithCornerEntitiy>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse<List<MarkerWithCornerEntitiy>> markerWithCornerEntitiyBaseResponse) {
                // Mirrors the lower-right handler, filling cornerList and matching against
                // leftUpperCornerMarker to set footerView2 and leftUpperCornerMarkerId.
                if (markerWithCornerEntitiyBaseResponse.getData() != null) {
                    List<MarkerWithCornerEntitiy> datas = markerWithCornerEntitiyBaseResponse.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        MarkerWithCornerItemViewModel model = new MarkerWithCornerItemViewModel(SchemeModuleViewModel.this, datas.get(i));

                        if(StringUtils.isNotBlank(leftUpperCornerMarker))
                        {
                            if(datas.get(i).getId().equals(leftUpperCornerMarker)) {
                                model.isSelected.postValue(true);
                                footerView2.setBackgroundResource(R.drawable.whiteshape);
                                leftUpperCornerMarkerId=datas.get(i).getId();
                            }
                        }

                        cornerList.add(model);

                    }
                    cornerData.postValue(cornerList);
                }
            }
        });

    }

    /**
     * 左上角角Adapter
     */
    public class CornerAdapter extends BaseQuickAdapter<MarkerWithCornerItemViewModel, BaseViewHolder> {
        CornerAdapter() {
            super(R.layout.item_markcorner);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MarkerWithCornerItemViewModel viewModel) {
            // Binds the row's data-binding object, sets the item view model under variable id 1,
            // and flushes pending bindings at once so a recycled row shows the new item
            // immediately.
            ItemMarkcornerBinding binding = DataBindingUtil.bind(baseViewHolder.itemView);
            binding.setVariable(1,viewModel);
            binding.executePendingBindings();
        }
    }

    /**
     * 右下角Adapter
     */
    public class MarkerAdapter extends BaseQuickAdapter<MarkerWithCornerItemViewModel, BaseViewHolder> {
        MarkerAdapter() {
            super(R.layout.item_markcorner);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MarkerWithCornerItemViewModel viewModel) {
            // Identical to CornerAdapter.convert; both adapters use the item_markcorner row
            // layout.
            ItemMarkcornerBinding binding = DataBindingUtil.bind(baseViewHolder.itemView);
            binding.setVariable(1,viewModel);
            binding.executePendingBindings();
        }
    }
}
