/*
 * Gives every item a left gap and only the last item a right gap as well, so a row of n items has
 * n + 1 equal gaps.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space before every item and after the last of itemCount items.
 */
public class VideoThumbSpacingItemDecorationNew extends RecyclerView.ItemDecoration {
    private final int space;
    private final int itemCount;

    public VideoThumbSpacingItemDecorationNew(int space, int itemCount) {
        this.space = space;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space;
        // itemCount must equal the adapter's size for the right gap to fall on the last item.
        outRect.right = position == itemCount - 1 ? space : 0;
    }
}
