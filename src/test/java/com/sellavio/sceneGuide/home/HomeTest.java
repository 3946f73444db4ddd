/*
 * Exercises the home screen after login. It covers the workbench fragment's notices, role and
 * store cells, the bottom tabs and their pager, the works square with its search and drawer, and
 * results returned from the scan and picture-picker screens. Records are seeded into BackendServer
 * before Screens.loginToHome, so the first loads after login find them; tests needing nothing
 * extra start from Screens.home. Fragments are looked up by walking the support and child fragment
 * managers. Loads that finish later are awaited with Screens.waitUntil. Screen results are fed
 * back with receiveResult, using the intent the activity itself started.
 */
package com.sellavio.sceneGuide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.QRcodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.HomeFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.FindFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.HomeNewFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.PublishShareFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The home screen after login: workbench, notices, tabs, scan and picker results. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the view of the first HomeFragment attached to the home screen. Throwing
     * AssertionError makes a missing fragment fail with a readable message instead of a
     * NullPointerException later.
     */
    private static View workbench(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no workbench");
    }

    /**
     * Looks for the tab layout of a FindFragment nested inside HomeNewFragment. Children whose
     * view is still null are skipped, because their views do not exist yet to search.
     */
    private static XTabLayout worksSquareTabs(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof FindFragment && child.getView() != null) {
                        return child.getView().findViewById(R.id.tabLayoutTop);
                    }
                }
            }
        }
        throw new AssertionError("no works square");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsStoreClerkNoticesAndBadgeItsTabsSwitchAndAWebFunctionOpensItsPage() {
        // The clerk and store must exist first, since every record seeded below takes its storeId
        // from Screens.store.
        Screens.seedClerk();
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("storeId", Screens.store.get("id"));
        notice.put("title", "您有一笔新订单");
        notice.put("createTime", "2026-01-02 10:30:00");
        BackendServer.seed("notices", notice);
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("storeId", Screens.store.get("id"));
        // An unread chat session for this store is what makes the messages-tab badge visible.
        chat.put("readState", false);
        BackendServer.seed("chatSessions", chat);
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("storeId", Screens.store.get("id"));
        category.put("categoryName", "客厅");
        BackendServer.seed("dynamicCategories", category);
        // Logging in only after seeding lets the home screen's first requests return these
        // records.
        HomeActivity home = Screens.loginToHome();
        // unread chat messages show the badge on the messages tab
        Screens.waitUntil("the unread badge", () -> home.findViewById(R.id.superTextView).getVisibility() == View.VISIBLE);
        View bench = workbench(home);
        Screens.waitUntil("the notices", () -> "您有一笔新订单".equals(text(bench, R.id.notificationOne)));
        // The notice's creation time is shown as month-day and hour:minute, with the year and
        // seconds dropped.
        assertEquals("01-02 10:30", text(bench, R.id.time1));
        // The status cell names the clerk's role; as a store manager, the clerk also gets the
        // product, scheme and mall cells checked below.
        Screens.waitUntil("the clerk", () -> "店长".equals(text(bench, R.id.status)));
        assertEquals(Screens.STORE_NAME, text(bench, R.id.storeName));
        // a store manager sees the products, schemes and mall cells too
        for (int cell : new int[] {R.id.productShow, R.id.schemeShow, R.id.entermall}) {
            assertNotNull(Ui.view(bench, cell));
        }
        // the fans' invitation code shows its picture
        Ui.tap(bench, "粉丝邀请码");
        QRcodeActivity invitation = Screens.started(QRcodeActivity.class);
        assertEquals("粉丝邀请码", text(invitation.findViewById(R.id.topLayout), R.id.title));
        assertNotNull(((ImageView) invitation.findViewById(R.id.qrCode)).getDrawable());

        MyViewPager pager = home.findViewById(R.id.homeViewPager);
        // The bottom tabs map to pager pages: find is 1, messages 3, work 0. Selecting another tab
        // clears the find tab's selected state.
        Screens.click(home, R.id.tabFind);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.tabFind).isSelected());
        // the works square: recommended, hot, then the store's categories
        XTabLayout categories = worksSquareTabs(home);
        // Three tabs means two fixed ones plus the one seeded category, so the category lands at
        // index 2. A second seeded category would make four, and this wait would time out.
        Screens.waitUntil("the work categories", () -> categories.getTabCount() == 3);
        assertEquals("推荐", categories.getTabAt(0).getText().toString());
        assertEquals("客厅", categories.getTabAt(2).getText().toString());
        Screens.click(home, R.id.tabMessage);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(home.findViewById(R.id.tabFind).isSelected());
        Screens.click(home, R.id.tabWork);
        assertEquals(0, pager.getCurrentItem());

        // The function code opens a web page whose URL carries the store id as supplierId and
        // Constant.itcToken as token.
        Screens.openFunction(home, "ITC_DESIGNER");
        WebViewActivity page = Screens.started(WebViewActivity.class);
        assertEquals("设计师", text(page.findViewById(R.id.topLayout), R.id.title));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.startsWith("https://") && url.contains("supplierId=" + Screens.store.get("id")));
        assertTrue(url, url.contains("token=" + Constant.itcToken));
    }

    @Test
    public void myTabSearchesInTheChosenListAndItsDrawerSwitchesTheStore() {
        HomeActivity home = Screens.home();
        Screens.click(home, R.id.tabFind);
        Fragment works = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last HomeNewFragment found. If there is none, works stays null and the
            // lookup below throws.
            works = f instanceof HomeNewFragment ? f : works;
        }
        XTabLayout top = works.getView().findViewById(R.id.tabLayoutTop);
        assertEquals("我的", top.getTabAt(1).getText().toString());
        top.getTabAt(1).select();
        // Idling lets the tab switch create the PublishShareFragment and its view before the child
        // fragments are searched.
        ShadowLooper.idleMainLooper();
        Fragment mine = null;
        for (Fragment f : works.getChildFragmentManager().getFragments()) {
            mine = f instanceof PublishShareFragment ? f : mine;
        }
        XTabLayout lists = mine.getView().findViewById(R.id.tabLayoutTop);
        assertEquals("我发布的", lists.getTabAt(0).getText().toString());
        assertEquals("我分享的", lists.getTabAt(1).getText().toString());
        // the search looks in the list shown: 1 the square, 2 my published, 3 my shared works
        lists.getTabAt(1).select();
        works.getView().findViewById(R.id.searchBtn).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getExtras().getInt("type"));

        mine.getView().findViewById(R.id.dressing).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // computeScroll: the frames a screen draws move the drawer
        Screens.waitUntil("the drawer", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        assertEquals(Screens.STORE_NAME, text(home.findViewById(R.id.drawerLayout), R.id.startStoreName));
        // Switching the store both starts the store list and closes the drawer. isDrawerVisible
        // stays true until the drawer is fully shut, so the wait is stricter than checking that it
        // is no longer open.
        Screens.click(home, R.id.startSwitchStore);
        Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity.class);
        Screens.waitUntil("the drawer to close", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.START);
        });
    }

    @Test
    public void scannedProductAndPickedPicturesReachTheirScreens() {
        Screens.seedClerk();
        Map<String, Object> sgp = new HashMap<>();
        // The thumbnail list is stored as a JSON string inside the product's sgpProduct map.
        sgp.put("thumbList", "[{\"imageName\":\"sofa\",\"imageSuffix\":\"jpg\"}]");
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("storeId", Screens.store.get("id"));
        product.put("name", "布艺沙发");
        product.put("price", 2999);
        product.put("sgpProduct", sgp);
        // seed returns the stored record, which is kept for its id.
        product = BackendServer.seed("products", product);
        HomeActivity home = Screens.loginToHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Screens.click(home, R.id.scanButtonNew);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScanQRcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text is a URL whose productId query value names the seeded product.
        Intent result = new Intent().putExtra("codedContent", "https://shop.example/p?productId=" + product.get("id"));
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, result);

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Besides opening the product detail screen, a scan writes a reception record of type 5
        // with the store id and the product as JSON. That write is awaited because it lands later.
        Screens.waitUntil("the reception", () -> !BackendServer.records("receptions").isEmpty());
        Map<String, Object> reception = BackendServer.records("receptions").get(0);
        assertEquals(String.valueOf(Screens.store.get("id")), String.valueOf(reception.get("storeId")));
        assertEquals("5", String.valueOf(reception.get("type")));
        assertTrue(String.valueOf(reception.get("storeProductJson")).contains("布艺沙发"));

        // works tab: publish, take photos; the picked pictures open the publish screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(home, R.id.tabFind);
        Screens.click(home, R.id.publishWork);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareIv).performClick();
        // Idling lets the dialog's click reach the picker start before the started intent is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        // Only the path is passed on to the publish screen, so the file need not exist.
        picked.add(new BaseMedia("/sdcard/DCIM/room.jpg"));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditWorkActivity.class.getName(), publish.getComponent().getClassName());
        // The picked pictures open the publish screen with type 1, carrying the picked media under
        // "list".
        assertEquals(1, publish.getExtras().getInt("type"));
        assertEquals("/sdcard/DCIM/room.jpg",
                ((BaseMedia) publish.getExtras().getParcelableArrayList("list").get(0)).getPath());
    }
}
