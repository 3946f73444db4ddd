/*
 * Robolectric tests that drive the product screens against a local backend and check the refusal
 * toasts, confirm dialogs and stored records that each product action leaves. Before each test,
 * logIn calls Screens.backend and Screens.home and keeps the home screen. Each test seeds records
 * with the ProductJobsTest helpers or BackendServer.seed, taps through the screens with Ui, then
 * polls with Screens.waitUntil until the backend or the screen shows the result. After each test,
 * a fixed wait lets requests still in flight end before the next test starts. batch and
 * stateButton are shared helpers for opening the batch screen and finding its shelf-state button.
 */
package com.sellavio.sceneGuide.products;

import static com.sellavio.sceneGuide.products.ProductJobsTest.list;
import static com.sellavio.sceneGuide.products.ProductJobsTest.product;
import static com.sellavio.sceneGuide.products.ProductJobsTest.productScreen;
import static com.sellavio.sceneGuide.products.ProductJobsTest.rows;
import static com.sellavio.sceneGuide.Ui.map;
import static com.sellavio.sceneGuide.Ui.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.onlynight.library.lsearchview.LSearchView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductClassifyManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The rules, branches and error paths the product jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {

    /**
     * Set anew by logIn before every test, so each test starts from a fresh home screen.
     */
    private HomeActivity home;

    @Before
    public void logIn() {
        Screens.backend();
        home = Screens.home();
    }

    /** Lets the requests a test left in flight end before the next test signs in again. */
    @After
    public void letRequestsEnd() {
        // The deadline is fixed once, 4500 ms ahead, and the condition turns true only after it
        // passes, so this waitUntil serves as a plain timed wait.
        long end = System.currentTimeMillis() + 4500;
        Screens.waitUntil("requests in flight to end", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void swipeDeleteAsksFirstAndRemovesTheProduct() {
        Object table = product("橡木餐桌", 1, 1200).get("id");
        ProductShowActivity show = productScreen(home);
        RecyclerView onSale = list(show, 0);
        // Waits for the one seeded row; without this wait, row 0 may not exist yet when the swipe
        // runs.
        Screens.waitUntil("the on-sale list", () -> rows(onSale) == 1);
        Ui.swipeMenu(onSale, 0, 1, 2); // 删除
        MaterialDialog confirm = (MaterialDialog) Ui.dialog();
        Ui.tap(confirm.getActionButton(DialogAction.POSITIVE));
        Screens.waitUntil("the delete", () -> "删除成功".equals(Ui.toast()));
        // Both the backend record and the list row must be gone, so this checks the server delete
        // and the list reload together.
        assertTrue(BackendServer.records("products").stream().noneMatch(p -> table.equals(p.get("id"))));
        assertEquals(0, rows(onSale));
    }

    @Test
    public void searchNeedsTextWithoutEmoji() {
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, R.id.searchButton);
        LSearchView search = show.findViewById(R.id.searchView);
        // Three spaces and a text holding an emoji surrogate pair must both be refused. The single
        // assert covers both taps, because getNextStartedActivity returns null only when no
        // activity was started at all.
        search.getSearchEdit().setText("   ");
        Ui.tap(search.getSearchButton());
        search.getSearchEdit().setText("餐桌\uD83D\uDE00");
        Ui.tap(search.getSearchButton());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categoriesNeedANameAndAreRenamedAndDeleted() {
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "分类管理");
        ProductClassifyManageActivity classes = Screens.started(ProductClassifyManageActivity.class);
        Ui.tap(classes, R.id.createClassify);
        View create = Ui.dialogRoot();
        // Confirming with the name still empty must give the empty-name toast and create nothing.
        Ui.tap(create.findViewById(R.id.confirmButton));
        assertEquals("分类名称不能为空", Ui.toast());
        ((EditText) create.findViewById(R.id.storeTitle)).setText("客厅");
        Ui.tap(create.findViewById(R.id.confirmButton));
        Screens.waitUntil("the categories", () -> Ui.shows(classes, "客厅"));
        Ui.drain(); // the screen's first load can show it while the create's reload is still on its way
        // The id is kept so the rename and delete below are checked against the same stored
        // record.
        Object living = ProductJobsTest.storedCategory("客厅").get("id");

        // Only one category exists here, so the first edit button in the screen belongs to it.
        Ui.tap(Ui.view(Ui.root(classes), R.id.editClassify));
        View rename = Ui.dialogRoot();
        ((EditText) rename.findViewById(R.id.storeTitle)).setText("起居室");
        Ui.tap(rename.findViewById(R.id.confirmButton));
        // The stored name changes first and the list reloads afterwards, so each is awaited on its
        // own.
        Screens.waitUntil("the rename", () -> "起居室".equals(stored("productCategories", living).get("name")));
        Screens.waitUntil("the list to show it", () -> Ui.shows(classes, "起居室"));

        Ui.tap(Ui.view(Ui.root(classes), R.id.deleteClassify));
        Screens.waitUntil("the delete", () -> BackendServer.records("productCategories").stream().noneMatch(c -> living.equals(c.get("id"))));
        Screens.waitUntil("the list to drop it", () -> !Ui.shows(classes, "起居室"));
    }

    /** The screen's shelf-state button (the rows of its list hold views with the same id). */
    static View stateButton(ProductBatchProcessActivity batch) {
        // Each view with the isState id is walked up through its parents. A walk that ends at null
        // without passing the list belongs to the screen rather than to a row. The last such view
        // is returned, or null if there is none.
        View list = batch.findViewById(R.id.productRecycleview);
        View found = null;
        for (View v : Ui.views(Ui.root(batch), R.id.isState)) {
            View p = v;
            while (p != null && p != list) {
                p = p.getParent() instanceof View ? (View) p.getParent() : null;
            }
            if (p == null) {
                found = v;
            }
        }
        return found;
    }

    /**
     * Opens the batch screen from the product screen and waits until its list holds exactly the
     * number of products the caller seeded.
     */
    static ProductBatchProcessActivity batch(HomeActivity home, int products) {
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "批量管理");
        ProductBatchProcessActivity batch = Screens.started(ProductBatchProcessActivity.class);
        RecyclerView list = batch.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the products", () -> rows(list) == products);
        return batch;
    }

    @Test
    public void batchActionsNeedASelection() {
        product("橡木餐桌", 1, 1200);
        ProductBatchProcessActivity batch = batch(home, 1);
        // Nothing is selected, so every action must be refused with its own toast; the state
        // button's popup offers both taking products off the shelf and putting them on.
        Ui.tap(stateButton(batch));
        Ui.tap(Ui.popup().findViewById(R.id.lowerShelves));
        assertEquals("请选择需要下架的商品", Ui.toast());
        Ui.tap(Ui.popup().findViewById(R.id.upShelves));
        assertEquals("请选择需要上架的商品", Ui.toast());
        Ui.tap(batch, R.id.deleteButton);
        assertEquals("请选择需要删除的商品", Ui.toast());
        // The price dialog opens without a selection and refuses only on confirm.
        Ui.tap(batch, R.id.changePrice);
        Ui.tap(Ui.dialogRoot().findViewById(R.id.confirmButton));
        assertEquals("请至少选择一件商品", Ui.toast());
    }

    @Test
    public void batchListShowsAProductWithoutSupplyPrice() {
        // The row must still show the product name when supplyPrice is missing.
        product("橡木餐桌", 1, 1200).remove("supplyPrice");
        ProductBatchProcessActivity batch = batch(home, 1);
        assertTrue(Ui.shows(batch.findViewById(R.id.productRecycleview), "橡木餐桌"));
    }

    @Test
    public void batchPriceDialogChecksItsInputAndKeepsPricesAboveZero() {
        Object cheap = product("小凳", 1, 50).get("id");
        Object dear = product("大床", 1, 5000).get("id");
        ProductBatchProcessActivity batch = batch(home, 2);
        // selectButton selects every row, so the price change applies to both products.
        Ui.tap(batch, R.id.selectButton);
        Ui.tap(batch, R.id.changePrice);
        View dialog = Ui.dialogRoot();
        Ui.tap(dialog.findViewById(R.id.confirmButton));
        assertEquals("请输入修改商品的价格或幅度", Ui.toast());
        ((EditText) dialog.findViewById(R.id.salePrice)).setText("1.234");
        Ui.tap(dialog.findViewById(R.id.confirmButton));
        assertEquals("金额为非数字", Ui.toast());

        android.widget.Spinner direction = dialog.findViewById(R.id.spinner);
        // Position 1 is the decrease direction. Idling the main looper lets the spinner's
        // selection take effect before the amount is typed.
        direction.setSelection(1); // 减少
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.salePrice)).setText("100");
        Ui.tap(dialog.findViewById(R.id.confirmButton));
        // Decreasing by 100 gives 5000 − 100 = 4900 for the bed, which is saved, but 50 − 100 =
        // −50 for the stool, so the stool keeps 50 and the toast reports a partial failure.
        assertEquals("部分商品价格修改后小于0，无法修改成功", Ui.toast());
        Screens.waitUntil("the new price", () -> Double.parseDouble(String.valueOf(stored("products", dear).get("price"))) == 4900);
        assertEquals(50, Double.parseDouble(String.valueOf(stored("products", cheap).get("price"))), 0.001);
    }

    @Test
    public void batchTakesTheSelectionOffShelfAndDeletesIt() {
        Object table = product("橡木餐桌", 1, 1200).get("id");
        Object sofa = product("布艺沙发", 1, 3000).get("id");
        ProductBatchProcessActivity batch = batch(home, 2);
        RecyclerView list = batch.findViewById(R.id.productRecycleview);
        // Only row 0 is selected. Which product it shows is not fixed, so the check below counts
        // how many of the two went off the shelf and expects exactly one.
        Ui.tap(Ui.row(list, 0).findViewById(R.id.select_button));
        Ui.tap(stateButton(batch));
        Ui.tap(Ui.popup().findViewById(R.id.lowerShelves));
        Screens.waitUntil("the products to go off shelf", () -> "下架成功".equals(Ui.toast()));
        int off = 0;
        for (Object id : new Object[] {table, sofa}) {
            // String.valueOf lets the stored state match "0" whether it is kept as a number or as
            // text.
            off += "0".equals(String.valueOf(stored("products", id).get("state"))) ? 1 : 0;
        }
        assertEquals(1, off);
        // The product taken off the shelf leaves the on-sale list, so the list reloads to one row.
        Screens.waitUntil("the on-sale list to reload", () -> rows(list) == 1);

        // The select-all now covers only the one row left in the list, so exactly one of the two
        // records must survive the delete.
        Ui.tap(batch, R.id.selectButton);
        Ui.tap(batch, R.id.deleteButton);
        Ui.tap(((MaterialDialog) Ui.dialog()).getActionButton(DialogAction.POSITIVE));
        Screens.waitUntil("the delete", () -> "删除成功".equals(Ui.toast()));
        assertEquals(1, BackendServer.records("products").stream()
                .filter(p -> table.equals(p.get("id")) || sofa.equals(p.get("id"))).count());
    }

    @Test
    public void detailOfAWithdrawnProductCannotBeEdited() {
        Map<String, Object> withdrawn = product("停产茶几", 1, 900);
        // An sgpProduct flagged isDeleted "1" marks the supplier's product as withdrawn. The list
        // must label it as deleted by the supplier, and the detail screen must hide its name and
        // price edit buttons.
        withdrawn.put("sgpProduct", map("name", "停产茶几", "isDeleted", "1", "mjProductId", "601", "thumbList", "[]",
                "partNumber", "TC-9", "brandName", "木匠"));
        ProductShowActivity show = productScreen(home);
        RecyclerView onSale = list(show, 0);
        Screens.waitUntil("the on-sale list", () -> rows(onSale) == 1);
        assertTrue(Ui.shows(onSale, "供应商已删除"));
        Screens.clickItem(onSale, 0);
        ProductStoreDetailActivity detail = Screens.started(ProductStoreDetailActivity.class);
        // The part number appearing shows the detail has loaded, so the visibility checks below
        // see the loaded state.
        Screens.waitUntil("the detail", () -> Ui.shows(detail, "TC-9"));
        assertEquals(View.GONE, detail.findViewById(R.id.changeName).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.changePrice).getVisibility());
    }

    @Test
    public void importNeedsASelection() {
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "添加商品");
        ProductManagerActivity manager = Screens.started(ProductManagerActivity.class);
        // Importing with nothing picked must be refused with a toast.
        Ui.tap(manager, R.id.mineProxy);
        assertEquals("请选择需要代理的商品", Ui.toast());
    }

    @Test
    public void twoCategoriesDeletedOneAfterTheOtherLeaveTheThird() throws InterruptedException {
        for (String name : new String[] {"客厅", "卧室", "书房"}) {
            // All three are seeded for the store in Constant.storeID, so the category screen lists
            // them.
            BackendServer.seed("productCategories", map("storeId", com.sellavio.sceneGuide.ui.config.Constant.storeID, "name", name));
        }
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "分类管理");
        ProductClassifyManageActivity classes = Screens.started(ProductClassifyManageActivity.class);
        Screens.waitUntil("the categories", () -> Ui.shows(classes, "客厅")); // newest first: 书房, 卧室, 客厅
        // Both delete buttons are looked up before either tap, so the second tap hits the row as
        // it was before the first delete's reload.
        View study = deleteOf(classes, "书房");
        View bedroom = deleteOf(classes, "卧室");
        Ui.tap(study);
        Thread.sleep(1200); // a request waits 1-2 s: the second delete is sent before the first ends
        Ui.tap(bedroom);
        // One record left means both deletes reached the backend. Draining then lets the last
        // reload reach the list before the checks.
        Screens.waitUntil("both deletes", () -> BackendServer.records("productCategories").size() == 1);
        Ui.drain();
        assertTrue(Ui.shows(classes, "客厅"));
        assertFalse(Ui.shows(classes, "卧室"));
    }

    /** The delete button of the category row that shows this name. */
    private static View deleteOf(ProductClassifyManageActivity classes, String name) {
        // Takes the first text view showing the name and climbs its parents until it reaches the
        // direct child of the ExpandableListView, which is the row holding this category's delete
        // button.
        View row = Ui.texts(Ui.root(classes), name).get(0);
        while (!(row.getParent() instanceof android.widget.ExpandableListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.deleteClassify);
    }
}
