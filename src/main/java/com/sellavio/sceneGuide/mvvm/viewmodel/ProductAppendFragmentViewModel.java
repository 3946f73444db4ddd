/*
 * Backs a screen that shows products as a four-column grid of item view models, with an add tile
 * after the last item. The add tile opens a batch-processing screen, and a swipe-click on an item
 * opens that product's detail screen. After a drag ends or an item is deleted, the view model
 * publishes observableList through totalData and sets isChange. Observers of those two values see
 * the new order or contents.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ItemProductappendBinding;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingConsumer;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductAppendFragmentViewModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Both counts are seeded from this value, so they start at 1.
     */
    public int page = 1;

    /**
     * Only drag release, swipe clicks and deleteItem touch this list; the adapter keeps its own
     * data list.
     */
    public ArrayList<ProductAppendFragmentItemViewModel> observableList = new ArrayList<>();


    public MutableLiveData<ArrayList<ProductAppendFragmentItemViewModel>> totalData = new MutableLiveData<>();//总数据集合

    public GridLayoutManager layoutManager;

    public MutableLiveData<Boolean> isLock = new MutableLiveData<>();//状态

    /**
     * Stays null until the first drag release or delete sets it to true.
     */
    public MutableLiveData<Boolean> isChange = new MutableLiveData<>();//状态

    public QuickAdapter adapter;

    public ProductAppendFragmentViewModel(Application application) {
        super(application);
        title.setValue("导航设置");
        totalCount.setValue(page);
        currentCount.setValue(page);
        isLock.setValue(true);
        adapter = new QuickAdapter();

        // Inflated with no parent, so explicit wrap-content params are set before it is added as a
        // footer.
        final View inflate = LayoutInflater.from(application).inflate(R.layout.item_issueinformationimg_newadd, null);

        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                // The adapter's current data goes out under the key "temportList" and is returned
                // for the activity result.
                bundle.putSerializable("temportList", (Serializable) ProductAppendFragmentViewModel.this.adapter.getData());

                startActivityForResult(ProductBatchProcessActivityWithNavigation.class, bundle);
            }
        });

        adapter.addFooterView(inflate);

        // Lets the footer sit in the grid as one more tile rather than as a separate row below it.
        adapter.setFooterViewAsFlow(true);

        layoutManager = new GridLayoutManager(getApplication(), 4);

    }

    public class QuickAdapter extends BaseQuickAdapter<ProductAppendFragmentItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_productappend);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductAppendFragmentItemViewModel item) {
            // Binds the recycled item view and flushes at once, so the row shows the new item
            // before it is drawn.
            ItemProductappendBinding binding = DataBindingUtil.bind(holder.itemView);
            binding.setVariable(1, item);
            binding.executePendingBindings();
        }
    }








    /**
     * Receives ItemTouchHelper action states; only the idle state, reached when the finger lifts,
     * publishes changes.
     */
    public BindingCommand<Integer> OnItemStateChangedCommand = new BindingCommand<Integer>(state -> {
        if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
            LogUtil.Log("手指正在拖拽");

        } else if (state == ItemTouchHelper.ACTION_STATE_SWIPE) {
            LogUtil.Log("手指正在滑动删除");
        } else if (state == ItemTouchHelper.ACTION_STATE_IDLE) {
            LogUtil.Log("手指正在松开");
            // postValue is used so the update reaches observers on the main thread whatever thread
            // this runs on.
            totalData.postValue(observableList);
            isChange.postValue(true);
        }

    });

    public BindingCommand<Integer> onSwipeItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {

            Bundle bundle = new Bundle();

            // The position indexes observableList, so it must stay in step with what is shown.
            bundle.putSerializable("productNewVO",  observableList.get(position).entity);

            startActivity(ProductStoreDetailActivity.class, bundle);

        }
    });

    /**
     * Removes the first entry equal to the given item; if none matches, the list is unchanged, but
     * it is still republished and isChange is still set.
     */
    public void deleteItem(ProductAppendFragmentItemViewModel viewModel) {
        observableList.remove(viewModel);
        totalData.postValue(observableList);
        isChange.postValue(true);
    }





}
