package com.sellavio.sceneGuide.manual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import com.sellavio.sceneGuide.mvp.views.activitys.SplashActivity;

/**
 * A small console on the running app, started from its launcher with the backend stand-in on this machine:
 * tree, type ID TEXT, click ID, back, shot FILE.png, quit. Started activities are followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void session() throws Exception {
        System.out.println("backend stand-in at " + BackendServer.start());
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        follow();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        prompt();
        while ((line = in.readLine()) != null) {
            String[] p = line.trim().split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "": break;
                    case "help": System.out.println("tree | type ID TEXT | click ID | back | shot FILE.png | quit"); break;
                    case "tree": dump(top(), top().getWindow().getDecorView(), ""); break;
                    case "type": ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
                    case "click": System.out.println("clicked: " + find(p[1]).performClick()); break;
                    case "back": top().onBackPressed(); break;
                    case "shot": shot(p[1]); break;
                    case "quit": BackendServer.stop(); return;
                    default: System.out.println("? " + p[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            follow();
            prompt();
        }
        BackendServer.stop();
    }

    private void prompt() {
        System.out.print(top().getClass().getSimpleName() + "> ");
        System.out.flush();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Lets the main looper run (requests take 1-2 s), starts what was started, drops what finished. */
    private void follow() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    stack.push(Robolectric.buildActivity(cls, next).setup());
                    System.out.println("started " + cls.getSimpleName());
                } catch (ClassNotFoundException | RuntimeException e) {
                    System.out.println("could not start " + next + ": " + e);
                }
                i = 0;
                continue;
            }
            while (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
            }
            Thread.sleep(100);
        }
    }

    private View find(String id) {
        Activity a = top();
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        View v = res == 0 ? null : a.findViewById(res);
        if (v == null) throw new IllegalArgumentException("no view with id " + id);
        return v;
    }

    private static void dump(Activity a, View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + a.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(a, g.getChildAt(i), indent + "  ");
        }
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + b.getWidth() + "x" + b.getHeight() + ")");
    }
}
