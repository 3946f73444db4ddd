package com.sellavio.sceneGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SplashActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.HomeFragment;
import com.sellavio.sceneGuide.ui.util.SPUtils;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** What the tests share: the backend stand-in, following started screens, waiting for replies. */
public final class Screens {
    private Screens() {
    }

    /** When a test last waited or clicked; requests it started reach the server within ~2 s. */
    private static long lastUse;

    /**
     * Lets requests that an earlier test left in flight reach the server it spoke to (each waits
     * 1-2 s before it is sent), runs their answers and drops the screens, toasts and search history they caused.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && (quiet < 3 || System.currentTimeMillis() < lastUse + 300)) {
            idleQuietly();
            quiet = requestsInFlight() ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idleQuietly();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        ShadowToast.reset();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).cleanHistory(); // the history singleton outlives its test
        lastUse = 0;
    }

    /** A request is waiting in RetrofitUtil's delay or is being sent by OkHttp. */
    private static boolean requestsInFlight() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                String c = frame.getClassName();
                if (c.startsWith("com.sellavio.sceneGuide.retorfit.RetrofitUtil")
                        || c.startsWith("okhttp3.internal.connection.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idleQuietly() {
        try {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        } catch (RuntimeException lateAnswerOfAnEarlierTest) {
            // it acted on screens of a finished test
        }
    }

    /** Starts the backend stand-in (empty); RetrofitUtil is built against it on first use. */
    public static String backend() {
        settle();
        try {
            return BackendServer.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the app started last, created and resumed as the system would. */
    public static <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; requests take 1-2 s (RetrofitUtil's delay).
     * The looper's clock moves on with the time waited, so delayed posts run as they would.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 15000, condition);
    }

    /** Waits as waitUntil does, up to 50 s: an upload waits 30 s before it is sent (RetrofitUtil's dated delay). */
    public static void waitForUpload(String what, BooleanSupplier condition) {
        waitUntil(what, 50000, condition);
    }

    private static void waitUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            lastUse = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app starts a screen, then creates it as started(cls) does. */
    public static <T extends Activity> T next(Class<T> cls) {
        waitUntil("a screen to start", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started(cls);
    }

    // ------------------------------------------------------------ the logged-in home

    /** The clerk that home() seeds and logs in with. */
    public static final String CLERK = "13800138000";
    public static final String PASSWORD = "pass1234";
    public static final String STORE_NAME = "一号门店";
    /** The seeded records of the last home() / seedClerk(). */
    public static Map<String, Object> account;
    public static Map<String, Object> store;
    public static Map<String, Object> clerk;

    /** The function grid of the workbench tab (HomeFragment): event type -> name. */
    public static final String[][] FUNCTIONS = {
            {"STORE_PRODUCT", "商品管理"}, {"STORE_WORKS", "作品管理"}, {"STORE_ORDER", "订单管理"},
            {"STORE_ASSETS", "我的资产"}, {"STORE_SET", "店铺设置"}, {"MOJING_MALL", "进货商城"},
            {"STORE_SINGLE_SPACE", "单空间"}, {"WORK_MAMAGER", "工作管理"}, {"ITC_COMMISSION", "佣金"},
            {"ITC_DESIGNER", "设计师"}, {"ITC_PROJECT", "项目"}, {"ITC_PROJECT_MANAGEMENT", "项目管理"},
            {"ITC_MY_ENTERPRISE", "我的企业"}, {"ITC_SUPPLIER_MANAGEMENT", "供应商管理"},
            {"ITC_ENTERPRISE_MEMBERS", "企业成员"}, {"STORE_CUSTOMER", "客户管理"}};

    /**
     * Starts the backend stand-in and seeds a clerk account (store manager) with one enabled store,
     * its clerk record and the store's function grid (FUNCTIONS).
     */
    public static void seedClerk() {
        backend();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userName", CLERK);
        a.put("phoneNumber", CLERK);
        a.put("nickName", "小王");
        a.put("password", PASSWORD);
        a.put("type", "1");
        a.put("circleID", "77");
        a.put("closedCircleID", 78);
        account = BackendServer.seed("accounts", a);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("userId", account.get("id"));
        s.put("name", STORE_NAME);
        s.put("address", "人民路1号");
        s.put("province", "浙江省");
        s.put("city", "杭州市");
        s.put("district", "西湖区");
        s.put("isStoreManager", true);
        s.put("disable", false);
        s.put("isClose", false);
        s.put("realNameAuthState", 1);
        store = BackendServer.seed("stores", s);
        Map<String, Object> user = new HashMap<>();
        user.put("id", account.get("id"));
        user.put("nickName", "小王");
        user.put("phoneNumber", CLERK);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", account.get("id"));
        c.put("storeId", store.get("id"));
        c.put("sgpChannelUserInfo", user);
        clerk = BackendServer.seed("clerks", c);
        for (String[] f : FUNCTIONS) {
            Map<String, Object> function = new LinkedHashMap<>();
            function.put("storeId", store.get("id"));
            function.put("eventType", f[0]);
            function.put("name", f[1]);
            BackendServer.seed("functions", function);
        }
    }

    /** From the launcher to the login screen, agreeing in the first-start privacy dialog. */
    public static LoginActivity loginScreen() {
        settle();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = started(LoginActivity.class);
        ShadowLooper.idleMainLooper();
        DialogFragment secret = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("publishDialogFragment");
        if (secret != null && secret.getView() != null) {
            secret.getView().findViewById(R.id.agreeButton).performClick();
            ShadowLooper.idleMainLooper();
        }
        return login;
    }

    /** Types the user name and password into the login screen and clicks login. */
    public static void logIn(LoginActivity login, String userName, String password) {
        type(login, R.id.userName, userName);
        type(login, R.id.passWord, password);
        click(login, R.id.loginButton);
    }

    /**
     * The logged-in home: seeds the clerk (seedClerk), starts the app from its launcher, logs in
     * through the login screen as a user, picks the store in the store list and gives the
     * HomeActivity once its workbench grid shows the store's functions.
     */
    public static HomeActivity home() {
        seedClerk();
        return loginToHome();
    }

    /** As home(), for a clerk already seeded (seedClerk() and records a test adds). */
    public static HomeActivity loginToHome() {
        logIn(loginScreen(), CLERK, PASSWORD);
        waitUntil("the store lookup after login", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent after = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        HomeActivity home;
        if (StoreListActivity.class.getName().equals(after.getComponent().getClassName())) {
            StoreListActivity stores = started(StoreListActivity.class);
            RecyclerView list = stores.findViewById(R.id.mRecyclerView);
            waitUntil("the store list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            clickItem(list, 0);
            home = started(HomeActivity.class);
        } else {
            home = started(HomeActivity.class);
        }
        RecyclerView grid = grid(home);
        waitUntil("the workbench grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Clicks the cell of the workbench grid (HomeFragment) that opens the function eventType. */
    public static void openFunction(HomeActivity home, String eventType) {
        RecyclerView grid = grid(home);
        @SuppressWarnings("unchecked")
        List<Object> cells = ((com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < cells.size(); i++) {
            if (eventType.equals(((com.sellavio.sceneGuide.ui.entities.HomeIconVO.ListBean) cells.get(i)).getEventType())) {
                clickItem(grid, i);
                return;
            }
        }
        fail("no function " + eventType + " in the grid");
    }

    /** The function grid of the workbench tab. */
    public static RecyclerView grid(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("the workbench tab is not shown");
    }

    /** Lays the screen out as a phone would and clicks the list row at position. */
    public static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Measures and lays out a view tree at a phone's size (1080 x 1920). */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        lastUse = System.currentTimeMillis();
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
