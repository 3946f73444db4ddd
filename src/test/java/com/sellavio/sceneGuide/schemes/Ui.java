package com.sellavio.sceneGuide.schemes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.Screens;

/** What a user does on the lists, tabs, pop-ups and dialogs of the scheme and scene screens. */
public final class Ui {
    private Ui() {
    }

    /**
     * Lets the requests a test left under way (each waits 1-2 s) come back before the next test
     * starts the backend stand-in anew, so none of them reaches the next test's screens.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending frames run so lists lay out their rows. */
    public static void frames() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The view of a pager page once the pager has made it. */
    public static View pageView(androidx.fragment.app.Fragment page) {
        Screens.waitUntil("the page " + page.getClass().getSimpleName(), () -> {
            frames();
            return page.getView() != null;
        });
        return page.getView();
    }

    /** Taps the tab at index, as a finger on its view. */
    public static void tapTab(XTabLayout tabs, int index) {
        XTabLayout.Tab tab = tabs.getTabAt(index);
        assertNotNull("no tab " + index, tab);
        ((View) tab.getCustomView().getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row view at position, after layout. */
    public static View row(RecyclerView list, int position) {
        frames();
        list.scrollToPosition(position);
        Screens.layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view inside the row at position. */
    public static void tapInRow(RecyclerView list, int position, int id) {
        View v = row(list, position).findViewById(id);
        assertNotNull("no view " + id + " in row " + position, v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row at position. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Swipes the row at position to the left until its menu stays open, then taps menu item index. */
    public static void swipeMenu(SwipeMenuRecyclerView list, int position, int index, int items) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(list, t, MotionEvent.ACTION_MOVE, x - step * list.getWidth() / 12f, y);
        }
        touch(list, t, MotionEvent.ACTION_UP, x - 10 * list.getWidth() / 12f, y);
        frames();
        int menuWidth = (int) (80 * list.getResources().getDisplayMetrics().density);
        float mx = row.getRight() - menuWidth / 2f;
        float my = row.getTop() + row.getHeight() * (index + 0.5f) / items;
        long t2 = SystemClock.uptimeMillis();
        touch(list, t2, MotionEvent.ACTION_DOWN, mx, my);
        touch(list, t2, MotionEvent.ACTION_UP, mx, my);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View v, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the view with id in the pop-up shown last. */
    public static void tapInPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up shown", popup);
        View v = popup.getContentView().findViewById(id);
        assertNotNull("no view " + id + " in the pop-up", v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the last toast reads text. */
    public static void waitToast(String text) {
        Screens.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return String.valueOf(((TextView) v).getText());
    }

    public static int count(BaseQuickAdapter<?, ?> adapter) {
        return adapter.getData().size();
    }
}
