/*
 * Drives the scene management screens end to end under Robolectric. Each test seeds scene,
 * platform-scene or category records into the in-process BackendServer, opens the scene screen
 * from the home workbench, and acts through views, dialogs and pop-ups. It then waits on the UI
 * and reads the stored records back to confirm each change. The static helpers scene, field,
 * scenes, allList, bottomTabs and pickCategory are package-visible, and ScenceRulesTest calls the
 * first five, so their signatures serve both classes. Every test here starts from Screens.home().
 */
package com.sellavio.sceneGuide.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceAgentActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceBatchManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceClassifyManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceDetailNoProxyActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceSortActivity;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ui.adapter.ScenceSortAdapter;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The scene jobs, each started from the screen the app opens it from. */
@RunWith(RobolectricTestRunner.class)
public class ScenceJobsTest {

    /**
     * Calls Ui.drain after every test, so whatever it flushes is dealt with before the next test's
     * Screens.home.
     */
    @After
    public void settle() {
        Ui.drain();
    }

    /**
     * Seeds one store scene with fixed prices (display 12800, market 15800, minimum 9800),
     * roomType 1 and not pinned. The tests assert that state 1 lists as 出售中 and state 2 as 未上架.
     * The returned map carries the id that field later uses to find the stored copy.
     */
    static Map<String, Object> scene(String name, int state, String spaceNo) {
        Map<String, Object> s = new LinkedHashMap<>();
        // Uses the app's own store id constant rather than a literal, so the seed carries the same
        // store id as the app's Constant.
        s.put("storeId", Constant.storeID);
        s.put("displayName", name);
        s.put("displayPrice", 12800);
        s.put("marketPrice", 15800);
        s.put("minimumPrice", 9800);
        s.put("state", state);
        s.put("spaceNo", spaceNo);
        s.put("top", false);
        s.put("roomType", 1);
        return BackendServer.seed("scenes", s);
    }

    /**
     * Reads one field from the current stored copy of a seeded scene, searching the records afresh
     * on each call so waitUntil lambdas see updates.
     */
    static Object field(Map<String, Object> seeded, String field) {
        for (Map<String, Object> r : BackendServer.records("scenes")) {
            // Ids are compared as strings, so a numeric id on one side still matches a string id
            // on the other.
            if (String.valueOf(r.get("id")).equals(String.valueOf(seeded.get("id")))) {
                return r.get(field);
            }
        }
        // Null when the record no longer exists or was never found.
        return null;
    }

    /** The scene management screen, opened from the workbench grid. */
    static ScenceActivity scenes(HomeActivity home) {
        // Taps the workbench entry keyed STORE_SINGLE_SPACE on home, then takes the ScenceActivity
        // that the tap started.
        Screens.openFunction(home, "STORE_SINGLE_SPACE");
        return Screens.started(ScenceActivity.class);
    }

    static SwipeMenuRecyclerView allList(ScenceActivity a) {
        // Page 0 of the screen's fragment list holds the unfiltered scene list, so the
        // RecyclerView is looked up inside that page's view.
        return Ui.pageView(a.fragmentList.get(0)).findViewById(R.id.myRecyclerview);
    }

    static XTabLayout bottomTabs(ScenceActivity a) {
        // Tab indexes as the tests use them: 0 opens the proxy screen, 1 batch management, 2
        // sorting and 3 categories, each a separate activity.
        return a.findViewById(R.id.tabLayoutBottom);
    }

    @Test
    public void scenesListWithTheirStateAndSwipeTakesOneOffSale() {
        HomeActivity home = Screens.home();
        // The off-sale scene is seeded first, yet the list puts the on-sale 样板间A at row 0.
        scene("样板间B", 2, "S-2");
        Map<String, Object> onSale = scene("样板间A", 1, "S-1");
        ScenceActivity screen = scenes(home);
        SwipeMenuRecyclerView list = allList(screen);
        Ui.waitRows("all scenes", list, 2);
        assertEquals("样板间A", Ui.text(Ui.row(list, 0), R.id.productNameTv));
        assertEquals("出售中", Ui.text(Ui.row(list, 0), R.id.tv_tags));
        assertEquals("未上架", Ui.text(Ui.row(list, 1), R.id.tv_tags));

        // A third argument of 0 in Ui.swipeMenu takes the scene off sale; 1 in that place asks to
        // delete it (see ScenceRulesTest).
        Ui.swipeMenu(list, 0, 0, 2);
        Ui.waitToast("下架成功");
        // Checked on the stored record, not only the toast: state goes from 1 to 2.
        assertEquals("2", String.valueOf(field(onSale, "state")));
        // Row 0 is re-read on each poll because the list refreshes after the change.
        Screens.waitUntil("the list shows it off sale", () -> "未上架".equals(Ui.text(Ui.row(list, 0), R.id.tv_tags)));
    }

    /** Makes a category on the category screen (the 分类 tab) and closes it. */
    static void makeCategory(ScenceActivity screen, String name) {
        // Leaves exactly one sceneCategories record behind when no category was seeded first; the
        // batch test reads that record with get(0).
        Ui.tapTab(bottomTabs(screen), 3);
        ScenceClassifyManageActivity manage = Screens.started(ScenceClassifyManageActivity.class);
        manage.findViewById(R.id.createClassify).performClick();
        // Idles the main looper so the dialog posted by the click exists before dialogRoot looks
        // it up.
        ShadowLooper.idleMainLooper();
        Ui.type(Ui.dialogRoot(), R.id.storeTitle, name);
        Ui.dialogRoot().findViewById(R.id.confirmButton).performClick();
        Ui.waitToast("创建分类成功");
        // Finishing the manage screen returns to the scene screen that the caller keeps using.
        manage.finish();
    }

    /** Opens the category dialog from opener, picks its first category and confirms. */
    private static void pickFirstCategory(View opener) {
        // Categories load after the dialog opens, hence the wait for a first row. With the single
        // category from makeCategory, row 0 is 客餐厅, as the detail test then checks.
        opener.performClick();
        // The dialog must be shown before dialogRoot is read.
        ShadowLooper.idleMainLooper();
        View picker = Ui.dialogRoot();
        RecyclerView categories = picker.findViewById(R.id.firstClassify);
        Ui.waitRows("the categories", categories, 1);
        Ui.tapRow(categories, 0);
        picker.findViewById(R.id.confirmButton).performClick();
    }

    @Test
    public void detailChangesNameAndPriceAndTakesTheSceneOffSale() {
        HomeActivity home = Screens.home();
        Map<String, Object> s = scene("样板间A", 1, "S-1");
        ScenceActivity screen = scenes(home);
        makeCategory(screen, "客餐厅");
        SwipeMenuRecyclerView list = allList(screen);
        Ui.waitRows("all scenes", list, 1);
        Ui.tapRow(list, 0);
        ScenceDetailActivity detail = Screens.started(ScenceDetailActivity.class);
        TextView name = detail.findViewById(R.id.scName);
        // The detail fills in after it starts, so the name is polled before any field is read.
        Screens.waitUntil("the detail", () -> "样板间A".equals(name.getText().toString()));
        View root = detail.findViewById(android.R.id.content);
        // The stored displayPrice of 12800 is shown with two decimals.
        assertEquals("12800.00", Ui.text(root, R.id.displayPrice));
        // For an on-sale scene (state 1), the state button offers 下架; for state 2 it reads 上架 (see
        // detailPutsAnOffSaleSceneBackOnSale).
        assertEquals("下架", Ui.text(root, R.id.isState));

        detail.findViewById(R.id.changePrice).performClick();
        ShadowLooper.idleMainLooper();
        // The price dialog is read through its window's decor view; the name and price are set
        // directly rather than typed.
        View dialog = Ui.dialog().getWindow().getDecorView();
        assertEquals("样板间A", Ui.text(dialog, R.id.scenceName));
        ((TextView) dialog.findViewById(R.id.scenceName)).setText("精装样板间");
        ((TextView) dialog.findViewById(R.id.scencePrice)).setText("11800");
        dialog.findViewById(R.id.confirmButton).performClick();
        // Confirming updates the detail's name and price (11800 shown as 11800.00) and the stored
        // displayName.
        Screens.waitUntil("the new name", () -> "精装样板间".equals(name.getText().toString()));
        assertEquals("11800.00", Ui.text(root, R.id.displayPrice));
        assertEquals("精装样板间", field(s, "displayName"));

        // a category picked in its dialog is the one the detail shows
        pickFirstCategory(detail.findViewById(R.id.classifyLayout));
        Screens.waitUntil("the category shown", () -> "客餐厅".equals(Ui.text(root, R.id.classifyName)));

        // On an on-sale scene the button takes it off sale: the label flips to 上架 and the stored
        // state becomes 2.
        detail.findViewById(R.id.isState).performClick();
        Screens.waitUntil("the scene off sale", () -> "上架".equals(Ui.text(root, R.id.isState)));
        assertEquals("2", String.valueOf(field(s, "state")));
    }

    @Test
    public void batchSetsTheCategoryOfTheSelectedScenesAndTakesThemOffSale() {
        HomeActivity home = Screens.home();
        // Both scenes start on sale, so only the selected one should change state later.
        Map<String, Object> b = scene("样板间B", 1, "S-2");
        Map<String, Object> a = scene("样板间A", 1, "S-1");
        ScenceActivity screen = scenes(home);
        makeCategory(screen, "客餐厅");
        // get(0) is the category just made, since this test seeds no other category.
        Map<String, Object> category = BackendServer.records("sceneCategories").get(0);
        Ui.tapTab(bottomTabs(screen), 1);
        ScenceBatchManageActivity batch = Screens.started(ScenceBatchManageActivity.class);
        RecyclerView list = batch.findViewById(R.id.productRecycleview);
        Ui.waitRows("the scenes", list, 2);

        // Tapping productsalesclerk in row 0 selects that scene, 样板间A, for the batch actions.
        Ui.tapInRow(list, 0, R.id.productsalesclerk);
        pickFirstCategory(batch.findViewById(R.id.changeClassify));
        // categoryIds is compared to the category id as strings, so a single id stored as a number
        // or a string both match.
        Screens.waitUntil("the category set", () -> String.valueOf(category.get("id")).equals(String.valueOf(field(a, "categoryIds"))));
        Screens.waitUntil("the list shows it", () -> "分类：客餐厅".equals(Ui.text(Ui.row(list, 0), R.id.saleNumber)));

        batch.findViewById(R.id.isState).performClick();
        ShadowLooper.idleMainLooper();
        // The state button opens a pop-up; lowerShelves in it is the off-sale action.
        Ui.tapInPopup(R.id.lowerShelves);
        Screens.waitUntil("the scene off sale", () -> "2".equals(String.valueOf(field(a, "state"))));
        Ui.waitToast("下架成功");
        // 样板间B was not selected, so it stays on sale.
        assertEquals("1", String.valueOf(field(b, "state")));
        Screens.waitUntil("the list shows it", () -> "未上架".equals(Ui.text(Ui.row(list, 0), R.id.saleState)));
        // the batch screen's 分类 lists by category too
        pickCategory(batch, "未分类");
        Screens.waitUntil("the scene without a category", () -> Ui.adapter(list).getData().size() == 1
                && "样板间B".equals(Ui.text(Ui.row(list, 0), R.id.productName)));
        pickCategory(batch, "客餐厅");
        Screens.waitUntil("the scene of the category", () -> Ui.adapter(list).getData().size() == 1
                && "样板间A".equals(Ui.text(Ui.row(list, 0), R.id.productName)));
        // Closing batch returns to the scene screen, whose list is filtered the same way below.
        batch.finish();

        // the scene screen lists by category: 未分类 gives the other scene, 客餐厅 this one
        SwipeMenuRecyclerView all = allList(screen);
        pickCategory(screen, "未分类");
        Screens.waitUntil("the scene without a category", () -> Ui.adapter(all).getData().size() == 1
                && "样板间B".equals(Ui.text(Ui.row(all, 0), R.id.productNameTv)));
        pickCategory(screen, "客餐厅");
        Screens.waitUntil("the scene of the category", () -> Ui.adapter(all).getData().size() == 1
                && "样板间A".equals(Ui.text(Ui.row(all, 0), R.id.productNameTv)));
    }

    /** Picks the category name in the scene or batch screen's category pop-up (its 分类 filter). */
    static void pickCategory(android.app.Activity screen, String name) {
        // Row 0 of the header list opens the category pop-up; row 2 of the same header sorts by
        // price.
        Ui.tapRow(screen.findViewById(R.id.myRecycleview), 0);
        RecyclerView first = Ui.popup().findViewById(R.id.firstClassify);
        // Exactly three entries are required, among them 未分类 and the one created category. A test
        // with more categories would time out here.
        Screens.waitUntil("the categories", () -> first.getAdapter() != null && first.getAdapter().getItemCount() == 3);
        // Scans the three rows for the name; if none shows it, the AssertionError names the
        // missing category.
        for (int i = 0; i < 3; i++) {
            if (Ui.shows(Ui.row(first, i), name)) {
                Ui.tapRow(first, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** A scene of the platform, offered to the store to proxy. */
    static Map<String, Object> platformScene(String name, String spaceNo) {
        // Seeds into mjScenes, the list the proxy screen offers. Unlike scene, it sets no storeId,
        // state or top.
        Map<String, Object> mj = new LinkedHashMap<>();
        mj.put("displayName", name);
        mj.put("displayPrice", 6600);
        mj.put("spaceNo", spaceNo);
        mj.put("roomType", 2);
        return BackendServer.seed("mjScenes", mj);
    }

    @Test
    public void priceSortsAndSortPinsProxiedScenes() {
        HomeActivity home = Screens.home();
        // The price is changed on the map seed returned, after seeding. The cheaper-first check
        // below depends on the backend seeing that 5800 against 样板间A's 6600.
        platformScene("样板间B", "S-2").put("displayPrice", 5800);
        platformScene("样板间A", "S-1");
        ScenceActivity screen = scenes(home);
        Ui.tapTab(bottomTabs(screen), 0);
        ScenceAgentActivity agent = Screens.started(ScenceAgentActivity.class);
        RecyclerView offered = Ui.pageView(agent.fragmentList.get(0)).findViewById(R.id.myRecyclerview);
        Ui.waitRows("the scenes to proxy", offered, 2);
        // Both offered rows are ticked through imageYes before proxying them together.
        Ui.tapInRow(offered, 0, R.id.imageYes);
        Ui.tapInRow(offered, 1, R.id.imageYes);
        agent.findViewById(R.id.mineProxy).performClick();
        Ui.waitToast("代理成功，请到‘场景管理-未上架’查看");
        agent.finish();
        // the list's 价格 orders them by the price it shows, ascending then descending
        RecyclerView all = allList(screen);
        // After the proxy screen closes, the scene list must show both proxied scenes.
        Ui.waitRows("the list refreshed with them", all, 2);
        RecyclerView header = screen.findViewById(R.id.myRecycleview);
        // Row 2 of the header sorts by price: the first tap puts 5800 before 6600, and the second
        // reverses the order.
        Ui.tapRow(header, 2);
        Screens.waitUntil("the cheaper first", () -> "样板间B".equals(Ui.text(Ui.row(all, 0), R.id.productNameTv)));
        Ui.tapRow(header, 2);
        Screens.waitUntil("the dearer first", () -> "样板间A".equals(Ui.text(Ui.row(all, 0), R.id.productNameTv)));
        // the sort screen lists the scenes on sale: both go on sale in batch
        Ui.tapTab(bottomTabs(screen), 1);
        ScenceBatchManageActivity batch = Screens.started(ScenceBatchManageActivity.class);
        Ui.waitRows("the proxied scenes", batch.findViewById(R.id.productRecycleview), 2);
        // Selects every row, then puts them all on sale through upShelves, since the sort screen
        // lists only on-sale scenes.
        batch.findViewById(R.id.selectButtonALL1).performClick();
        batch.findViewById(R.id.isState).performClick();
        ShadowLooper.idleMainLooper();
        Ui.tapInPopup(R.id.upShelves);
        Ui.waitToast("上架成功");
        batch.finish();

        Ui.tapTab(bottomTabs(screen), 2);
        ScenceSortActivity sort = Screens.started(ScenceSortActivity.class);
        RecyclerView list = sort.findViewById(R.id.myRecyclerview);
        ScenceSortAdapter sorted = (ScenceSortAdapter) list.getAdapter();
        Screens.waitUntil("the scenes to sort", () -> sorted.getItemCount() == 2);
        // Before pinning, 样板间A is row 0.
        assertEquals("样板间A", Ui.text(Ui.row(list, 0), R.id.tv_title));

        // Tapping iv_touch on row 1 pins 样板间B, which moves it to row 0.
        Ui.tapInRow(list, 1, R.id.iv_touch);
        Screens.waitUntil("the pinned scene first", () -> "样板间B".equals(Ui.text(Ui.row(list, 0), R.id.tv_title)));
        // Only the S-2 record may have top true. String.valueOf lets a Boolean or a string parse,
        // and a missing top reads as false.
        for (Map<String, Object> r : BackendServer.records("scenes")) {
            assertEquals("S-2".equals(r.get("spaceNo")), Boolean.parseBoolean(String.valueOf(r.get("top"))));
        }
    }

    @Test
    public void categoriesAreListedAndCreated() {
        HomeActivity home = Screens.home();
        // Seeds one level-1 category for this store directly, without the create dialog.
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("storeId", Constant.storeID);
        c.put("name", "客餐厅");
        c.put("level", "1");
        BackendServer.seed("sceneCategories", c);
        ScenceActivity screen = scenes(home);
        Ui.tapTab(bottomTabs(screen), 3);
        ScenceClassifyManageActivity manage = Screens.started(ScenceClassifyManageActivity.class);
        ExpandableListView groups = manage.findViewById(R.id.expandListView);
        // The adapter is set after loading, so it is null-checked before counting groups.
        Screens.waitUntil("the categories", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 1);

        manage.findViewById(R.id.createClassify).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = Ui.dialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.storeTitle)).setText("卧室");
        dialog.findViewById(R.id.confirmButton).performClick();
        Ui.waitToast("创建分类成功");
        // The group count rises from 1 to 2 once the created category is listed.
        Screens.waitUntil("the new category listed", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
        boolean stored = false;
        for (Map<String, Object> r : BackendServer.records("sceneCategories")) {
            // ORs over every record, so the check passes wherever 卧室 sits among them.
            stored |= "卧室".equals(r.get("name"));
        }
        assertTrue(stored);
    }

    @Test
    public void agentScenesShowDetailAndProxyIntoTheStore() {
        HomeActivity home = Screens.home();
        // Same shape as platformScene, seeded inline with its own spaceNo MJ-9.
        Map<String, Object> mj = new LinkedHashMap<>();
        mj.put("displayName", "数字展厅C");
        mj.put("displayPrice", 6600);
        mj.put("spaceNo", "MJ-9");
        mj.put("roomType", 2);
        BackendServer.seed("mjScenes", mj);
        ScenceActivity screen = scenes(home);
        Ui.tapTab(bottomTabs(screen), 0);
        ScenceAgentActivity agent = Screens.started(ScenceAgentActivity.class);
        RecyclerView list = Ui.pageView(agent.fragmentList.get(0)).findViewById(R.id.myRecyclerview);
        Ui.waitRows("the scenes to proxy", list, 1);
        assertEquals("数字展厅C", Ui.text(Ui.row(list, 0), R.id.introduceText));

        Ui.tapRow(list, 0);
        ScenceDetailNoProxyActivity detail = Screens.started(ScenceDetailNoProxyActivity.class);
        TextView name = detail.findViewById(R.id.scName);
        Screens.waitUntil("the detail", () -> "数字展厅C".equals(name.getText().toString()));
        // In this runtime the preview ends in the toast about WeChat not being installed.
        Ui.tap(detail, R.id.previewProduct);
        assertEquals("您尚未安装微信，请先安装微信", Ui.toast());
        Ui.tap(detail, R.id.deleteProduct);
        assertEquals("此操作将永久删除该场景，是否确认？", Ui.materialDialog().getContentView().getText().toString());
        // Cancelling the delete confirmation leaves the platform scene in the list for the proxy
        // step.
        Ui.tap(Ui.materialDialog().getActionButton(DialogAction.NEGATIVE));

        // The agent screen is still alive under the closed detail, so its list can still be
        // ticked.
        Ui.tapInRow(list, 0, R.id.imageYes);
        agent.findViewById(R.id.mineProxy).performClick();
        Ui.waitToast("代理成功，请到‘场景管理-未上架’查看");
        List<? extends Map<String, Object>> stored = BackendServer.records("scenes");
        // Proxying creates exactly one store scene, copying spaceNo MJ-9, with state 2, the
        // off-sale list the toast points to.
        assertEquals(1, stored.size());
        assertEquals("MJ-9", stored.get(0).get("spaceNo"));
        assertEquals("2", String.valueOf(stored.get(0).get("state")));
    }

    /** Pulling the scene list up past its first 20 scenes adds the 21st, not the first page again. */
    @Test
    public void pullingUpAddsTheNextPageOfScenes() {
        HomeActivity home = Screens.home();
        // 21 scenes with a page of 20 means the 21st can only arrive through loading the next
        // page.
        for (int i = 1; i <= 21; i++) {
            scene("样板间" + i, 1, "S-" + i);
        }
        ScenceActivity screen = scenes(home);
        SwipeMenuRecyclerView list = allList(screen);
        Ui.waitRows("the first page", list, 20);
        Ui.settle(Ui.root(screen));
        // A scroll far larger than the list moves it to its end before the pull.
        list.scrollBy(0, 100000);
        View pull = Ui.pageView(screen.fragmentList.get(0)).findViewById(R.id.smartRefreshLayout);
        // A synthetic drag at x 100: down at y 400, then moves to 340 and 20, then up at 20, an
        // upward pull of 380 px on the refresh layout.
        for (int[] move : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 340},
                {android.view.MotionEvent.ACTION_MOVE, 20}, {android.view.MotionEvent.ACTION_UP, 20}}) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        Screens.waitUntil("the next page", () -> Ui.adapter(list).getData().size() > 20);
        // Exactly 21: reloading the first page onto the list would give 40.
        assertEquals(21, Ui.adapter(list).getData().size());
    }
}
