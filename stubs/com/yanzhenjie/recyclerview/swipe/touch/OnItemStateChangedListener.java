// Stand-in for com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener (SwipeRecyclerView 1.x, not served here): the
// ItemTouchHelper action state (idle, swipe, drag) of the touched row.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
