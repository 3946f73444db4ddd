/*
 * Holds the items of a navigation settings grid and reacts to drag, swipe, delete and click events
 * on them. Items live in observableList and are drawn four per row by QuickAdapter. Deletions and
 * finished drags post that same list through totalData and set isChange. A footer cell opens
 * SchemeBatchProcessActivityWithNavigation for a result, passing the adapter's current data. A
 * swipe-menu click opens SchemeStoreDetailActivity with the chosen item's entity.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ItemSchemeappendBinding;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingConsumer;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class SchemeAppendFragmentViewModel extends BaseViewModel {
    //标题文字
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SchemeAppendFragmentItemViewModel>> totalData = new MutableLiveData<>();
    //条目总数
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    //当前页数总条目数
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public int page = 1;
    public GridLayoutManager layoutManager;
    //封装一个界面的所有条目ViewModel
    public ArrayList<SchemeAppendFragmentItemViewModel> observableList = new ArrayList<>();

    public SchemeAppendFragmentViewModel(Application application) {
        super(application);
        //设置标题
        title.setValue("导航设置");
        //设置条目总数
        totalCount.setValue(page);
        currentCount.setValue(page);
        // isLock and isChange are declared below the constructor, but Java runs all field
        // initializers before the constructor body, so they already exist here.
        isLock.setValue(true);
        adapter = new QuickAdapter();
        footerView = LayoutInflater.from(application).inflate(R.layout.item_issueinformationimg_newadd, null);
        // The footer was inflated without a parent, so it gets explicit wrap-content layout
        // params.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The opened screen receives the adapter's current item list under the key
                // temportList.
                bundle.putSerializable("temportList", (Serializable) adapter.getData());
                startActivityForResult(SchemeBatchProcessActivityWithNavigation.class, bundle);
            }
        });
        adapter.addFooterView(footerView);
        // As flow, the footer takes one grid cell after the items instead of a full row.
        adapter.setFooterViewAsFlow(true);
        layoutManager = new GridLayoutManager(getApplication(), 4);
    }

    /**
     * Per its log messages, 2 means dragging, 1 means swiping and 0 means released. Only the
     * release publishes, so a whole drag gesture produces one update.
     */
    public BindingCommand<Integer> OnItemStateChangedCommand = new BindingCommand<>(integer -> {
        // 用户手指正在拖拽或者正在滑动删除
        if (integer == 2) {
            LogUtil.Log("手指正在拖拽");
        } else if (integer == 1) {
            LogUtil.Log("手指正在滑动删除");
        } else if (integer == 0) {
            LogUtil.Log("手指正在松开");
            totalData.postValue(observableList);
            // Posted on every release, even when the order did not change.
            this.isChange.postValue(true);
        }
    });
    //侧滑菜单单项的点击事件
    public BindingCommand<Integer> onSwipeItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("schemeStoreVO", observableList.get(position).entity);
            startActivity(SchemeStoreDetailActivity.class,bundle);
        }
    });

    public MutableLiveData<Boolean> isLock = new MutableLiveData<>();

    public MutableLiveData<Boolean> isChange = new MutableLiveData<>();
    public QuickAdapter adapter;
    private View footerView;

    /**
     * Binds each item to item_schemeappend and applies the binding at once so recycled views show
     * current values.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeAppendFragmentItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_schemeappend);
        }

        @Override
        protected void convert(BaseViewHolder helper, SchemeAppendFragmentItemViewModel item) {
            ItemSchemeappendBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setVariable(1, item);
            binding.executePendingBindings();
        }
    }

    /**
     * remove drops the first element equal to model. If none matches, the list is unchanged, but
     * totalData and isChange are still posted.
     */
    public void deleteItem(SchemeAppendFragmentItemViewModel model) {
        observableList.remove(model);
        totalData.postValue(observableList);
        isChange.postValue(true);
    }
}
