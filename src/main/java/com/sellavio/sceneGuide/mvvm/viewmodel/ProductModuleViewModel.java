/*
 * Backs a screen where the user picks one entry from each of two four-column grids and records the
 * chosen ids. requestNetWork clears both lists, then makes two independent queryCornerMarker
 * calls: category 2 fills observableList and category 1 fills cornerList. Each response preselects
 * the entry whose id matches the id passed in and posts its list through markerData or cornerData.
 * Clicking a grid item or the grid's header cell updates rightLowerCornerMarkerId or
 * leftUpperCornerMarkerId and the items' isSelected flags. Item clicks also set isChange on the
 * activity stored by requestNetWork, while save and delete clicks are only forwarded as isSave and
 * isDelete events.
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
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductModuleActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ProductModuleViewModel extends BaseViewModel {
    //标题文字
    public MutableLiveData<String> title = new MutableLiveData<>();
    //条目总数
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    //当前页数总条目数
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Only used to seed totalCount and currentCount with 1 in the constructor.
     */
    public int page = 1;
    public GridLayoutManager  layoutManager ;
    /**
     * Every post sends the same observableList instance, so observers receive the list as mutated
     * in place, not a snapshot.
     */
    public MutableLiveData<List<MarkerWithCornerItemViewModel>> markerData = new MutableLiveData<>();
    //封装一个界面的所有条目ViewModel
    public ArrayList<MarkerWithCornerItemViewModel> observableList = new ArrayList<>();
    public MarkerAdapter markeradapter;
    /**
     * Set to "" by the header click, or to an entity id by an item click or by a matching
     * preselection. requestNetWork never resets it, so it keeps its last value when no fetched id
     * matches.
     */
    public String rightLowerCornerMarkerId;
    public MutableLiveData<List<MarkerWithCornerItemViewModel>> cornerData = new MutableLiveData<>();
    //封装一个界面的所有条目ViewModel
    public ArrayList<MarkerWithCornerItemViewModel> cornerList = new ArrayList<>();
    public GridLayoutManager  layoutManager2 ;
    public CornerAdapter cornerAdapter;
    public String leftUpperCornerMarkerId;
    public MutableLiveData<Boolean> isSave = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDelete = new MutableLiveData<>();
    /**
     * footerView and footerView2 are added as header views; clicking one deselects every item in
     * its grid and clears that grid's id.
     */
    private View footerView;
    private View footerView2;
    /**
     * Assigned only in requestNetWork; both item click commands write isChange through it, so
     * requestNetWork must run before any item is clicked.
     */
    private ProductModuleActivity productModuleActivity;

    public ProductModuleViewModel(Application application) {
        super(application);
        //设置标题
        title.setValue("商品类详情编辑");
        //设置条目总数
        totalCount.setValue(page);
        currentCount.setValue(page);
        layoutManager = new GridLayoutManager(getApplication(),4);
        markeradapter = new MarkerAdapter() ;
        footerView= LayoutInflater.from(getApplication()).inflate(R.layout.item_corner_marker_head, null);
        // -1 is MATCH_PARENT for both width and height; it is set explicitly because the view was
        // inflated without a parent.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red-stroke background is applied when the header is clicked; item clicks and
                // preselection switch it back to whiteshape.
                footerView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                rightLowerCornerMarkerId = "";
                for (MarkerWithCornerItemViewModel item : markeradapter.getData()) {
                    // postValue applies on the main thread later, so the flags change only after
                    // this handler returns.
                    item.isSelected.postValue(false);
                }
                markerData.postValue(observableList);
            }
        });
        markeradapter.addHeaderView(footerView);
        // As flow, the header takes one grid cell alongside the items instead of a full row.
        markeradapter.setHeaderViewAsFlow(true);

        layoutManager2 = new GridLayoutManager(getApplication(),4);
        cornerAdapter = new CornerAdapter() ;
        footerView2= LayoutInflater.from(getApplication()).inflate(R.layout.item_corner_marker_head, null);
        footerView2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        footerView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerView2.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                leftUpperCornerMarkerId = "";
                for (MarkerWithCornerItemViewModel item : cornerAdapter.getData()) {
                    item.isSelected.postValue(false);
                }
                cornerData.postValue(cornerList);
            }
        });
        cornerAdapter.addHeaderView(footerView2);
        cornerAdapter.setHeaderViewAsFlow(true);

    }



    //请求网络
    public void requestNetWork(String rightLowerCornerMarker,String leftUpperCornerMarker,ProductModuleActivity checkOutActivity) {
        // Cleared synchronously, so each list stays empty until its own response arrives.
        observableList.clear();
        cornerList.clear();
        this.productModuleActivity = checkOutActivity;
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("storeId", Constant.storeID);
        options.put("category",2);

        // The two requests are independent and may finish in either order. Each callback touches
        // only its own list, id field and header view.
        RetrofitUtil.getInstance().queryCornerMarker(options, new BaseSubscriber<BaseResponse<List<MarkerWithCornerEntitiy>>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<List<MarkerWithCornerEntitiy>> baseResponse) {
                // A null data payload leaves observableList empty and posts nothing.
                if (baseResponse.getData() != null) {
                    List<MarkerWithCornerEntitiy> markerWithCornerEntitiys = baseResponse.getData();
                    for (int i = 0; i < markerWithCornerEntitiys.size(); i++) {
                        MarkerWithCornerItemViewModel collectStoreItemViewModel = new MarkerWithCornerItemViewModel(ProductModuleViewModel.this, markerWithCornerEntitiys.get(i));
                        /**
                         * 初始化右下角id
                         */
                        if (StringUtils.isNotBlank(rightLowerCornerMarker) && markerWithCornerEntitiys.get(i).getId().equals(rightLowerCornerMarker)) {
                            collectStoreItemViewModel.isSelected.postValue(true);
                            footerView.setBackgroundResource(R.drawable.whiteshape);
                            rightLowerCornerMarkerId = markerWithCornerEntitiys.get(i).getId();
                        }
                        //往条目集合添加条目ViewModel
                        observableList.add(collectStoreItemViewModel);
                    }
                    //通知界面刷新数据
                    markerData.postValue(observableList);
                }
            }
        });

        Map<String, Object> options2= new HashMap<String, Object>();
        options2.put("storeId", Constant.storeID);
        // Category 1 fills the corner grid, mirroring the category 2 request above.
        options2.put("category",1);

        RetrofitUtil.getInstance().queryCornerMarker(options2, new BaseSubscriber<BaseResponse<List<MarkerWithCornerEntitiy>>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<List<MarkerWithCornerEntitiy>> baseResponse) {
                if (baseResponse.getData() != null) {
                    List<MarkerWithCornerEntitiy> markerWithCornerEntitiys = baseResponse.getData();
                    for (int i = 0; i < markerWithCornerEntitiys.size(); i++) {
                        MarkerWithCornerItemViewModel collectStoreItemViewModel = new MarkerWithCornerItemViewModel(ProductModuleViewModel.this, markerWithCornerEntitiys.get(i));
                        /**
                         * 初始化左上角id
                         */
                        if (StringUtils.isNotBlank(leftUpperCornerMarker) && markerWithCornerEntitiys.get(i).getId().equals(leftUpperCornerMarker)) {
                            collectStoreItemViewModel.isSelected.postValue(true);
                            footerView2.setBackgroundResource(R.drawable.whiteshape);
                            leftUpperCornerMarkerId = markerWithCornerEntitiys.get(i).getId();
                        }
                        //往条目集合添加条目ViewModel
                        cornerList.add(collectStoreItemViewModel);
                    }
                    //通知界面刷新数据
                    cornerData.postValue(cornerList);
                }
            }
        });

    }



    /**
     * position indexes markeradapter.getData(). Every item is posted false and then the clicked
     * one true; LiveData keeps only the last posted value, so the clicked item ends up true and
     * all others false.
     */
    public BindingCommand<Integer> markerRecycleItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            for (MarkerWithCornerItemViewModel item : markeradapter.getData()) {
                item.isSelected.postValue(false);
            }
            markeradapter.getData().get(position).isSelected.postValue(true);
            rightLowerCornerMarkerId =markeradapter.getData().get(position).entity.getId();
            markeradapter.notifyDataSetChanged();
            footerView.setBackgroundResource(R.drawable.whiteshape);
            productModuleActivity.isChange = true;
        }
    });

    /**
     * Same selection logic as markerRecycleItemClickCommand, applied to cornerAdapter,
     * leftUpperCornerMarkerId and footerView2.
     */
    public BindingCommand<Integer> cornerRecycleItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            for (MarkerWithCornerItemViewModel item : cornerAdapter.getData()) {
                item.isSelected.postValue(false);
            }
            cornerAdapter.getData().get(position).isSelected.postValue(true);
            leftUpperCornerMarkerId =cornerAdapter.getData().get(position).entity.getId();
            cornerAdapter.notifyDataSetChanged();
            footerView2.setBackgroundResource(R.drawable.whiteshape);
            productModuleActivity.isChange = true;
        }
    });
    /**
     * Binds each MarkerWithCornerItemViewModel to item_markcorner through data binding.
     */
    public class MarkerAdapter extends BaseQuickAdapter<MarkerWithCornerItemViewModel, BaseViewHolder> {
        MarkerAdapter() {
            super(R.layout.item_markcorner);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarkerWithCornerItemViewModel item) {
            ItemMarkcornerBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setVariable(1, item);
            // Applies the variable immediately, so a recycled view shows this item's values before
            // it is drawn.
            binding.executePendingBindings();
        }
    }

    /**
     * Uses the same layout and binding steps as MarkerAdapter, for the corner grid.
     */
    public class CornerAdapter extends BaseQuickAdapter<MarkerWithCornerItemViewModel, BaseViewHolder> {
        CornerAdapter() {
            super(R.layout.item_markcorner);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarkerWithCornerItemViewModel item) {
            ItemMarkcornerBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setVariable(1, item);
            binding.executePendingBindings();
        }
    }

    /**
     * Only ever posts true; LiveData notifies observers even when the value is unchanged, so every
     * click reaches them.
     */
    public BindingCommand deleteClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isDelete.postValue(true);
        }
    });

    public BindingCommand saveClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isSave.postValue(true);
        }
    });
}
