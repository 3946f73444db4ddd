/*
 * Pads only the left and right of each RecyclerView item by the given space, leaving top and
 * bottom untouched, so side-by-side items sit two spaces apart.
 */
package com.sellavio.sceneGuide.ui.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceHorizonItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceHorizonItemDecoration(int space){
        this.space=space;

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left=space;
        outRect.right=space;


    }
}
