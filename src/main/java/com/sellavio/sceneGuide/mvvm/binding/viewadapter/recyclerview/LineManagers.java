/*
 * Builds item spacing for lists bound in layouts, turning a size in dp into pixels with the list's
 * own display density. Each public method returns a LineManagerFactory instead of a decoration,
 * because the density is only known once a RecyclerView is at hand, and the recyclerview binding's
 * setLineManager calls create and adds the result.
 */
package com.sellavio.sceneGuide.mvvm.binding.viewadapter.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;

/**
 * Item spacing for lists bound in layouts. The space is given in dp.
 */
public class LineManagers {

    /**
     * Defers building the decoration until the target list is known, and each call to create
     * returns a new decoration.
     */
    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /**
     * The space on every side of each item.
     */
    public static LineManagerFactory bothLayoutManager(final int space) {
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                return new SpaceBothItemDecoration(toPx(recyclerView, space));
            }
        };
    }

    /**
     * The space below each item of a vertical list.
     */
    public static LineManagerFactory cutsomerverticalLayoutManager(final int space) {
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                // Converted once for each created decoration and captured, so getItemOffsets does
                // no conversion per item.
                final int px = toPx(recyclerView, space);
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Only the bottom is set, and RecyclerView clears the rectangle before
                        // asking, so the other sides stay zero and a gap follows every item, the
                        // last one included.
                        outRect.bottom = px;
                    }
                };
            }
        };
    }

    private static int toPx(RecyclerView recyclerView, int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, cast to 8.
        return (int) (dp * recyclerView.getResources().getDisplayMetrics().density + 0.5f);
    }
}
