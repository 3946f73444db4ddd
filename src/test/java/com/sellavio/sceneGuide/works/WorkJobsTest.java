/*
 * Robolectric tests of the store works screens and the find tab, plus helpers that SharingJobsTest
 * also calls. dynamic seeds a work of the logged-in clerk into the fake BackendServer, and works
 * opens the works screen from the workbench only after clerkShown sees this test's clerk in
 * Constant. host, tab and page then reach a child fragment's list, with page polling the child
 * FragmentManager until a fragment of the wanted class has a view. Each test seeds records, drives
 * the screens through taps and dialogs, and checks both the rows shown and the backend records
 * left.
 */
package com.sellavio.sceneGuide.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.FindFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.HomeNewFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchResultActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineShareFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.AnchorPointActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.PlayerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorkVistorBrowseActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.SchemeMatchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkSquareFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorksSquareDetailActivity;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.Arrays;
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

/** The works jobs, each started from the screen the app opens it from. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {

    /** A work of the store, published by the logged-in clerk. */
    static Map<String, Object> dynamic(String description, int type) {
        Map<String, Object> d = new LinkedHashMap<>();
        // The store id comes from Constant and the clerk id from Screens.clerk, so the work
        // belongs to this test's store and clerk.
        d.put("storeId", Constant.storeID);
        d.put("storeUserId", Screens.clerk.get("id"));
        d.put("description", description);
        d.put("type", type);
        // Status 1 is set here; the tests below see 0 after a work is made private and 3 after it
        // is deleted from search results.
        d.put("status", 1);
        d.put("coverImage", "http://127.0.0.1/cover.png");
        d.put("coverImageWidth", 800);
        d.put("coverImageHeight", 1200);
        // Two pictures per work are why the detail counters in these tests read 1/2.
        d.put("resourceUrls", Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));
        d.put("storeUserNickname", "小王");
        // Callers read the returned map's id, so the seed's return value must carry the id the
        // backend assigned.
        return BackendServer.seed("dynamics", d);
    }

    /** The store works screen, opened from the workbench grid. */
    static SchemeMatchActivity works(HomeActivity home) {
        // Waiting first keeps the lists from loading with the clerk info left by the previous
        // test.
        clerkShown();
        Screens.openFunction(home, "STORE_WORKS");
        return Screens.started(SchemeMatchActivity.class);
    }

    /** The workbench has shown the clerk (HomeFragment keeps its info in Constant, which the works lists send). */
    public static void clerkShown() {
        // Constant outlives a test: wait for this test's clerk, not the one of the test before
        Screens.waitUntil("the clerk's info", () -> Constant.salesclerkInfoVO != null
                && String.valueOf(Screens.clerk.get("id")).equals(String.valueOf(Constant.salesclerkInfoVO.getId())));
    }

    static WorkFragment host(SchemeMatchActivity a) {
        // The works screen holds its WorkFragment in R.id.container; the tabbed pages are children
        // of that fragment.
        return (WorkFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Fragment page(Fragment parent, Class<? extends Fragment> cls) {
        // A fragment counts only once its view exists, because callers go straight on to
        // findViewById on it.
        Screens.waitUntil("the page " + cls.getSimpleName(), () -> {
            Ui.frames();
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        // Returns the same first match the wait found; the AssertionError below is reached only if
        // that fragment went away in between.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError();
    }

    /** A tab of the works screen (1 my works, 2 my shares), once its list shows the rows. */
    static RecyclerView worksTab(HomeActivity home, int index, Class<? extends Fragment> cls, int rows) {
        // Every call reopens the works screen from the workbench, so a test can call it again
        // after leaving for another screen.
        WorkFragment host = host(works(home));
        tab(host.getView(), index);
        RecyclerView list = page(host, cls).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows(cls.getSimpleName(), list, rows);
        return list;
    }

    /** Taps the more button of the list's first row, then the sheet's delete: the confirmation asked. */
    static MaterialDialog deleteAsked(RecyclerView list) {
        // Always acts on row 0, so callers must have the target at the top of the list.
        Ui.tapInRow(list, 0, R.id.moreButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Idles the main looper so the confirmation dialog is the latest dialog when it is read
        // back.
        ShadowLooper.idleMainLooper();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a tab of the tab bar (as the tab's view does). */
    static void tab(View root, int index) {
        XTabLayout tabs = root.findViewById(R.id.tabLayoutTop);
        // Selects through the tab model, so the tab's view takes no touch event.
        tabs.getTabAt(index).select();
        // Lets the page change take effect before callers look for the page fragment.
        Ui.frames();
    }

    /**
     * Ids are compared as strings, so numeric and text ids still match; an empty collection gives
     * false.
     */
    static boolean exists(String collection, Object id) {
        for (Map<String, Object> r : BackendServer.records(collection)) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void storeWorksSquareListsTheWorksAndOpensOneInDetail() {
        HomeActivity home = Screens.home();
        dynamic("客厅实景", 1);
        SchemeMatchActivity screen = works(home);
        // The square is the page shown first, so no tab is selected.
        RecyclerView list = page(host(screen), WorkSquareFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("the square", list, 1);
        assertEquals("客厅实景", Ui.text(Ui.row(list, 0), R.id.worksContent));

        Ui.tapRow(list, 0);
        WorksSquareDetailActivity detail = Screens.started(WorksSquareDetailActivity.class);
        TextView content = detail.findViewById(R.id.customerContent);
        Screens.waitUntil("the detail", () -> "客厅实景".equals(String.valueOf(content.getText())));
        // 1/2 counts the first of the work's two pictures.
        assertEquals("1/2", Ui.text(detail.findViewById(android.R.id.content), R.id.viewpageCount));

        // deleting it from the detail, once confirmed, closes the detail and empties the square
        detail.findViewById(R.id.topLayout).findViewById(R.id.deleteButton).performClick();
        ShadowLooper.idleMainLooper();
        detail.inflate.findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.waitUntil("the detail to close", detail::isFinishing);
        // The square's only work is gone from the backend, not just from the list.
        assertTrue(BackendServer.records("dynamics").isEmpty());
        Ui.waitRows("the square without it", list, 0);
    }

    @Test
    public void myWorksListsTheClerksWorksAndDeletesOne() {
        HomeActivity home = Screens.home();
        Map<String, Object> kept = dynamic("主卧", 1);
        // gone is seeded last, so it is row 0 and is the row deleteAsked removes.
        Map<String, Object> gone = dynamic("书房", 1);
        RecyclerView list = worksTab(home, 1, MineWorksFragment.class, 2);
        assertEquals("书房", Ui.text(Ui.row(list, 0), R.id.worksContent));

        MaterialDialog confirm = deleteAsked(list);
        // Asks with the my-works wording; the search-result deletion below uses other wording.
        assertEquals("是否删除作品?", String.valueOf(confirm.getContentView().getText()));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.waitRows("the list without it", list, 1);
        assertEquals("主卧", Ui.text(Ui.row(list, 0), R.id.worksContent));
        // Only the confirmed work is removed from the backend.
        assertTrue(exists("dynamics", kept.get("id")));
        assertTrue(!exists("dynamics", gone.get("id")));
    }

    /** The list of the find tab's page at index (0 推荐, 1 热门) once it shows rows. */
    static RecyclerView findPage(HomeActivity home, int index, int rows) {
        // Holds the FindFragment of the HomeNewFragment; if none is attached it stays null and the
        // lookup below throws.
        Fragment[] find = new Fragment[1];
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            find[0] = f instanceof HomeNewFragment ? page(f, FindFragment.class) : find[0];
        }
        XTabLayout tabs = find[0].getView().findViewById(R.id.tabLayoutTop);
        // The find tab builds its two tabs after loading, so the test waits for both before
        // selecting one.
        Screens.waitUntil("推荐 and 热门", () -> tabs.getTabCount() == 2);
        tab(find[0].getView(), index);
        for (Fragment f : find[0].getChildFragmentManager().getFragments()) {
            // Pages are told apart by getOrderByBrowse: index 0 is the page in newest order and
            // index 1 the one ordered by views.
            if (f instanceof WorkSquareFragment && Integer.valueOf(index).equals(((WorkSquareFragment) f).getOrderByBrowse())) {
                RecyclerView list = f.getView().findViewById(R.id.myRecyclerView);
                Ui.waitRows("the page " + index, list, rows);
                return list;
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void findTabListsNewestAndMostViewedAndSearchKeepsTheTerm() {
        HomeActivity home = Screens.home();
        Object older = dynamic("北欧客厅", 1).get("id");
        // newer is seeded second, so the newest page lists it first.
        Object newer = dynamic("中式书房", 1).get("id");
        // customers' visits (their mini program records them; no screen of this app does): 5 and 2 views
        BackendServer.seed("visits", Ui.map("dynamicId", older, "nickName", "访客甲", "number", 5));
        BackendServer.seed("visits", Ui.map("dynamicId", newer, "nickName", "访客乙", "number", 2));
        // The find lists send the clerk info from Constant, so they wait for this test's clerk
        // too.
        clerkShown();
        Screens.click(home, R.id.tabFind);
        RecyclerView newest = findPage(home, 0, 2);
        assertEquals("中式书房", Ui.text(Ui.row(newest, 0), R.id.worksContent));
        assertEquals("北欧客厅", Ui.text(Ui.row(newest, 1), R.id.worksContent));
        RecyclerView hot = findPage(home, 1, 2);
        // Ordered by views, the work with 5 views comes before the one with 2.
        assertEquals("北欧客厅", Ui.text(Ui.row(hot, 0), R.id.worksContent));
        assertEquals("5", Ui.text(Ui.row(hot, 0), R.id.scanCount));
        assertEquals("中式书房", Ui.text(Ui.row(hot, 1), R.id.worksContent));

        Screens.click(home, R.id.searchBtn);
        SearchActivity search = Screens.started(SearchActivity.class);
        EditText bar = search.findViewById(R.id.searchBarVisable);
        bar.setText("客厅");
        // The keyboard's search action starts the search without a button tap.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        SearchResultActivity result = Screens.started(SearchResultActivity.class);
        RecyclerView history = search.findViewById(R.id.myRecycleview);
        // The search screen keeps the term as the first history row.
        assertEquals("客厅", Ui.text(Ui.row(history, 0), R.id.tv));

        RecyclerView list = result.findViewById(R.id.myRecyclerView);
        Ui.waitRows("the results", list, 1);
        // Only the work whose description contains the term is returned.
        assertEquals("北欧客厅", Ui.text(Ui.row(list, 0), R.id.worksContent));
    }

    @Test
    public void searchingMyWorksDeletesAResultOnceConfirmed() throws java.io.IOException {
        HomeActivity home = Screens.home();
        clerkShown();
        Screens.click(home, R.id.tabFind);
        // The third argument makes the work public or private; the first work is published private
        // and the second public.
        PublishWorkTest.publish(PublishWorkTest.photoPicked(home), "书房改造", false);
        PublishWorkTest.publish(PublishWorkTest.photoPicked(home), "客厅改造", true);
        // Record 0 is the first work published, the private one.
        Map<String, Object> work = BackendServer.records("dynamics").get(0);
        // photo works: each list shows the work's first picture
        String first = String.valueOf(((java.util.List<?>) work.get("resourceUrls")).get(0));
        // open is the first picture of the public work, the only one that the views page of the
        // find tab lists.
        String open = String.valueOf(((java.util.List<?>) BackendServer.records("dynamics").get(1).get("resourceUrls")).get(0));
        // The views page shows 1 row because the private work is not listed there.
        Ui.waitPicture(Ui.row(findPage(home, 1, 1), 0).findViewById(R.id.workImg), open);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) {
                tab(f.getView(), 1); // 我的: the search looks in the clerk's own works
            }
        }
        Screens.click(home, R.id.searchBtn);
        EditText bar = Screens.started(SearchActivity.class).findViewById(R.id.searchBarVisable);
        bar.setText("书房");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        RecyclerView list = Screens.started(SearchResultActivity.class).findViewById(R.id.myRecyclerView);
        // The search finds the private work, since it searches the clerk's own works.
        Ui.waitRows("my matching works", list, 1);
        assertEquals("书房改造", Ui.text(Ui.row(list, 0), R.id.worksContent));
        Ui.waitPicture(Ui.row(list, 0).findViewById(R.id.workImg), first);
        // its detail makes a share of the private work for its QR code: 我分享的 shows the share live
        Ui.tapRow(list, 0);
        Screens.started(MineWorksDetailActivity.class);
        Screens.waitUntil("the detail's share", () -> BackendServer.records("shares").size() == 1);
        // My works lists both works, the later public one first; each row shows its work's first
        // picture.
        RecyclerView mine = worksTab(home, 1, MineWorksFragment.class, 2);
        Ui.waitPicture(Ui.row(mine, 0).findViewById(R.id.workImg), open);
        Ui.waitPicture(Ui.row(mine, 1).findViewById(R.id.workImg), first);
        RecyclerView shares = worksTab(home, 2, MineShareFragment.class, 1);
        Ui.waitPicture(Ui.row(shares, 0).findViewById(R.id.workImg), first);
        // The marker stays hidden while the shared work exists.
        assertEquals(View.GONE, Ui.row(shares, 0).findViewById(R.id.effucacy_tv).getVisibility());

        // deleteAsked works on any list; here it acts on the search results.
        MaterialDialog confirm = deleteAsked(list);
        assertEquals("您确认删除吗？", String.valueOf(confirm.getContentView().getText()));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The confirmation is replaced by a second dialog once the deletion has been answered.
        Screens.waitUntil("the deletion", () -> ShadowDialog.getLatestDialog() != confirm);
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("作品删除成功", String.valueOf(done.getContentView().getText()));
        // The search deletion keeps the record and sets its status to 3, while the list deletions
        // remove the record.
        assertEquals("3", String.valueOf(Ui.stored("dynamics", work.get("id")).get("status")));
        done.getActionButton(DialogAction.POSITIVE).performClick();
        // The success dialog's positive action reloads the results, which no longer include the
        // work.
        Ui.waitRows("the results without it", list, 0);
        shares = worksTab(home, 2, MineShareFragment.class, 1);
        // The share of the deleted work now shows the marker.
        assertEquals(View.VISIBLE, Ui.row(shares, 0).findViewById(R.id.effucacy_tv).getVisibility());
    }

    @Test
    public void scanFromTheWorksScreenHandsTheResultBack() {
        HomeActivity home = Screens.home();
        SchemeMatchActivity screen = works(home);
        // Permissions are granted before the tap, so the scan button goes on to start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(screen, R.id.scanButton);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the scanner was not started", asked);
        assertEquals(ScanQRcodeActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The scanner is started for a result under Constant.REQUEST_CODE_SCAN, which the works
        // screen handles below.
        assertEquals(Constant.REQUEST_CODE_SCAN, asked.requestCode);
        // Built by hand from the captured intent, since Robolectric only records the start.
        ScanQRcodeActivity scan = org.robolectric.Robolectric.buildActivity(ScanQRcodeActivity.class, asked.intent).setup().get();
        assertEquals("扫一扫", Ui.text(scan.findViewById(R.id.topLayout), R.id.title));

        // Each tap toggles the flash, and the button's label names the next action.
        Screens.click(scan, R.id.openflash);
        assertEquals("关闭闪光灯", Ui.text(scan.findViewById(android.R.id.content), R.id.openflash));
        Screens.click(scan, R.id.openflash);
        assertEquals("打开闪光灯", Ui.text(scan.findViewById(android.R.id.content), R.id.openflash));

        // from the album: the picked picture is decoded and the outcome goes back to the caller
        Screens.click(scan, R.id.openAlbum);
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull("the album was not opened", pick);
        // The picked picture is handed back in the form the picker library returns, a list of
        // BaseMedia under its result key.
        java.util.ArrayList<com.bilibili.boxing.model.entity.BaseMedia> picked = new java.util.ArrayList<>();
        picked.add(new com.bilibili.boxing.model.entity.BaseMedia("/sdcard/DCIM/code.jpg"));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, picked));
        ShadowLooper.idleMainLooper();
        // After decoding, the scanner finishes with RESULT_OK and a codedContent extra, whatever
        // the picture held.
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(shadowOf(scan).getResultIntent().hasExtra("codedContent"));

        // a product's code scanned here opens the product and becomes a reception, as on the home screen
        Map<String, Object> product = BackendServer.seed("products", Ui.map("storeId", Screens.store.get("id"), "name", "布艺沙发",
                "price", 2999, "sgpProduct", Ui.map("thumbList", "[{\"imageName\":\"sofa\",\"imageSuffix\":\"jpg\"}]")));
        // The scanned content carries the product id as a productId query parameter, which the
        // works screen turns into a product screen.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "https://shop.example/p?productId=" + product.get("id")));
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The reception is recorded after a backend call, so the test waits for it.
        Screens.waitUntil("the reception", () -> !BackendServer.records("receptions").isEmpty());
        // The reception stores the product as JSON, which contains the product's name.
        assertTrue(String.valueOf(BackendServer.records("receptions").get(0).get("storeProductJson")).contains("布艺沙发"));
    }

    @Test
    public void myWorkDetailShowsItsVisitorsAndDeletesIt() {
        HomeActivity home = Screens.home();
        Map<String, Object> work = dynamic("主卧", 1);
        BackendServer.seed("visits", Ui.map("dynamicId", work.get("id"), "nickName", "访客乙", "number", 1,
                "createTime", "2026-12-01 09:00:00"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("dynamicId", work.get("id"));
        v.put("nickName", "访客甲");
        v.put("number", 2);
        v.put("createTime", "2026-12-01 10:00:00");
        // The second visit is seeded later and has the later createTime.
        BackendServer.seed("visits", v);
        RecyclerView list = worksTab(home, 1, MineWorksFragment.class, 1);
        Ui.tapRow(list, 0);
        MineWorksDetailActivity detail = Screens.started(MineWorksDetailActivity.class);
        TextView content = detail.findViewById(R.id.customerContent);
        Screens.waitUntil("the detail", () -> "主卧".equals(String.valueOf(content.getText())));

        Screens.click(detail, R.id.browseLayout);
        MineWorkVistorBrowseActivity visitors = Screens.started(MineWorkVistorBrowseActivity.class);
        RecyclerView rows = visitors.findViewById(R.id.vistorRecyclerView);
        // Both visits are listed, one row per visitor.
        Ui.waitRows("the visitors", rows, 2);
        // The visit with the later createTime is listed first.
        assertEquals("访客甲", Ui.text(Ui.row(rows, 0), R.id.nickName));
        assertEquals("访客乙", Ui.text(Ui.row(rows, 1), R.id.nickName));
        assertEquals("2次", Ui.text(Ui.row(rows, 0), R.id.counts));
        // The row text is the month-day and hour:minute of createTime, the visit number as the
        // count, and a fixed suffix.
        assertEquals("12-01 10:00 第2次 浏览作品", Ui.text(Ui.row(rows, 0), R.id.productContent));

        detail.findViewById(R.id.topLayout).findViewById(R.id.deleteButton).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is the latest dialog; here it is reached through ShadowDialog rather than
        // detail.inflate.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除作品?", String.valueOf(confirm.getContentView().getText()));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming deletes the work and closes the detail.
        Screens.waitUntil("the detail to close", detail::isFinishing);
        assertTrue(!exists("dynamics", work.get("id")));
    }

    @Test
    public void myPublicWorkIsLikedAndMadePrivateFromItsDetail() throws java.io.IOException {
        HomeActivity home = Screens.home();
        SchemeMatchActivity screen = works(home);
        // Published as a public work from the works screen; the backend then holds only this work.
        PublishWorkTest.publish(PublishWorkTest.photoPicked(screen), "阳台", true);
        Map<String, Object> work = BackendServer.records("dynamics").get(0);
        // two customers' visits (1 and 3 times) are the work's views
        BackendServer.seed("visits", Ui.map("dynamicId", work.get("id"), "nickName", "访客甲", "number", 1));
        BackendServer.seed("visits", Ui.map("dynamicId", work.get("id"), "nickName", "访客乙", "number", 3));
        WorkFragment host = host(screen);
        RecyclerView square = page(host, WorkSquareFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("the square", square, 1);
        // The square shows the sum of the visit numbers, 1 + 3 = 4.
        Screens.waitUntil("the square's views", () -> "4".equals(Ui.text(Ui.row(square, 0), R.id.scanCount)));
        tab(host.getView(), 1);
        RecyclerView list = page(host, MineWorksFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("my works", list, 1);
        Ui.tapRow(list, 0);
        MineWorksDetailActivity detail = Screens.started(MineWorksDetailActivity.class);
        TextView likes = detail.findViewById(R.id.favoriteCount);
        TextView visible = detail.findViewById(R.id.circleVisable);
        // A like count of 0 shows that the detail has loaded.
        Screens.waitUntil("the detail", () -> "0".equals(String.valueOf(likes.getText())));
        assertEquals("公开", String.valueOf(visible.getText()));
        TextView views = detail.findViewById(R.id.browseCount);
        Screens.waitUntil("the detail's views", () -> "4".equals(String.valueOf(views.getText())));
        // Opening the detail makes one share for its QR code even though the work is public.
        Screens.waitUntil("the detail's share (its QR code)", () -> BackendServer.records("shares").size() == 1);

        Screens.click(detail, R.id.bt_like);
        Screens.waitUntil("the like", () -> "1".equals(String.valueOf(likes.getText())));
        // The tap makes one like record in the backend.
        assertEquals(1, BackendServer.records("likes").size());
        // 我分享的: the detail's share, made before the like, and one made after it both show the work's like
        Ui.tapInRow(list, 0, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wXShare).performClick();
        // The row's WeChat share adds a second share record to the detail's.
        Screens.waitUntil("the share", () -> BackendServer.records("shares").size() == 2);
        tab(host.getView(), 2);
        RecyclerView shares = page(host, MineShareFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("my shares", shares, 2);
        assertEquals("1", Ui.text(Ui.row(shares, 0), R.id.favoriteCount));
        // Both shares show the work's single like, whether made before or after it.
        assertEquals("1", Ui.text(Ui.row(shares, 1), R.id.favoriteCount));

        // The top bar's button opens the sheet, whose status option is labeled with the opposite
        // of the current visibility.
        detail.findViewById(R.id.topLayout).findViewById(R.id.deleteButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("设为私有", Ui.text(detail.inflate, R.id.statusText));
        detail.inflate.findViewById(R.id.statusLayout).performClick();
        // Waits both for the private label and for the sheet to close, since the detail updates
        // both after the backend answers.
        Screens.waitUntil("the work made private", () -> "私有".equals(String.valueOf(visible.getText()))
                && !detail.bottomSheetDialog.isShowing());
        // Making the work private stores status 0.
        assertEquals("0", String.valueOf(Ui.stored("dynamics", work.get("id")).get("status")));
        assertEquals("设为公开", Ui.text(detail.inflate, R.id.statusText));
        // The square, still open on the works screen, drops the private work.
        Ui.waitRows("the square without it", square, 0);
    }

    @Test
    public void squareVrWorkShowsItsAnchorsOpensOneAndPlaysThePanorama() {
        HomeActivity home = Screens.home();
        Map<String, Object> d = new LinkedHashMap<>();
        // The work is given a fixed id so the anchor below can point to it before it is seeded.
        d.put("id", 8801);
        d.put("dynamicId", 8801);
        d.put("storeId", Constant.storeID);
        d.put("description", "全景样板间");
        // Type 3 with a single mp4 resource is the panorama work.
        d.put("type", 3);
        d.put("status", 1);
        d.put("coverImage", "http://127.0.0.1/cover.png");
        d.put("resourceUrls", Arrays.asList("http://127.0.0.1/pano.mp4"));
        BackendServer.seed("dynamics", d);
        Map<String, Object> mark = new LinkedHashMap<>();
        mark.put("id", 8802);
        mark.put("markId", 8802);
        mark.put("kind", "mark");
        mark.put("dynamicId", 8801);
        mark.put("markTitle", "沙发");
        mark.put("markDetailText", "真皮三人位");
        mark.put("markDetail", "<p>真皮三人位</p>");
        // The anchor's markDetailText fills the row, and its HTML markDetail is what the anchor
        // page loads.
        BackendServer.seed("anchors", mark);
        SchemeMatchActivity screen = works(home);
        RecyclerView list = page(host(screen), WorkSquareFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("the square", list, 1);
        Ui.tapRow(list, 0);
        WorksSquareDetailActivity detail = Screens.started(WorksSquareDetailActivity.class);
        RecyclerView anchors = detail.findViewById(R.id.myRecyclerView2);
        Ui.waitRows("the anchors", anchors, 1);
        assertEquals("全景样板间", Ui.text(detail.findViewById(android.R.id.content), R.id.customerContent));
        assertEquals("沙发", Ui.text(Ui.row(anchors, 0), R.id.markName));
        assertEquals("真皮三人位", Ui.text(Ui.row(anchors, 0), R.id.content));

        Ui.tapRow(anchors, 0);
        AnchorPointActivity point = Screens.started(AnchorPointActivity.class);
        // The web view is the first child of the tencentWv container.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) point.findViewById(R.id.tencentWv)).getChildAt(0);
        // The page loads its HTML after opening, so the test waits for the first
        // loadDataWithBaseURL call.
        Screens.waitUntil("the anchor's page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>真皮三人位</p>"));

        // The panorama button starts PlayerActivity with the work's first resource as videoUri.
        Screens.click(detail, R.id.vrLayout);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pano.mp4", player.getStringExtra("videoUri"));
    }

    @Test
    public void sharingMyWorkToWeChatRecordsTheShareAndAsksForWeChat() {
        HomeActivity home = Screens.home();
        Map<String, Object> work = dynamic("餐厅", 1);
        RecyclerView list = worksTab(home, 1, MineWorksFragment.class, 1);
        Ui.tapInRow(list, 0, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wXShare).performClick();
        // The share is recorded even though the toast reports that WeChat is not installed.
        Ui.waitToast("您尚未安装微信，请先安装微信");
        assertEquals(1, BackendServer.records("shares").size());
        Map<String, Object> share = BackendServer.records("shares").get(0);
        assertEquals(String.valueOf(work.get("id")), String.valueOf(share.get("dynamicId")));
        // The share is tied to both the work and the logged-in clerk.
        assertEquals(String.valueOf(Screens.clerk.get("id")), String.valueOf(share.get("storeUserId")));
    }

    @Test
    public void squareVideoWorkPlaysAndOffersItsDownload() {
        HomeActivity home = Screens.home();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("storeId", Constant.storeID);
        d.put("description", "视频样板间");
        d.put("type", 2);
        d.put("status", 1);
        d.put("coverImage", "http://127.0.0.1/cover.png");
        d.put("resourceUrls", Arrays.asList("http://127.0.0.1/v/tour.mp4"));
        BackendServer.seed("dynamics", d);
        // Collects each source handed to a media player, to count how many videos the detail
        // prepares.
        java.util.List<Object> played = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(65000, 0);
        });
        SchemeMatchActivity screen = works(home);
        RecyclerView list = page(host(screen), WorkSquareFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("the square", list, 1);
        Ui.tapRow(list, 0);
        WorksSquareDetailActivity detail = Screens.started(WorksSquareDetailActivity.class);
        TextView content = detail.findViewById(R.id.customerContent);
        Screens.waitUntil("the detail", () -> "视频样板间".equals(String.valueOf(content.getText())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoplayers2).getVisibility());
        // Exactly one video is prepared for the detail.
        assertEquals(1, played.size());
        assertEquals(View.VISIBLE, detail.inflate.findViewById(R.id.downLoadVd).getVisibility());
        // Without local copies, the sheet offers the download and hides the clean option.
        assertEquals(View.GONE, detail.inflate.findViewById(R.id.cleanVd).getVisibility());
    }
}
