/*
 * Runs the real app inside Robolectric's sandbox as one long JUnit test and drives it from
 * standard input. First the fake device gets its permissions and gallery picture, then the splash
 * activity is built. Each command read from the console acts on the topmost activity or one of its
 * dialogs, and follow() then plays the app forward. The activity stack, the printed-toast count
 * and the static RESULTS map are shared by the command loop, follow() and the two shadows. The
 * shadows turn a PendingIntent from createPendingResult back into an onActivityResult call when
 * that intent is sent.
 */
package com.sellavio.sceneGuide.manual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.sellavio.sceneGuide.mvp.views.activitys.SplashActivity;

/**
 * A small console on the running app, started from its launcher with the backend stand-in on this machine:
 * tree, type ID TEXT, click ID, back, shot FILE.png, quit. Started activities are followed and give their
 * results back; shown dialogs come first (topmost first); a view without an id is named by its text or hint;
 * toasts are printed. The device has granted the app its permissions and holds one picture in its gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppSession.PendingResults.class, AppSession.SentResults.class})
public class AppSession {
    /** Sent pending results (Activity.createPendingResult) reach their activity, as Android delivers them. */
    private static final Map<PendingIntent, IntConsumer> RESULTS = new IdentityHashMap<>();

    // Replaces Activity.createPendingResult. The PendingIntent it returns is a broadcast, and its
    // only job is to be the identity key under which the delivery callback is stored.
    @Implements(Activity.class)
    public static class PendingResults extends ShadowActivity {
        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            Activity activity = realActivity;
            PendingIntent p = PendingIntent.getBroadcast(activity, requestCode, data, PendingIntent.FLAG_IMMUTABLE);
            // The lambda captures requestCode and data, so a later send(code) needs only the
            // result code to replay the full onActivityResult call on the activity that asked.
            RESULTS.put(p, code -> shadowOf(activity).callOnActivityResult(requestCode, code, data));
            return p;
        }
    }

    // Stands in for PendingIntent.send(int). A PendingIntent registered in RESULTS calls back into
    // its activity; any other PendingIntent keeps Robolectric's ordinary shadow behaviour.
    @Implements(PendingIntent.class)
    public static class SentResults extends ShadowPendingIntent {
        @RealObject private PendingIntent real;

        @Implementation
        protected void send(int code) throws PendingIntent.CanceledException {
            // remove rather than get, so each pending result is delivered at most once. A second
            // send of the same PendingIntent falls through to super.send.
            IntConsumer result = RESULTS.remove(real);
            if (result == null) {
                super.send(code);
            } else {
                result.accept(code);
            }
        }
    }

    // Controllers of the live activities, with the visible one on top. The bottom entry is never
    // popped because follow() stops at size 1, so top() always has something to peek at.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // How many toasts have already been printed. follow() prints a toast only when Robolectric's
    // shown count rises above this number.
    private int toasts;

    @Test
    public void session() throws Exception {
        System.out.println("backend stand-in at " + BackendServer.start());
        // The device is prepared before the splash activity exists, so the granted permissions and
        // the gallery provider are already there when its lifecycle runs.
        device();
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        // The splash screen may start the next screen on its own, so it is followed before the
        // first prompt.
        follow();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        prompt();
        while ((line = in.readLine()) != null) {
            // The limit of 3 keeps everything after the id as one piece, so "type remark Deliver
            // after 6pm" gives {"type", "remark", "Deliver after 6pm"}. A blank line trims to ""
            // and splits to [""], which hits the empty case.
            String[] p = line.trim().split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "": break;
                    case "help": System.out.println("tree | type ID TEXT | click ID | back | shot FILE.png | quit  (ID: a view's id, or its text or hint)"); break;
                    case "tree":
                        for (Dialog d : dialogs()) {
                            System.out.println(d.getClass().getSimpleName() + ":");
                            // Dialog trees are indented under their class name. Ids are still
                            // resolved through the top activity's resources.
                            dump(top(), d.getWindow().getDecorView(), "  ");
                        }
                        dump(top(), top().getWindow().getDecorView(), "");
                        break;
                    // A missing TEXT clears the field. A missing ID makes p[1] throw
                    // ArrayIndexOutOfBoundsException, which the catch below reports.
                    case "type": field(find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
                    case "click": System.out.println("clicked: " + click(find(p[1]))); break;
                    case "back": top().onBackPressed(); break;
                    case "shot": shot(p[1]); break;
                    // quit returns straight away without following. End of input instead leaves
                    // the loop and stops the backend after it.
                    case "quit": BackendServer.stop(); return;
                    default: System.out.println("? " + p[0]);
                }
            } catch (RuntimeException e) {
                // Only runtime errors are reported and survive. A checked exception, such as an
                // IOException from shot, ends the session.
                System.out.println("error: " + e);
            }
            // follow() runs even after an error, since a command that failed halfway may already
            // have started or finished an activity.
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

    /** The phone's part: the app's permissions granted, one picture in the gallery (MediaStore). */
    private static void device() throws Exception {
        // Grants every permission that the app's package info lists as requested.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "logo.png");
        // The public pictures directory may not exist in the sandbox yet, so it is created before
        // the file is written.
        picture.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3F7FBF);
        try (OutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Every MediaStore query, whatever its URI, columns or selection, returns the same single
        // row: a DATA column holding the picture's path. Writes through this provider change
        // nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{picture.getPath()});
                return c;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    /**
     * Lets the main looper run while the app waits for its backend (RetrofitUtil's delays: 1-2 s a request,
     * 30 s an upload) and 3 s more, starts what was started, drops what finished, prints a new toast.
     */
    private void follow() throws InterruptedException {
        // i counts quiet rounds of about 100 ms. It is reset whenever a backend request is on a
        // thread's stack or an activity starts. So the loop ends only after 30 quiet rounds in a
        // row: a request lasting 1.5 s keeps it running until the request ends, plus about 3 s
        // more.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            if (requestUnderWay()) i = 0;
            // Started intents are taken one at a time. The continue skips the sleep so that
            // several queued starts are built in the order they were made.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    // The started intent is passed to the controller, so the new activity's
                    // getIntent() carries its extras.
                    stack.push(Robolectric.buildActivity(cls, next).setup());
                    System.out.println("started " + cls.getSimpleName());
                } catch (ClassNotFoundException | RuntimeException e) {
                    System.out.println("could not start " + next + ": " + e);
                }
                i = 0;
                continue;
            }
            // Pops every finishing activity above the bottom one, running each through pause, stop
            // and destroy. Its result code and result intent are then handed to the activity now
            // on top.
            while (stack.size() > 1 && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                try {
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started without a request code: nothing to give back
                }
                // The revealed activity is resumed after the result is handed over, so
                // onActivityResult runs before onResume, in the same order Android uses.
                stack.peek().resume();
            }
            Thread.sleep(100);
        }
        // When several toasts appeared since the last follow, only the latest text is printed, but
        // the count jumps past all of them.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean requestUnderWay() {
        // Scans the stack of every live thread. The prefix match also catches nested and anonymous
        // classes of RetrofitUtil, whose names carry a $ suffix.
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : frames) {
                if (f.getClassName().startsWith("com.sellavio.sceneGuide.retorfit.RetrofitUtil")) return true;
            }
        }
        return false;
    }

    /** The shown dialogs and dialog fragments of the top screen, the topmost first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog is kept if it has no owner activity or its owner is the current top. The
            // contains check drops a dialog listed more than once.
            if (d.isShowing() && !shown.contains(d) && (d.getOwnerActivity() == null || d.getOwnerActivity() == top())) {
                // Inserting at index 0 reverses the shown order, so the most recently shown dialog
                // comes first.
                shown.add(0, d);
            }
        }
        return shown;
    }

    /** By id, else by text or hint (equal, else ending so): in the dialogs first, then the screen. */
    private View find(String key) {
        // getIdentifier returns 0 for a name that is not an id resource, and then the id pass
        // finds nothing.
        int res = top().getResources().getIdentifier(key, "id", top().getPackageName());
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        // Pass 0 matches by id, pass 1 by exact text or hint, pass 2 by text or hint ending with
        // the key. Each pass covers every root before the next pass starts, so an id match on the
        // screen wins over a text match in a dialog. For example, "sale" finds a "Sofa sale" label
        // only in pass 2.
        for (int pass = 0; pass < 3; pass++) {
            for (View root : roots) {
                View v = pass > 0 ? byText(root, key, pass == 1) : res == 0 ? null : root.findViewById(res);
                if (v != null) return v;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private static View byText(View v, String key, boolean equal) {
        // Depth-first and pre-order. A view that is not VISIBLE hides its whole subtree, and a
        // TextView's text is tried before its hint.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            for (CharSequence s : new CharSequence[]{((TextView) v).getText(), ((TextView) v).getHint()}) {
                if (s != null && (equal ? key.contentEquals(s) : s.toString().endsWith(key))) return v;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), key, equal);
            if (found != null) return found;
        }
        return null;
    }

    /** The field itself, or the first field within it (a code entry view). */
    private static TextView field(View v) {
        // Follows first children down to a leaf. A leaf that is not a TextView throws
        // ClassCastException, which the command loop reports as an error.
        return v instanceof ViewGroup ? field(((ViewGroup) v).getChildAt(0)) : (TextView) v;
    }

    /** A row of a list is clicked as its list's item. */
    private static boolean click(View v) {
        // Only the direct parent is checked. A view nested deeper inside a list row gets a plain
        // performClick instead.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            // performItemClick reaches the list's OnItemClickListener with the row's position and
            // id, and returns whether a listener handled it.
            return list.performItemClick(v, at, list.getItemIdAtPosition(at));
        }
        return v.performClick();
    }

    private static void dump(Activity a, View v, String indent) {
        // GONE subtrees are left out. INVISIBLE views are still printed, marked hidden, together
        // with their children.
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids that have no entry name in the resources, such as ids generated at runtime, make
            // getResourceEntryName throw; the view is then printed without an id.
            try { id = " #" + a.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // The hint is printed only while the field is empty, which is when it would be visible on
        // screen.
        if (v instanceof TextView && ((TextView) v).length() == 0 && ((TextView) v).getHint() != null) {
            text += " (hint \"" + ((TextView) v).getHint() + "\")";
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(a, g.getChildAt(i), indent + "  ");
        }
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never laid
        // out still gives a 1×1 image instead of an exception.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The file name is used as given, so a relative name lands in the process's working
        // directory.
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + b.getWidth() + "x" + b.getHeight() + ")");
    }
}
