/*
 * Pads every side of each RecyclerView item by the same space, so neighbours sit two spaces apart:
 * a space of 8 px leaves 16 px between items.
 */
package com.sellavio.sceneGuide.ui.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceBothItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceBothItemDecoration(int space){
        this.space=space;

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        outRect.left=space;
        outRect.right=space;
        outRect.bottom=space;
        outRect.top=space;


    }
}
