// Stand-in for com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration (SwipeRecyclerView
// 1.x, not served here): draws dividers of one colour between the rows (and the columns of a
// grid), width wide between columns and height high between rows; rows whose view type is listed
// as excluded get none.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 4;

    private final int mWidth;
    private final int mHeight;
    private final List<Integer> mViewTypeList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultItemDecoration(int color) {
        this(color, DEFAULT_SIZE, DEFAULT_SIZE, -1);
    }

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewType) {
        mWidth = width;
        mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        if (excludeViewType != null) {
            for (int type : excludeViewType) {
                mViewTypeList.add(type);
            }
        }
    }

    private boolean isExcluded(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return true;
        }
        return mViewTypeList.contains(parent.getAdapter().getItemViewType(position));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isExcluded(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        final int position = parent.getChildAdapterPosition(view);
        final int itemCount = state.getItemCount();
        final int spanCount = spanCount(parent);
        if (spanCount > 1) {
            final int column = position % spanCount;
            // share the column gaps so each cell keeps the same width
            final int left = column * mWidth / spanCount;
            final int right = mWidth - (column + 1) * mWidth / spanCount;
            final boolean lastRow = position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
            outRect.set(left, 0, right, lastRow ? 0 : mHeight);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, position == itemCount - 1 ? 0 : mHeight);
        } else {
            outRect.set(0, 0, position == itemCount - 1 ? 0 : mWidth, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final Rect bounds = new Rect();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isExcluded(parent, child)) {
                continue;
            }
            parent.getLayoutManager().calculateItemDecorationsForChild(child, bounds);
            final int left = child.getLeft();
            final int top = child.getTop();
            final int right = child.getRight();
            final int bottom = child.getBottom();
            if (bounds.bottom > 0) {
                canvas.drawRect(left - bounds.left, bottom, right + bounds.right, bottom + bounds.bottom, mPaint);
            }
            if (bounds.right > 0) {
                canvas.drawRect(right, top, right + bounds.right, bottom, mPaint);
            }
            if (bounds.left > 0) {
                canvas.drawRect(left - bounds.left, top, left, bottom, mPaint);
            }
        }
    }
}
