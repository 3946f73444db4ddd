/*
 * Resizes an activity's content view to match the visible window height, so content stays above
 * the soft keyboard in layouts where the window itself does not resize. The constructor hooks a
 * global layout listener on the first child of android.R.id.content. On each layout pass it
 * compares the visible frame's bottom with the last value and, when it changes, sets the child's
 * height and requests layout.
 */
package com.sellavio.sceneGuide.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式界面弹出软键盘时 adjustResize 不生效：按可见区域调整内容高度
 */
public class AndroidBug5497Workaround {

    /**
     * The listener keeps the new instance reachable, so the result need not be stored; call this
     * after setContentView so the content child exists.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        // The casts require that the content container is a FrameLayout and that its first child's
        // LayoutParams are FrameLayout.LayoutParams, or a ClassCastException is thrown.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root height counts as the keyboard being shown;
            // with a 2000 px root and a 1200 px bottom the gap is 800 > 500, so the height becomes
            // 1200, while a 100 px gap restores the full 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Storing the new value means layout passes with an unchanged bottom return early, so
            // requestLayout does not trigger an endless loop.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the bottom edge of the visible frame, not its height, so the value includes any
        // area above the frame's top.
        return r.bottom;
    }
}
