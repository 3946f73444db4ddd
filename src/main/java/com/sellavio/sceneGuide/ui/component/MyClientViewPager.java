/*
 * A single flag gates both touch interception and the pager's own touch handling. When the flag is
 * off, the pager neither takes touches from its children nor turns pages. setCurrentItem does not
 * go through these methods, so it still works.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off with setScanScroll(false); setCurrentItem still works.
 */
public class MyClientViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until it is switched off.
     */
    private boolean isCanScroll = true;

    public MyClientViewPager(Context context) {
        super(context);
    }

    public MyClientViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when scrolling is off super is never called and the pager
        // starts no drag.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
