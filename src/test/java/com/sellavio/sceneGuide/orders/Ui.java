package com.sellavio.sceneGuide.orders;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the order, income and customer tests share: laying screens out, finding what they show. */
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

    /** The text views under root whose text contains text. */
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
        settle(root(a));
        return !texts(root(a), text).isEmpty();
    }

    public static boolean shows(View root, String text) {
        settle(root);
        return !texts(root, text).isEmpty();
    }

    /** The first shown view with this id under root (rows of lists included). */
    public static View view(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = view(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets a second tap of a button that takes one tap a second (RxView throttleFirst) through. */
    public static void waitOutThrottle() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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

    public static void tap(Activity a, int id) {
        settle(root(a));
        tap(view(root(a), id));
    }

    /** Taps the view that shows text. */
    public static void tap(Activity a, String text) {
        settle(root(a));
        List<TextView> found = texts(root(a), text);
        assertNotNull("nothing shows " + text, found.isEmpty() ? null : found);
        tap(found.get(0));
    }

    public static void tap(View root, String text) {
        settle(root);
        List<TextView> found = texts(root, text);
        assertNotNull("nothing shows " + text, found.isEmpty() ? null : found);
        tap(found.get(0));
    }

    public static void type(View root, int id, String text) {
        ((TextView) view(root, id)).setText(text);
        ShadowLooper.idleMainLooper();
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

    /** Lets the requests a test started end within it (each takes 1-2 s), so none lands in the next test. */
    public static void drain() {
        long end = System.currentTimeMillis() + 2500;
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

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands what a finished screen gave back to the screen that started it for a result. */
    public static void giveBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
