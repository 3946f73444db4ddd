package com.sellavio.sceneGuide.products;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** What the product and mall tests share: laying screens out, finding what they show, touching them. */
public final class Ui {
    private Ui() {
    }

    /** Lays out a window's views at a phone's size, so pagers and lists make their pages and rows. */
    public static void settle(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
        }
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown text views under root whose text contains text. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, out);
            }
        }
    }

    public static boolean shows(Activity a, String text) {
        return shows(root(a), text);
    }

    public static boolean shows(View root, String text) {
        settle(root);
        return !texts(root, text).isEmpty();
    }

    /** The first shown view with this id under root (rows of lists included). */
    public static View view(View root, int id) {
        settle(root);
        return find(root, id);
    }

    private static View find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All shown views with this id under root. */
    public static List<View> views(View root, int id) {
        settle(root);
        List<View> out = new ArrayList<>();
        all(root, id, out);
        return out;
    }

    private static void all(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Taps a view as a finger would: the view itself or the nearest clickable one around it. */
    public static void tap(View v) {
        assertNotNull("nothing to tap", v);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view that shows text. */
    public static void tap(Activity a, String text) {
        tap(root(a), text);
    }

    public static void tap(View root, String text) {
        settle(root);
        List<TextView> found = texts(root, text);
        assertNotNull("nothing shows " + text, found.isEmpty() ? null : found);
        for (TextView t : found) {
            if (text.contentEquals(t.getText())) {
                tap(t);
                return;
            }
        }
        tap(found.get(0));
    }

    /** Taps the view with this id in the screen (laid out first). */
    public static void tap(Activity a, int id) {
        settle(root(a));
        tap(a.findViewById(id));
    }

    /** The content of the popup window opened last. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        settle(p.getContentView());
        return p.getContentView();
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    public static View dialogRoot() {
        View root = dialog().getWindow().getDecorView();
        settle(root);
        return root;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the screen out and gives the row at position of a list. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /**
     * Swipes the row at position to the left to open its menu and taps item index of the menu's
     * count items (stacked one above the other, as the product lists make them).
     */
    public static void swipeMenu(RecyclerView list, int position, int index, int count) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        float right = row.getRight();
        touch(list, MotionEvent.ACTION_DOWN, right - 20, y);
        for (int x = (int) right - 60; x > 40; x -= 60) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 40, y);
        float itemY = row.getTop() + row.getHeight() * (2f * index + 1) / (2f * count);
        touch(list, MotionEvent.ACTION_DOWN, right - 5, itemY);
        touch(list, MotionEvent.ACTION_UP, right - 5, itemY);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The stored record of a collection with this id. */
    public static Map<String, Object> stored(String collection, Object id) {
        for (Map<String, Object> r : BackendServer.records(collection)) {
            if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                return r;
            }
        }
        throw new AssertionError("no " + collection + " " + id);
    }

    /** A map of key/value pairs, in order. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
