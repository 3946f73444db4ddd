// Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenu (SwipeRecyclerView 1.x, not served here): the items of one side's menu
// and how they are laid out (VERTICAL stacks them, HORIZONTAL puts them side by side).
package com.yanzhenjie.recyclerview.swipe;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int mOrientation = HORIZONTAL;
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>(2);

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    public boolean hasMenuItems() {
        return !mSwipeMenuItems.isEmpty();
    }

    /** Width the menu needs when open: the widest item when stacked, the sum side by side. */
    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mSwipeMenuItems) {
            width = mOrientation == VERTICAL ? Math.max(width, item.getWidth()) : width + item.getWidth();
        }
        return width;
    }
}
