package com.sellavio.sceneGuide.ui.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceVerticalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceVerticalItemDecoration(int space){
        this.space=space;

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only the vertical sides are set, so neighbouring items sit 2 * space apart.
        outRect.top=space;
        outRect.bottom=space;

    }
}
