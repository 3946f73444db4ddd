// Stand-in for com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener (SwipeRecyclerView 1.x, not served here): drag moves and
// swipe dismissals of rows.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
