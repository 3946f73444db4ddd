/*
 * Extends the AppBarLayout behavior so that a fling from the scrolling child ends as soon as the
 * app bar reaches either limit. Both nested-scroll callbacks first let the base behavior move the
 * bar, then check its new offset.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 快速滑动惯性作用下，滑动到父容器的最顶端或者是最底部时停止嵌套滑动
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        this.stopNestedScrollIfNeeded(dyUnconsumed, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        this.stopNestedScrollIfNeeded(dy, abl, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, a fling; scrolls the user drives by touch are left
        // alone.
        if (type == 1) {
            int topOffset = this.getTopAndBottomOffset();
            // The offset is 0 when the bar is fully expanded and minus the total scroll range when
            // it is fully collapsed. Scrolling up at 0 or down at the collapsed limit cannot move
            // the bar any further, so the remaining fling is stopped.
            if (dy < 0 && topOffset == 0 || dy > 0 && topOffset == -abl.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, 1);
            }
        }

    }
}
