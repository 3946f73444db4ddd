package com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.List;

/**
 * RecyclerView bindings. The generated bindings pass nulls while no view model is set, so every
 * method accepts them.
 */
public class ViewAdapter {

    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }

    /**
     * Page 1 (or no page yet) replaces the adapter's rows with the list; a later page appends the
     * rows of the list the adapter does not hold yet, so the same page bound twice is added once.
     */
    @SuppressWarnings("unchecked")
    public static void setData(RecyclerView recyclerView, List list, BaseQuickAdapter adapter, Integer totalCount, Integer currentCount) {
        if (list == null || adapter == null) {
            return;
        }
        if (currentCount == null || currentCount <= 1) {
            adapter.replaceData(list);
        } else {
            for (Object item : list) {
                if (!adapter.getData().contains(item)) {
                    adapter.addData(item);
                }
            }
        }
    }

    /**
     * ItemTouchHelper state of the drag or swipe: 2 drag, 1 swipe, 0 idle.
     */
    public static void OnItemStateChangedCommand(SwipeMenuRecyclerView recyclerView, final BindingCommand<Integer> command) {
        recyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (command != null) {
                    command.execute(actionState);
                }
            }
        });
    }

    public static class OnScrollListener {

        /**
         * A tap on a row passes its position to the command.
         */
        public static void onNormalRecycleItemClickListener(RecyclerView recyclerView, final BindingCommand<Integer> command, BaseQuickAdapter adapter) {
            if (adapter == null) {
                return;
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (command != null) {
                        command.execute(position);
                    }
                }
            });
        }

        public static void onSwipeItemClickListener(SwipeMenuRecyclerView recyclerView, final BindingCommand<Integer> command) {
            recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    if (command != null) {
                        command.execute(position);
                    }
                }
            });
        }
    }
}
