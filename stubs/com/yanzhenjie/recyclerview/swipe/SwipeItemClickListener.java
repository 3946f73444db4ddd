// Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener (SwipeRecyclerView 1.x, not served here): a tap on a row.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
