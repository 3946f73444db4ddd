// Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener (SwipeRecyclerView 1.x, not served here): a tap on a menu
// item; position is the adapter row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
