/*
 * Places every adapter item in a single pass, binding all of them, not just the visible ones, and
 * sets no scrolling behaviour. Each layout pass scraps the old views and rebuilds the rows from
 * position 0.
 */
package com.sellavio.sceneGuide.ui.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * LayoutManager for tags: items are laid out left to right and wrap onto a new row when the
 * width runs out. The RecyclerView takes the height of all rows when its height is wrap_content.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure on, RecyclerView runs onLayoutChildren while measuring and takes its
        // wrap_content size from where the children land.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition reuse the same views, so each pass starts from
        // an empty layout.
        detachAndScrapAttachedViews(recycler);
        // Pre-layout is skipped, so no predictive item animations are set up.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            // Wraps only when the item would overflow and the row already holds something. With
            // left 0, right 300, x at 250 and fullW 80, 330 exceeds 300, so the item starts a new
            // row at x 0. An item wider than the whole row sits alone on its own row.
            if (x + fullW > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + w, y + lp.topMargin + h);
            x += fullW;
            // Row height is the tallest item in the row, margins included; the next row starts
            // below it.
            rowHeight = Math.max(rowHeight, fullH);
        }
    }
}
