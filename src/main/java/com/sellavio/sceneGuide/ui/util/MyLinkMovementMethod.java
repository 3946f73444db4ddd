/*
 * Link movement that consumes a touch only when it lands on a ClickableSpan, so other touches stay
 * with the TextView and its parents. A down on a link selects that link's text, and the matching
 * up runs its click.
 */
package com.sellavio.sceneGuide.ui.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只在点中可点击文字时消费触摸，其余触摸交还给 TextView
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    private static MyLinkMovementMethod sInstance;

    /**
     * Created lazily on first use and shared afterwards.
     */
    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point into layout coordinates by removing the padding and adding
            // the current scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only a span that covers the character offset under the finger counts as a hit.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                // The click fires on ACTION_UP; on ACTION_DOWN the link is only highlighted.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            }
            // A miss clears any highlight and returns false, so a click listener on the view or
            // its parent can still handle the touch.
            Selection.removeSelection(buffer);
            return false;
        }
        // Move, cancel and other actions are never consumed here.
        return false;
    }
}
