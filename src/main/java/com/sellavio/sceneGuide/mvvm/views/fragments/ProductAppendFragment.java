/*
 * Shows the view model's product list in a swipe recycler view where a long-press drag reorders
 * items. Each drag step rewrites observableList and then notifies the view model's adapter of the
 * move. When the view model's isChange fires, the fragment sets isChange on a hosting
 * ProductModuleActivity. The two argument strings are read in initParam and only logged here.
 */
package com.sellavio.sceneGuide.mvvm.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.FragmentProductAppendBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentViewModel;
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductModuleActivity;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.Collections;
import java.util.Objects;

public class ProductAppendFragment extends BaseDatadingFragment<FragmentProductAppendBinding, ProductAppendFragmentViewModel> {

    /**
     * Filled from the fragment arguments in initParam; stays null when there are no arguments or
     * the key is missing.
     */
    private String pageAndWidgetRelationsId ;
    private String id ;
    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null){
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            id = bundle.getString("id");
            LogUtil.Log("测试商品添加传值", pageAndWidgetRelationsId + "====" + id);
        }
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_product_append;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initViewObservable() {

        // Long-press dragging is enabled here; swiping to dismiss is left with an empty handler
        // below.
        binding.swipeRecycleview.setLongPressDragEnabled(true);
        binding.swipeRecycleview.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Rejects a drop at or past the end of the list, for example an extra adapter row
                // whose position has no matching list element.
                if (targetHolder.getAdapterPosition() >= binding.getViewModel().observableList.size()) return false;
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                // A chain of adjacent swaps behaves like remove-and-insert. Moving 1 to 3 in
                // [A,B,C,D]: swap(1,2) gives [A,C,B,D], and swap(2,3) gives [A,C,D,B].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        LogUtil.Log("位置交换"+from+"====="+to+"===="+i);
                        Collections.swap(Objects.requireNonNull(binding.getViewModel().observableList), i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(Objects.requireNonNull(binding.getViewModel().observableList), i, i - 1);
                    }
                }
                // One move notification matches the shifted order produced by the swaps, so the
                // adapter animates a single item instead of rebinding everything.
                binding.getViewModel().adapter.notifyItemMoved(from, to);
                // Returning true accepts the move, so dragging continues from the new position.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        binding.getViewModel().isChange.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a ProductModuleActivity host is flagged as changed; any other host ignores
                // the event.
                if (getActivity()!=null&&getActivity() instanceof ProductModuleActivity){
                    ((ProductModuleActivity) getActivity()).isChange = true;
                }
            }
        });
    }
}
