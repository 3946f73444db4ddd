/*
 * Robolectric tests that drive the app's scheme screens the way a clerk would: each test seeds
 * records through BackendServer, opens a screen from the home activity, taps and types into its
 * views, and then checks both what the screens show and what the backend records hold afterwards.
 * Static helpers build seed maps (scheme, libraryScheme, product, type, image), read a stored
 * field back (record), and walk the navigation (schemeShow, addFromLibrary, makeCategories, stage,
 * addProducts), so a test reads as a chain of steps. Loads are asynchronous, so assertions go
 * through Screens.waitUntil and Ui.waitRows, which poll a condition rather than check once.
 * Several helpers expect a particular store state, such as no categories yet or no products yet,
 * so the order of calls within a test matters.
 */
package com.sellavio.sceneGuide.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeAnalysisActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeClassifyManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeImportListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeSearchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeSortActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailInnerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDescriptionActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeTendencyChartActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.SchemeMatchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemeMineFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemeMineStoreFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.SchemePublicMjFragment;
import com.sellavio.sceneGuide.products.ProductJobsTest;
import com.sellavio.sceneGuide.ui.adapter.SchemeSortAdapter;
import com.sellavio.sceneGuide.ui.component.StickerView;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The scheme jobs, each started from the screen the app opens it from. */
@RunWith(RobolectricTestRunner.class)
public class SchemeJobsTest {

    /**
     * Runs after every test so that work still queued by that test's screens is drained before the
     * next test starts.
     */
    @After
    public void settle() {
        Ui.drain();
    }

    /**
     * Seeds one scheme of the current store with space 客厅, style 北欧, its price shown, enabled, no
     * album pictures and one collocation picture. The state "1" lists it as on sale and "0" as off
     * sale, as the first test's counts show. It returns the map BackendServer.seed gives back,
     * which the tests read the scheme's id from.
     */
    static Map<String, Object> scheme(String name, String state, double price) {
        Map<String, Object> s = new LinkedHashMap<>();
        // Constant.storeID ties the record to the store the screens load, so the scheme shows up
        // in that store's lists.
        s.put("storeId", Constant.storeID);
        s.put("name", name);
        s.put("state", state);
        s.put("preMarketPrice", price);
        s.put("isShowPrice", true);
        s.put("enable", 1);
        s.put("spaceTypeName", "客厅");
        s.put("styleTypeName", "北欧");
        // An empty album; the test of a scheme without a collocation picture puts one image here
        // instead.
        s.put("imageFiles", new Object[0]);
        s.put("collocationImageFile", image());
        return BackendServer.seed("schemes", s);
    }

    /** A scheme's picture as the app reads it; the stand-in has no such file, so the screens show their error image. */
    static Map<String, Object> image() {
        // The base address comes from the system property BackendServer.PROPERTY, so the picture
        // URL points at the same server the app reads its data from.
        String url = System.getProperty(BackendServer.PROPERTY) + "/files/0/scheme.png";
        // All four sizes share one URL, so whichever size a screen asks for resolves to the same
        // address.
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("id", "0");
        file.put("ext_100_100_url", url);
        file.put("ext_300_300_url", url);
        file.put("ext_500_500_url", url);
        file.put("orgFileUrl", url);
        return file;
    }

    /**
     * Scans every record of the collection and compares ids as strings, so an id stored as a
     * number still matches the same id held as text. It returns null when no record has that id or
     * the record lacks the field. Callers wrap the result in String.valueOf, so a missing value
     * shows up as "null" in a failed assertion instead of throwing.
     */
    static Object record(String collection, Object id, String field) {
        for (Map<String, Object> r : BackendServer.records(collection)) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(id))) {
                return r.get(field);
            }
        }
        return null;
    }

    /** The scheme management screen, opened from the workbench's 方案 entry. */
    static SchemeShowActivity schemeShow(HomeActivity home) {
        // The click only queues the activity start; idling the main looper runs it, so
        // Screens.started can find the new SchemeShowActivity.
        home.findViewById(R.id.schemeShow).performClick();
        ShadowLooper.idleMainLooper();
        return Screens.started(SchemeShowActivity.class);
    }

    /**
     * Page 0 of fragmentList is the 出售中 (on sale) page and page 1 is 未上架 (off sale), matching the
     * order of the top tabs.
     */
    static SwipeMenuRecyclerView onSaleList(SchemeShowActivity show) {
        return Ui.pageView(show.fragmentList.get(0)).findViewById(R.id.myRecyclerview);
    }

    /**
     * Across these tests the bottom tabs lead to 添加方案 (0), batch processing (1), sorting (2) and
     * categories (3).
     */
    static XTabLayout bottomTabs(Activity a) {
        return a.findViewById(R.id.tabLayoutBottom);
    }

    /**
     * Only the two schemes in state "1" may appear on the on-sale page; the third, in state "0",
     * is counted under 未上架.
     */
    @Test
    public void onSaleSchemesListAndSwipeTakesOneOffSale() {
        HomeActivity home = Screens.home();
        Map<String, Object> sofa = scheme("北欧客厅", "1", 1999);
        scheme("简约卧室", "1", 2999);
        scheme("旧方案", "0", 99);
        SchemeShowActivity show = schemeShow(home);
        SwipeMenuRecyclerView list = onSaleList(show);
        Ui.waitRows("the on-sale schemes", list, 2);
        XTabLayout top = show.findViewById(R.id.tabLayoutTop);
        // The tab counts arrive separately from the list, so the test waits for the off-sale count
        // (the one "0" scheme) before it reads the on-sale count next to it.
        Screens.waitUntil("the counts", () -> "未上架(1)".equals(Ui.text(top.getTabAt(1).getCustomView(), R.id.tab_text)));
        assertEquals("出售中(2)", Ui.text(top.getTabAt(0).getCustomView(), R.id.tab_text));

        // The row is looked up by name because the list's order is set by the app, not by the
        // order the schemes were seeded in.
        int row = adapterIndexOf(list, "北欧客厅");
        // The swipe menu's off-sale action should turn the record's state to "0" and reload the
        // list down to the one scheme still on sale.
        Ui.swipeMenu(list, row, 0, 2);
        Ui.waitToast("下架成功");
        assertEquals("0", String.valueOf(record("schemes", sofa.get("id"), "state")));
        Ui.waitRows("the list without it", list, 1);
    }

    /**
     * Returns the first adapter row whose toString contains the name or whose getName equals it.
     * For example, with rows 简约卧室 and 北欧客厅, the name 北欧客厅 gives 1. When no row matches it throws
     * an AssertionError that names the missing row, which fails the test.
     */
    static int adapterIndexOf(RecyclerView list, String name) {
        List<Object> data = Ui.adapter(list).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).toString().contains(name) || name.equals(nameOf(data.get(i)))) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Calls getName by reflection, so it works on any row type that has such a method. A row type
     * without one fails the test through an AssertionError; a null name comes back as "null".
     */
    static String nameOf(Object vo) {
        try {
            return String.valueOf(vo.getClass().getMethod("getName").invoke(vo));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchFindsSchemesByNameAndSortPinsOne() {
        HomeActivity home = Screens.home();
        Map<String, Object> sofa = scheme("北欧客厅", "1", 1999);
        scheme("简约卧室", "1", 2999);
        SchemeShowActivity show = schemeShow(home);
        Ui.waitRows("the on-sale schemes", onSaleList(show), 2);

        View topLayout = show.findViewById(R.id.topLayout);
        // Opening the search menu reveals the LSearchView; pressing its button with 卧室 entered
        // starts SchemeSearchActivity, where only the one matching scheme should be listed.
        topLayout.findViewById(R.id.search_menu).performClick();
        com.github.onlynight.library.lsearchview.LSearchView search = topLayout.findViewById(R.id.search_view);
        search.getSearchEdit().setText("卧室");
        search.getSearchButton().performClick();
        SchemeSearchActivity found = Screens.started(SchemeSearchActivity.class);
        RecyclerView results = found.findViewById(R.id.productRecycleview);
        Ui.waitRows("the search result", results, 1);
        assertEquals("简约卧室", nameOf(Ui.adapter(results).getData().get(0)));

        // Bottom tab 2 starts the sort screen, whose adapter exposes mDataList; it stays null
        // until the list has loaded, so the wait checks for null first.
        Ui.tapTab(bottomTabs(show), 2);
        SchemeSortActivity sort = Screens.started(SchemeSortActivity.class);
        SchemeSortAdapter sortAdapter = (SchemeSortAdapter) ((RecyclerView) sort.findViewById(R.id.my_recyclerview)).getAdapter();
        Screens.waitUntil("the schemes to sort", () -> sortAdapter.mDataList != null && sortAdapter.mDataList.size() == 2);
        // Before any pin, 简约卧室 heads the sort list.
        assertEquals("简约卧室", sortAdapter.mDataList.get(0).getName());
        // Tapping iv_touch on row 1 (北欧客厅) pins that scheme: its record's isTop becomes "1", and
        // once the list reloads the scheme moves to the top with isTop "1".
        Ui.tapInRow(sort.findViewById(R.id.my_recyclerview), 1, R.id.iv_touch);
        Screens.waitUntil("the pin", () -> "1".equals(String.valueOf(record("schemes", sofa.get("id"), "isTop"))));
        Screens.waitUntil("the pinned scheme first", () -> "北欧客厅".equals(sortAdapter.mDataList.get(0).getName())
                && "1".equals(sortAdapter.mDataList.get(0).getIsTop()));
    }

    @Test
    public void categoriesAreListedAndCreated() {
        HomeActivity home = Screens.home();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("storeId", Constant.storeID);
        c.put("name", "客厅系列");
        c.put("level", "1");
        // Seeds one top-level category (level "1") so that the category screen starts with exactly
        // one group.
        BackendServer.seed("schemeCategories", c);
        SchemeShowActivity show = schemeShow(home);
        Ui.tapTab(bottomTabs(show), 3);
        SchemeClassifyManageActivity manage = Screens.started(SchemeClassifyManageActivity.class);
        ExpandableListView groups = manage.findViewById(R.id.expandListView);
        // The expandable list has no adapter until the first load finishes, hence the null check
        // before the group count is read.
        Screens.waitUntil("the categories", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 1);

        manage.findViewById(R.id.createClassify).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = Ui.dialog().getWindow().getDecorView();
        // Confirming with an empty name is refused with a toast and the dialog stays open, so the
        // same decor view is used for the second try.
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("分类名称不能为空", Ui.toast());
        ((TextView) dialog.findViewById(R.id.storeTitle)).setText("卧室系列");
        dialog.findViewById(R.id.confirmButton).performClick();
        Ui.waitToast("创建分类成功");
        Screens.waitUntil("the new category listed", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // ORs a match over every stored category, so the check passes if any record has the new
        // name at level "1".
        boolean stored = false;
        for (Map<String, Object> r : BackendServer.records("schemeCategories")) {
            stored |= "卧室系列".equals(r.get("name")) && "1".equals(String.valueOf(r.get("level")));
        }
        assertTrue(stored);
    }

    /** Makes a category, and a subcategory under it, on the category screen (the 分类 tab) and closes it. */
    static void makeCategories(SchemeShowActivity show, String name, String sub) {
        Ui.tapTab(bottomTabs(show), 3);
        SchemeClassifyManageActivity manage = Screens.started(SchemeClassifyManageActivity.class);
        manage.findViewById(R.id.createClassify).performClick();
        ShadowLooper.idleMainLooper();
        // Ui.type and Ui.dialogRoot reach the name field of the open create dialog without going
        // through its window.
        Ui.type(Ui.dialogRoot(), R.id.storeTitle, name);
        Ui.dialogRoot().findViewById(R.id.confirmButton).performClick();
        Ui.waitToast("创建分类成功");
        ExpandableListView groups = manage.findViewById(R.id.expandListView);
        Screens.waitUntil("the category", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 1);
        Ui.drain(); // the first load can show it while the create's reload (a new list, which drops the parent 添加子分类 picks) is on its way
        // Tapping the 添加子分类 row opens a second dialog for a child of the one group.
        Ui.tap(Ui.root(manage), "添加子分类");
        Ui.type(Ui.dialogRoot(), R.id.storeTitle, sub);
        Ui.dialogRoot().findViewById(R.id.confirmButton).performClick();
        Ui.waitToast("创建子分类成功");
        // the group lists the subcategory above its add row
        Screens.waitUntil("the subcategory", () -> groups.getExpandableListAdapter().getGroupCount() == 1
                && groups.getExpandableListAdapter().getChildrenCount(0) == 2);
        manage.finish();
    }

    /** A scheme of the platform's public library. */
    static Map<String, Object> libraryScheme(String name, double price) {
        Map<String, Object> mj = new LinkedHashMap<>();
        mj.put("name", name);
        mj.put("preMarketPrice", price);
        mj.put("category", 2);
        mj.put("isPublic", 1);
        mj.put("createdDateTime", System.currentTimeMillis());
        mj.put("imageFiles", new Object[0]);
        mj.put("collocationImageFile", image());
        return BackendServer.seed("mjSchemes", mj);
    }

    /** Ticks the public library's schemes on the 添加方案 screen, adds them to the store (off sale) and closes it. */
    static void addFromLibrary(SchemeShowActivity show, int offered) {
        Ui.tapTab(bottomTabs(show), 0);
        SchemeManagerActivity manager = Screens.started(SchemeManagerActivity.class);
        // The library page is one of the manager's fragments, found by its class rather than by
        // its position.
        RecyclerView list = Ui.pageView(fragment(manager, SchemePublicMjFragment.class)).findViewById(R.id.myRecyclerview);
        Ui.waitRows("the public schemes", list, offered);
        for (int i = 0; i < offered; i++) {
            Ui.tapInRow(list, i, R.id.image_set_top);
        }
        manager.findViewById(R.id.mineProxy).performClick();
        Ui.waitToast("代理成功，请到‘方案管理 - 未上架’查看。");
        manager.finish();
    }

    /** Opens the space or style dialog of the detail with opener and picks its first entry. */
    static void pickFirst(View opener) {
        opener.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView offered = Ui.dialogRoot().findViewById(R.id.spaceRecycleview);
        Ui.waitRows("the choices", offered, 1);
        Ui.tapInRow(offered, 0, R.id.styleNameTV);
    }

    @Test
    public void batchSetsTheCategoryAndPutsTheCompletedSchemeOnSale() {
        HomeActivity home = Screens.home();
        libraryScheme("北欧客厅", 1999);
        libraryScheme("简约卧室", 2999);
        // One space type and one style type are seeded, so each dialog on the detail offers
        // exactly one entry for pickFirst.
        type("spaceTypes", "客厅");
        type("styleTypes", "北欧");
        SchemeShowActivity show = schemeShow(home);
        addFromLibrary(show, 2);
        Object id = null;
        // Scans all schemes and keeps the id of the last one named 北欧客厅, since the order of the
        // new records isn't fixed here.
        for (Map<String, Object> r : BackendServer.records("schemes")) {
            id = "北欧客厅".equals(r.get("name")) ? r.get("id") : id;
        }
        makeCategories(show, "客厅系列", "北欧风");
        Ui.tapTab(bottomTabs(show), 1);
        SchemeBatchProcessActivity batch = Screens.started(SchemeBatchProcessActivity.class);
        RecyclerView list = batch.findViewById(R.id.productRecycleview);
        // The batch screen opens filtered to 已上架, which is empty here because both added schemes
        // are off sale.
        assertEquals("已上架", Ui.text(batch.findViewById(android.R.id.content), R.id.filtrationTitle));
        Ui.drain(); // its first list (none on sale) lands before the filter asks for the others
        batch.findViewById(R.id.filtrationLayout).performClick();
        // The popup's lowerShelves entry switches the filter to off sale, which should list the
        // two schemes.
        Ui.tapInPopup(R.id.lowerShelves);
        Ui.waitRows("the schemes off sale", list, 2);
        int row = adapterIndexOf(list, "北欧客厅");
        Ui.tapInRow(list, row, R.id.selectButton);

        batch.findViewById(R.id.change_classify).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = Ui.dialog().getWindow().getDecorView();
        // The dialog's first column lists the one category makeCategories made, and picking it
        // fills the second column with its subcategory; the tag then reads parent>child.
        RecyclerView categories = dialog.findViewById(R.id.firstClassify);
        Ui.waitRows("the categories", categories, 1);
        Ui.tapRow(categories, 0);
        RecyclerView subs = dialog.findViewById(R.id.secondClassify);
        Ui.waitRows("the subcategories", subs, 1);
        Ui.tapRow(subs, 0);
        assertEquals("客厅系列>北欧风", Ui.text(dialog, R.id.classifyTag));
        dialog.findViewById(R.id.confirmButton).performClick();
        Ui.waitToast("设置分类成功");
        Object sub = null;
        for (Map<String, Object> r : BackendServer.records("schemeCategories")) {
            sub = "北欧风".equals(r.get("name")) ? r.get("id") : sub;
        }
        // The scheme's categoryIds should hold just the subcategory's id, compared as strings.
        assertEquals(String.valueOf(sub), String.valueOf(record("schemes", id, "categoryIds")));

        // the detail shows the category; the space and the style are picked there
        Ui.tapRow(list, row);
        SchemeStoreDetailActivity detail = Screens.started(SchemeStoreDetailActivity.class);
        View shown = detail.findViewById(android.R.id.content);
        // The detail shows the subcategory's name, 北欧风, not the parent's.
        Screens.waitUntil("the category on the detail", () -> "北欧风".equals(Ui.text(shown, R.id.classifyName)));
        pickFirst(detail.findViewById(R.id.spaceName));
        Screens.waitUntil("the space", () -> "客厅".equals(Ui.text(shown, R.id.spaceName)));
        pickFirst(detail.findViewById(R.id.styleName));
        Screens.waitUntil("the style", () -> "北欧".equals(Ui.text(shown, R.id.styleName)));
        detail.finish();

        // The row's labels are compared exactly, and they differ in punctuation: "分类:" uses an
        // ASCII colon and "风格：" a full-width one.
        Screens.waitUntil("the row with all it needs", () -> "分类:北欧风".equals(Ui.text(Ui.row(list, row), R.id.classifyText))
                && "风格：北欧".equals(Ui.text(Ui.row(list, row), R.id.styleText)));
        // the reload dropped the selection
        Ui.tapInRow(list, row, R.id.selectButton);
        // The is_state popup's upShelves entry puts the selected scheme on sale, which turns its
        // record's state to "1".
        batch.findViewById(R.id.is_state).performClick();
        ShadowLooper.idleMainLooper();
        Ui.tapInPopup(R.id.upShelves);
        Ui.waitToast("上架成功");
        assertEquals("1", String.valueOf(record("schemes", id, "state")));
        batch.finish();

        // the 方案 screen lists by category: 未分类 (offered on the 未上架 page), then 客厅系列's 全部
        Ui.tapTab(show.findViewById(R.id.tabLayoutTop), 1);
        // The off-sale page of the 方案 screen; the category picks below filter this page and the
        // on-sale page together.
        RecyclerView offSale = Ui.pageView(show.fragmentList.get(1)).findViewById(R.id.myRecyclerview);
        // 未分类 has no subcategories, so sub is null and only the first column is tapped.
        pickCategory(show, "未分类", null);
        Ui.waitRows("none on sale without a category", onSaleList(show), 0);
        Ui.waitRows("the scheme without a category", offSale, 1);
        assertEquals("简约卧室", nameOf(Ui.adapter(offSale).getData().get(0)));
        Ui.drain(); // the lists from before show the same, so this pick's own can still be on their way and land after the next's
        pickCategory(show, "客厅系列", "全部");
        Ui.waitRows("none off sale in the category", offSale, 0);
        Ui.waitRows("the scheme of its subcategory", onSaleList(show), 1);
        assertEquals("北欧客厅", nameOf(Ui.adapter(onSaleList(show)).getData().get(0)));
    }

    /** Picks the category name in the 方案 screen's category pop-up, then sub among its subcategories. */
    static void pickCategory(SchemeShowActivity show, String name, String sub) {
        Ui.tap(show, R.id.singleClassify);
        RecyclerView first = Ui.popup().findViewById(R.id.firstClassify);
        Ui.waitRows("the categories", first, 3);
        Ui.tapRow(first, adapterIndexOf(first, name));
        if (sub != null) {
            RecyclerView second = Ui.popup().findViewById(R.id.secondClassify);
            Ui.waitRows("the subcategories", second, 2);
            Ui.tapRow(second, adapterIndexOf(second, sub));
        }
    }

    @Test
    public void detailShowsTheSchemeAndRenamesIt() {
        HomeActivity home = Screens.home();
        Map<String, Object> s = scheme("北欧客厅", "1", 1999);
        // The scheme's own space name is 客厅, so the detail first shows that; the space dialog can
        // offer only the one seeded type, 卧室.
        Map<String, Object> bedroom = type("spaceTypes", "卧室");
        SchemeShowActivity show = schemeShow(home);
        SwipeMenuRecyclerView list = onSaleList(show);
        Ui.waitRows("the on-sale schemes", list, 1);
        Ui.tapRow(list, 0);
        SchemeStoreDetailActivity detail = Screens.started(SchemeStoreDetailActivity.class);
        TextView name = detail.findViewById(R.id.schemeName);
        Screens.waitUntil("the detail", () -> "北欧客厅".equals(name.getText().toString()));
        // The market price is shown with two decimals: 1999 becomes "1999.00".
        assertEquals("1999.00", Ui.text(detail.findViewById(android.R.id.content), R.id.marketPrice));
        TextView space = detail.findViewById(R.id.spaceName);
        assertEquals("客厅", space.getText().toString());

        // another space, picked in its dialog, is the one the detail shows
        space.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView spaces = Ui.dialogRoot().findViewById(R.id.spaceRecycleview);
        Ui.waitRows("the spaces", spaces, 1);
        Ui.tapInRow(spaces, 0, R.id.styleNameTV);
        Screens.waitUntil("the new space", () -> "卧室".equals(space.getText().toString()));
        // Picking a space stores the id of that space type on the scheme as spaceTypeId.
        assertEquals(String.valueOf(bedroom.get("id")), String.valueOf(record("schemes", s.get("id"), "spaceTypeId")));

        detail.findViewById(R.id.changeName).performClick();
        ShadowLooper.idleMainLooper();
        // The rename dialog is a MaterialDialog with an input field; its positive button saves the
        // new name both to the record and to the detail.
        MaterialDialog input = (MaterialDialog) Ui.dialog();
        input.getInputEditText().setText("北欧大客厅");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.waitUntil("the new name", () -> "北欧大客厅".equals(name.getText().toString()));
        assertEquals("北欧大客厅", record("schemes", s.get("id"), "name"));

        // The inner detail shows the new name, which confirms it reads the renamed record.
        detail.findViewById(R.id.detailScheme).performClick();
        SchemeStoreDetailInnerActivity inner = Screens.started(SchemeStoreDetailInnerActivity.class);
        TextView innerName = inner.findViewById(R.id.collocateName);
        Screens.waitUntil("the inner detail", () -> "北欧大客厅".equals(innerName.getText().toString()));
        inner.findViewById(R.id.descriptionEdit).performClick();
        SchemeStoreDescriptionActivity describe = Screens.started(SchemeStoreDescriptionActivity.class);
        ((TextView) describe.findViewById(R.id.schemeDescription)).setText("明亮通透的北欧客厅");
        // The description screen saves through the save button of its top bar, writes description
        // on the record and finishes itself.
        describe.findViewById(R.id.topLayout).findViewById(R.id.save).performClick();
        Ui.waitToast("保存成功");
        assertEquals("明亮通透的北欧客厅", record("schemes", s.get("id"), "description"));
        assertTrue(describe.isFinishing());
        TextView shown = inner.findViewById(R.id.schemeDescription);
        // Back on the inner detail, the description appears once the screen has taken in the saved
        // text.
        Screens.waitUntil("the detail with its description", () -> "明亮通透的北欧客厅".equals(shown.getText().toString()));
    }

    @Test
    public void aSchemeWithoutItsCollocationPictureOpensItsInnerDetail() {
        HomeActivity home = Screens.home();
        Map<String, Object> s = scheme("无搭配图方案", "1", 10);
        // The map seed returned is changed before any screen loads the scheme: the collocation
        // picture goes and the album gets one picture, which the inner detail should count as 1/1.
        s.remove("collocationImageFile");
        s.put("imageFiles", new Object[]{image()});
        SchemeShowActivity show = schemeShow(home);
        SwipeMenuRecyclerView list = onSaleList(show);
        Ui.waitRows("the on-sale schemes", list, 1);
        Ui.tapRow(list, 0);
        SchemeStoreDetailActivity detail = Screens.started(SchemeStoreDetailActivity.class);
        TextView name = detail.findViewById(R.id.schemeName);
        Screens.waitUntil("the detail", () -> "无搭配图方案".equals(name.getText().toString()));
        detail.findViewById(R.id.detailScheme).performClick();
        SchemeStoreDetailInnerActivity inner = Screens.started(SchemeStoreDetailInnerActivity.class);
        TextView innerName = inner.findViewById(R.id.collocateName);
        Screens.waitUntil("the inner detail", () -> "无搭配图方案".equals(innerName.getText().toString()));
        // its own picture alone, with no empty collocation page before it
        Screens.waitUntil("the picture count", () -> "1/1".equals(Ui.text(inner.findViewById(android.R.id.content), R.id.albumTag)));
    }

    @Test
    public void analysisCountsTheChosenRangeAndTheTrendChartDrawsItsDays() {
        HomeActivity home = Screens.home();
        libraryScheme("北欧客厅", 1999);
        SchemeShowActivity show = schemeShow(home);
        addFromLibrary(show, 1);
        // each day's figures: days ago, browsed, visitors
        int[][] days = {{20, 100, 90}, {2, 3, 2}, {1, 5, 4}, {0, 7, 6}};
        // Turns each row into one daily statistic of the one store scheme, dated that many days
        // before today in LocalDate's ISO form, for example 2 giving the date two days back.
        for (int[] day : days) {
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("storeId", Constant.storeID);
            stat.put("storeWorksId", BackendServer.records("schemes").get(0).get("id"));
            stat.put("patternDate", java.time.LocalDate.now().minusDays(day[0]).toString());
            stat.put("browseCount", day[1]);
            stat.put("visitorCount", day[2]);
            BackendServer.seed("schemeStatistics", stat);
        }
        Ui.tapTab(show.findViewById(R.id.tabLayoutTop), 1);
        RecyclerView list = Ui.pageView(show.fragmentList.get(1)).findViewById(R.id.myRecyclerview);
        Ui.waitRows("the schemes off sale", list, 1);
        Ui.tapInRow(list, 0, R.id.productAnalysis);
        SchemeAnalysisActivity analysis = Screens.started(SchemeAnalysisActivity.class);
        TextView browse = analysis.findViewById(R.id.browseCountText);
        // The first range shows today's figures: 7 browsed and 6 visitors.
        Screens.waitUntil("today's counts", () -> "7次".equals(browse.getText().toString()));
        assertEquals("6人", Ui.text(analysis.findViewById(android.R.id.content), R.id.visitorCount));
        // Tab 2 covers the last 7 days, which include the rows 0, 1 and 2 days ago but not the one
        // 20 days ago: 7+5+3 = 15 browsed and 6+4+2 = 12 visitors.
        Ui.tapTab(analysis.findViewById(R.id.XTabLayout), 2);
        Screens.waitUntil("the last 7 days' counts", () -> "15次".equals(browse.getText().toString()));
        assertEquals("12人", Ui.text(analysis.findViewById(android.R.id.content), R.id.visitorCount));

        analysis.findViewById(R.id.browseCountLayout).performClick();
        SchemeTendencyChartActivity chart = Screens.started(SchemeTendencyChartActivity.class);
        LineChart line = chart.findViewById(R.id.line_chart);
        // The chart needs two data sets, browsed and visitors, each with three entries, one for
        // each day in range that has figures.
        Screens.waitUntil("the chart", () -> line.getData() != null && line.getData().getDataSetCount() == 2
                && line.getData().getDataSetByIndex(0).getEntryCount() == 3);
        // The entries are copied out newest first: browsed 7, 5, 3 and visitors 6, 4, 2.
        float[] browsed = new float[3];
        float[] visited = new float[3];
        for (int i = 0; i < 3; i++) {
            browsed[i] = line.getData().getDataSetByIndex(0).getValues().get(i).getY();
            visited[i] = line.getData().getDataSetByIndex(1).getValues().get(i).getY();
        }
        // the stand-in gives the days newest first
        org.junit.Assert.assertArrayEquals(new float[]{7, 5, 3}, browsed, 0f);
        org.junit.Assert.assertArrayEquals(new float[]{6, 4, 2}, visited, 0f);
    }

    @Test
    public void addsPublicLibrarySchemesToTheStoreListedByMarketPrice() {
        HomeActivity home = Screens.home();
        Map<String, Object> mj = libraryScheme("公共客厅方案", 888);
        libraryScheme("公共卧室方案", 1666);
        SchemeShowActivity show = schemeShow(home);
        addFromLibrary(show, 2);
        boolean added = false;
        for (Map<String, Object> r : BackendServer.records("schemes")) {
            // A library scheme counts as added when some store scheme links back to it through
            // mjWorksId, is off sale ("0") and keeps the library name.
            added |= String.valueOf(mj.get("id")).equals(String.valueOf(r.get("mjWorksId")))
                    && "0".equals(String.valueOf(r.get("state"))) && "公共客厅方案".equals(r.get("name"));
        }
        assertTrue("the store holds the library scheme, not on sale yet", added);

        // the 市场价 header orders them, ascending then descending
        Ui.tapTab(show.findViewById(R.id.tabLayoutTop), 1);
        RecyclerView list = Ui.pageView(show.fragmentList.get(1)).findViewById(R.id.myRecyclerview);
        Ui.waitRows("the schemes off sale", list, 2);
        // Row 1 of the header list is the 市场价 column. The first tap sorts ascending, putting 888
        // before 1666; the second tap reverses that.
        RecyclerView header = show.findViewById(R.id.myRecycleview);
        Ui.tapRow(header, 1);
        Screens.waitUntil("the cheaper first", () -> "公共客厅方案".equals(Ui.text(Ui.row(list, 0), R.id.productName)));
        Ui.tapRow(header, 1);
        Screens.waitUntil("the dearer first", () -> "公共卧室方案".equals(Ui.text(Ui.row(list, 0), R.id.productName)));
    }

    /** The clerk's own schemes: a tab-like page of the home screen. */
    static SchemeMineFragment mySchemes(HomeActivity home) {
        SchemeMineFragment mine = new SchemeMineFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        return mine;
    }

    @Test
    public void mySchemesImportFromTheLibraryAndProxyIntoTheStore() {
        HomeActivity home = Screens.home();
        // Unlike libraryScheme, this library record sets no isPublic.
        Map<String, Object> mj = new LinkedHashMap<>();
        mj.put("name", "公共书房方案");
        mj.put("preMarketPrice", 666);
        mj.put("category", 2);
        mj.put("createdDateTime", System.currentTimeMillis());
        mj.put("imageFiles", new Object[0]);
        mj.put("collocationImageFile", image());
        mj = BackendServer.seed("mjSchemes", mj);
        SchemeMineFragment mine = mySchemes(home);
        RecyclerView list = mine.getView().findViewById(R.id.myRecyclerview);
        mine.getView().findViewById(R.id.importSchemeLayout).performClick();
        SchemeImportListActivity library = Screens.started(SchemeImportListActivity.class);
        RecyclerView offered = library.findViewById(R.id.myRecyclerview);
        Ui.waitRows("the library", offered, 1);
        Ui.tapInRow(offered, 0, R.id.selectButton);
        library.findViewById(R.id.mineProxy).performClick();
        Ui.waitToast("导入成功");
        // Takes the first of the clerk's schemes, which assumes none existed before the import.
        Map<String, Object> m = BackendServer.records("mineSchemes").get(0);
        assertEquals(String.valueOf(mj.get("id")), String.valueOf(m.get("mjWorksId")));
        library.finish();
        Ui.waitRows("my schemes", list, 1);
        assertEquals("共1个方案", Ui.text(mine.getView(), R.id.totalNumber));

        Ui.tapRow(list, 0);
        SchemeMineDetailActivity detail = Screens.started(SchemeMineDetailActivity.class);
        TextView name = detail.findViewById(R.id.collocateName);
        Screens.waitUntil("the detail", () -> "公共书房方案".equals(name.getText().toString()));

        detail.findViewById(R.id.myProxy).performClick();
        Ui.waitToast("代理成功，请到‘方案管理 - 未上架’查看。");
        boolean added = false;
        for (Map<String, Object> r : BackendServer.records("schemes")) {
            // The proxied store scheme links back to the clerk's scheme through salesclerkWorksId
            // and starts off sale.
            added |= String.valueOf(m.get("id")).equals(String.valueOf(r.get("salesclerkWorksId")))
                    && "0".equals(String.valueOf(r.get("state")));
        }
        assertTrue(added);
    }

    /** A store product as the stage's product lists read it. */
    static Map<String, Object> product(String name, double price, String deleted, String category, boolean recommended) {
        Map<String, Object> sgp = new LinkedHashMap<>();
        sgp.put("isDeleted", deleted);
        sgp.put("mjProductId", "77.0");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("storeId", Constant.storeID);
        p.put("name", name);
        p.put("price", price);
        p.put("state", recommended ? "0" : "1");
        p.put("enable", true);
        p.put("commissionRate", 0);
        p.put("isRecommend", recommended ? 1 : 0);
        p.put("sgpProduct", sgp);
        if (category != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", category);
            p.put("sgpProductCategoryList", new Object[]{c});
            p.put("categoryIds", category);
        }
        return BackendServer.seed("products", p);
    }

    /**
     * Seeds a space or style type holding only a name; the returned map carries the id the
     * assertions compare against.
     */
    static Map<String, Object> type(String collection, String name) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("name", name);
        return BackendServer.seed(collection, t);
    }

    /** The compose stage, opened from my schemes' 创建方案. */
    static SelectMarkingsActivity stage(HomeActivity home) {
        mySchemes(home).getView().findViewById(R.id.createSchemeLayout).performClick();
        ShadowLooper.idleMainLooper();
        return Screens.started(SelectMarkingsActivity.class);
    }

    /** Picks the products at rows of the stage's product list and confirms; waits for their stickers. */
    static void addProducts(SelectMarkingsActivity stage, int listed, int... rows) {
        stage.findViewById(R.id.openProductList).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = Ui.dialog().getWindow().getDecorView();
        RecyclerView products = dialog.findViewById(R.id.myRecyclerview);
        // The count is taken before anything is picked, so stickers already on the stage don't
        // count toward the wait.
        int before = stickers(stage).size();
        Ui.waitRows("the store's products", products, listed);
        for (int row : rows) {
            Ui.tapRow(products, row);
        }
        dialog.findViewById(R.id.confirmMatch).performClick();
        Screens.waitUntil("the stickers", () -> {
            // The looper is idled inside the condition so that work the confirm posts can run
            // between checks.
            ShadowLooper.idleMainLooper();
            return stickers(stage).size() == before + rows.length;
        });
    }

    /**
     * Collects, in child order, the direct children of backgroundPlate that are StickerViews,
     * skipping any other views on the plate.
     */
    static List<StickerView> stickers(SelectMarkingsActivity stage) {
        List<StickerView> out = new java.util.ArrayList<>();
        for (int i = 0; i < stage.backgroundPlate.getChildCount(); i++) {
            if (stage.backgroundPlate.getChildAt(i) instanceof StickerView) {
                out.add((StickerView) stage.backgroundPlate.getChildAt(i));
            }
        }
        return out;
    }

    /** A finger taps the middle of a sticker. */
    static void tapSticker(StickerView sticker) {
        // Lays the view tree out first; before layout the sticker's size is zero and the tap would
        // land at its corner.
        Screens.layout(sticker.getRootView());
        tapAt(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
    }

    /** A finger taps the view at x, y of its own. */
    static void tapAt(View view, float x, float y) {
        // DOWN and then UP share one timestamp at the same point, which makes a tap with no
        // movement; each event is recycled after it is dispatched.
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Imports the catalogue product name through 添加商品 and puts it on sale, the store holding no other. */
    static void onSale(HomeActivity home, String name) {
        // Expects a store with no products, since it waits for 未上架(0) and later reads the first
        // product record as the imported one.
        ProductShowActivity products = ProductJobsTest.productScreen(home);
        Screens.waitUntil("the off-shelf count", () -> Ui.shows(products, "未上架(0)"));
        Ui.tap(products, "未上架(");
        ProductJobsTest.importFrom(products, name).finish();
        RecyclerView offShelf = ProductJobsTest.list(products, 1);
        Screens.waitUntil("the off-shelf list", () -> ProductJobsTest.rows(offShelf) == 1);
        Ui.swipeMenu(offShelf, 0, 0, 2); // 上架
        Screens.waitUntil(name + " on sale", () -> "1".equals(String.valueOf(BackendServer.records("products").get(0).get("state"))));
        products.finish();
    }

    /** A stretch product's sticker (its catalogue type is stretched over a wall) answers only touches on its quad. */
    @Test
    public void aTapOnTheStageBesideAStretchStickerIsNotTheStickers() {
        HomeActivity home = Screens.home();
        ProductJobsTest.catalogue(2006, "墙纸", 300).put("erpProductTypeIsStretch", "1"); // the catalogue's type: no screen sets it
        onSale(home, "墙纸");
        SelectMarkingsActivity stage = stage(home);
        addProducts(stage, 1, 0);
        View plate = stage.backgroundPlate;
        Screens.layout(plate.getRootView());
        // a frame of the screen: drawing places the quad at the stage's top left
        plate.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(plate.getWidth(), plate.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The tap lands 20 pixels in from the plate's bottom right corner.
        tapAt(plate, plate.getWidth() - 20, plate.getHeight() - 20);
        // the sticker answers a tap with the wallpaper's associated products, here none
        assertFalse("a tap at the stage's bottom right went to the wallpaper", ShadowToast.showedToast("暂无关联商品"));
    }

    /** Each product row of a scheme's detail is not marked 商品已删除, and a tap opens that product's detail. */
    static void productsOpen(RecyclerView rows, String... names) {
        // Row i must hold names[i], so the names are given in the order the detail lists them.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            assertTrue(Ui.texts(Ui.row(rows, i), "商品已删除").isEmpty());
            Ui.tapRow(rows, i);
            ProductStoreDetailActivity product = Screens.started(ProductStoreDetailActivity.class);
            Screens.waitUntil("the detail of " + name, () -> name.equals(Ui.text(Ui.root(product), R.id.productName)));
            product.finish();
        }
    }

    @Test
    public void composesASchemeFromStoreProductsSavesItAndOffersToShareIt() {
        HomeActivity home = Screens.home();
        ProductJobsTest.catalogue(2005, "落地灯", 600);
        onSale(home, "落地灯");
        // The sofa isn't recommended and the chair is; both sit in category c1.
        product("布艺沙发", 3999, "0", "c1", false);
        Map<String, Object> chair = product("休闲椅", 1200, "0", "c1", true);
        Map<String, Object> space = type("spaceTypes", "客厅");
        Map<String, Object> style = type("styleTypes", "北欧");
        // The camera and storage permissions are granted before the stage opens, so its camera
        // flow can run.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectMarkingsActivity stage = stage(home);
        stage.findViewById(R.id.openCamera).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, stage.findViewById(R.id.captureLayout).getVisibility());
        // Capturing asks whether to use the photo; accepting hides the camera surface, leaving the
        // stage to compose on.
        stage.findViewById(R.id.camera_capture).performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog usePhoto = (MaterialDialog) Ui.dialog();
        assertEquals("使用照片", usePhoto.getTitleView().getText().toString());
        usePhoto.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(View.INVISIBLE, stage.findViewById(R.id.mySurfaceView).getVisibility());
        // The store's product list offers two products here, and row 0 is picked; the later call
        // picks rows 0 and 1, which its comment names as the sofa and the lamp.
        addProducts(stage, 2, 0);

        // Tapping the sofa's sticker offers one associated product, the chair; picking it puts the
        // chair on that sticker.
        tapSticker(stickers(stage).get(0));
        View associate = Ui.dialog().getWindow().getDecorView();
        RecyclerView offered = associate.findViewById(R.id.associateRecyclerView);
        Ui.waitRows("the associated products", offered, 1);
        Ui.tapRow(offered, 0);
        Screens.waitUntil("the chair on the sticker", () -> {
            ShadowLooper.idleMainLooper();
            return "休闲椅".equals(stickers(stage).get(0).getProductVO().getName());
        });
        addProducts(stage, 2, 0, 1); // the sofa again and the lamp, beside the chair

        stage.findViewById(R.id.openInventory).performClick();
        ShadowLooper.idleMainLooper();
        View inventory = Ui.dialog().getWindow().getDecorView();
        RecyclerView listed = inventory.findViewById(R.id.recycler_view);
        // Row 1 of the inventory is the chair.
        assertEquals("休闲椅", Ui.text(Ui.row(listed, 1), R.id.productNameTv));
        // the product taken in by association comes unticked: tick all, then save from the list
        inventory.findViewById(R.id.selectButton).performClick();
        inventory.findViewById(R.id.saveSchemeLayout).performClick();
        ShadowLooper.idleMainLooper();

        View save = Ui.dialog().getWindow().getDecorView();
        // The price is the sum of the three products: 3999 + 1200 + 600 = 5799.00.
        assertEquals("¥ 5799.00", Ui.text(save, R.id.marketPrice));
        RecyclerView spaces = save.findViewById(R.id.spaceRecycleview);
        RecyclerView styles = save.findViewById(R.id.styleRecycleview);
        Ui.waitRows("the spaces", spaces, 1);
        Ui.waitRows("the styles", styles, 1);
        Ui.tapInRow(spaces, 0, R.id.space_style_name);
        Ui.tapInRow(styles, 0, R.id.space_style_name);
        ((TextView) save.findViewById(R.id.worksName)).setText("北欧休闲角");
        ((TextView) save.findViewById(R.id.preferentialPriceEditText)).setText("4800");
        Ui.frames();
        save.findViewById(R.id.saveNewButton).performClick();
        Screens.waitForUpload("the saved scheme", () -> !BackendServer.records("mineSchemes").isEmpty());
        Map<String, Object> saved = BackendServer.records("mineSchemes").get(0);
        assertEquals("北欧休闲角", saved.get("name"));
        // The preferential price typed as 4800 is stored as the scheme's preMarketPrice.
        assertEquals("4800", String.valueOf(saved.get("preMarketPrice")));
        // productIds is checked as text for the chair's storeProductId entry.
        assertTrue(String.valueOf(saved.get("productIds")).contains("\"storeProductId\":\"" + chair.get("id") + "\""));
        assertEquals(String.valueOf(space.get("id")), String.valueOf(saved.get("spaceTypeId")));
        assertEquals(String.valueOf(style.get("id")), String.valueOf(saved.get("styleTypeId")));

        Screens.waitUntil("the share dialog", () -> Ui.dialog().getWindow().getDecorView().findViewById(R.id.checkScheme) != null);
        Ui.dialog().getWindow().getDecorView().findViewById(R.id.checkScheme).performClick();
        SchemeMineDetailActivity detail = Screens.started(SchemeMineDetailActivity.class);
        TextView name = detail.findViewById(R.id.collocateName);
        Screens.waitUntil("the new scheme's detail", () -> "北欧休闲角".equals(name.getText().toString()));
        assertTrue(stage.isFinishing());
        View shown = detail.findViewById(android.R.id.content);
        assertEquals("客厅", Ui.text(shown, R.id.spaceName));
        assertEquals("北欧", Ui.text(shown, R.id.styleName));
        RecyclerView inScheme = detail.findViewById(R.id.myRecyclerview); // 方案中的商品
        Ui.waitRows("the scheme's products", inScheme, 3);
        // Each product is in the scheme once, so row 2 reads "x 1".
        assertEquals("x 1", Ui.text(Ui.row(inScheme, 2), R.id.count));
        productsOpen(inScheme, "落地灯", "布艺沙发", "休闲椅");
        // its pictures: the composed one alone (the counter is the view schemeImage)
        Screens.waitUntil("the picture count", () -> "1/1".equals(Ui.text(shown, R.id.schemeImage)));
        // The share menu's WeChat entry shows a toast telling the user to install WeChat first.
        detail.findViewById(R.id.topLayout).findViewById(R.id.rightImageview11).performClick();
        ShadowLooper.idleMainLooper();
        Ui.tapInPopup(R.id.weixinLayout);
        // screens left open by other tests may toast too, so look for ours among all shown
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("您尚未安装微信，请先安装微信"));

        // 我来代理 brings it into the store, not on sale, its price shown and its products live there too
        detail.findViewById(R.id.myProxy).performClick();
        Ui.waitToast("代理成功，请到‘方案管理 - 未上架’查看。");
        SchemeShowActivity show = schemeShow(home);
        Ui.tapTab(show.findViewById(R.id.tabLayoutTop), 1);
        RecyclerView offSale = Ui.pageView(show.fragmentList.get(1)).findViewById(R.id.myRecyclerview);
        Ui.waitRows("the schemes off sale", offSale, 1);
        Ui.tapRow(offSale, 0);
        SchemeStoreDetailActivity store = Screens.started(SchemeStoreDetailActivity.class);
        TextView storeName = store.findViewById(R.id.schemeName);
        Screens.waitUntil("the store's detail", () -> "北欧休闲角".equals(storeName.getText().toString()));
        // In the store, the market price is the preferential 4800, shown with two decimals.
        assertEquals("4800.00", Ui.text(store.findViewById(android.R.id.content), R.id.marketPrice));
        store.findViewById(R.id.detailScheme).performClick();
        SchemeStoreDetailInnerActivity inner = Screens.started(SchemeStoreDetailInnerActivity.class);
        RecyclerView inStore = inner.findViewById(R.id.myRecyclerview);
        Ui.waitRows("the store scheme's products", inStore, 3);
        productsOpen(inStore, "落地灯", "布艺沙发", "休闲椅");

        // the store's 添加方案 screen offers it among the clerks' schemes
        Ui.tapTab(bottomTabs(show), 0);
        SchemeManagerActivity manager = Screens.started(SchemeManagerActivity.class);
        // Top tab 1 of 添加方案 lists the clerks' schemes, where the proxied scheme appears by name.
        Ui.tapTab(manager.findViewById(R.id.tabLayoutTop), 1);
        RecyclerView clerks = Ui.pageView(fragment(manager, SchemeMineStoreFragment.class)).findViewById(R.id.my_recyclerview);
        Ui.waitRows("the clerks' schemes", clerks, 1);
        assertEquals("北欧休闲角", Ui.text(Ui.row(clerks, 0), R.id.schemeName));
    }

    @Test
    public void worksEntryOpensSchemeMatching() {
        HomeActivity home = Screens.home();
        // The STORE_WORKS function starts SchemeMatchActivity, whose container should hold a
        // WorkFragment that already has its view.
        Screens.openFunction(home, "STORE_WORKS");
        SchemeMatchActivity match = Screens.started(SchemeMatchActivity.class);
        Fragment shown = match.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof WorkFragment);
        assertNotNull(shown.getView());
    }

    /**
     * Returns the first fragment held by the activity's support fragment manager that is an
     * instance of cls, subclasses included. When none is there it throws an AssertionError naming
     * the class.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
