package com.sellavio.sceneGuide;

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
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** What a user does on the screens in the tests: laying them out, finding what they show, touching them. */
public final class Ui {
    private Ui() {
    }

    /** Lays out a window's views at a phone's size, so pagers and lists make their pages and rows. */
    public static void settle(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < 2; i++) {
            Screens.layout(root);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets pending frames run so lists lay out their rows. */
    public static void frames() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets the requests a test started end within it (each takes 1-2 s), so none lands in the next test. */
    public static void drain() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets a second tap of a button that takes one tap a second (RxView throttleFirst) through. */
    public static void waitOutThrottle() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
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

    /** Whether the screen shows text (after laying it out). */
    public static boolean shows(Activity a, String text) {
        return shows(root(a), text);
    }

    public static boolean shows(View root, String text) {
        settle(root);
        return !texts(root, text).isEmpty();
    }

    /** The texts of the shown text views with this id under root. */
    public static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : texts(root, "")) {
            if (t.getId() == id) {
                out.add(String.valueOf(t.getText()));
            }
        }
        return out;
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return String.valueOf(((TextView) v).getText());
    }

    /** The first shown view with this id under root (rows of lists included). */
    public static View view(View root, int id) {
        List<View> found = views(root, id);
        return found.isEmpty() ? null : found.get(0);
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

    /** Taps the shown view with this id in the screen (laid out first), else the screen's view with it. */
    public static void tap(Activity a, int id) {
        View shown = view(root(a), id);
        tap(shown != null ? shown : a.findViewById(id));
    }

    /** Waits till the image view shows the picture (or bitmap) Glide loaded from the url, not a placeholder. */
    public static void waitPicture(android.widget.ImageView view, String url) {
        Screens.waitUntil("the picture " + url, () -> view.getTag() instanceof com.bumptech.glide.request.Request
                && ((com.bumptech.glide.request.Request) view.getTag()).isComplete()
                && url.equals(org.robolectric.util.ReflectionHelpers.getField(view.getTag(), "model")));
    }

    /** Taps the screen's back button, which shows an image, and sees the screen close. */
    public static void back(Activity a) {
        android.widget.ImageView back = a.findViewById(R.id.backButton);
        assertNotNull("the back button shows no image", back.getDrawable());
        tap(back);
        org.junit.Assert.assertTrue("the screen did not close", a.isFinishing());
    }

    /** Taps the view that shows text (one showing exactly text first). */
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

    public static void type(View root, int id, String text) {
        ((TextView) view(root, id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the tab at index, as a finger on its view. */
    public static void tapTab(XTabLayout tabs, int index) {
        XTabLayout.Tab tab = tabs.getTabAt(index);
        assertNotNull("no tab " + index, tab);
        ((View) tab.getCustomView().getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view of a pager page once the pager has made it. */
    public static View pageView(androidx.fragment.app.Fragment page) {
        Screens.waitUntil("the page " + page.getClass().getSimpleName(), () -> {
            frames();
            return page.getView() != null;
        });
        return page.getView();
    }

    /** Lays the screen out and gives the row at position of a list. */
    public static View row(RecyclerView list, int position) {
        frames();
        list.scrollToPosition(position);
        settle(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** Taps the row at position. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view inside the row at position. */
    public static void tapInRow(RecyclerView list, int position, int id) {
        View v = row(list, position).findViewById(id);
        assertNotNull("no view " + id + " in row " + position, v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Swipes the row at position to the left until its menu stays open, then taps item index of
     * the menu's count items (stacked one above the other, as the lists make them).
     */
    public static void swipeMenu(RecyclerView list, int position, int index, int count) {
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
        float mx = row.getRight() - 5;
        float my = row.getTop() + row.getHeight() * (index + 0.5f) / count;
        long t2 = SystemClock.uptimeMillis();
        touch(list, t2, MotionEvent.ACTION_DOWN, mx, my);
        touch(list, t2, MotionEvent.ACTION_UP, mx, my);
        ShadowLooper.idleMainLooper();
    }

    /** Pulls a refresh layout with one finger at x: down at y from, a first move to start, on to to, and up there. */
    public static void pull(View layout, float x, int from, int start, int to) {
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, start},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], x, move[1], 0));
        }
    }

    private static void touch(View v, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The content of the popup window opened last. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        settle(p.getContentView());
        return p.getContentView();
    }

    /** Taps the view with id in the pop-up shown last. */
    public static void tapInPopup(int id) {
        View v = popup().findViewById(id);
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

    public static View dialogRoot() {
        View root = dialog().getWindow().getDecorView();
        settle(root);
        return root;
    }

    /** The material dialog shown last (loading dialogs may be shown after it). */
    public static com.afollestad.materialdialogs.MaterialDialog materialDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof com.afollestad.materialdialogs.MaterialDialog && shown.get(i).isShowing()) {
                return (com.afollestad.materialdialogs.MaterialDialog) shown.get(i);
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the last toast reads text. */
    public static void waitToast(String text) {
        Screens.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands what a finished screen gave back to the screen that started it for a result. */
    public static void giveBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    public static BaseQuickAdapter<Object, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<Object, ?>) list.getAdapter();
    }

    /** Waits until the list's adapter holds rows items. */
    public static void waitRows(String what, RecyclerView list, int rows) {
        Screens.waitUntil(what, () -> list.getAdapter() != null && adapter(list).getData().size() == rows);
    }

    public static int count(BaseQuickAdapter<?, ?> adapter) {
        return adapter.getData().size();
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
