/*
 * Robolectric tests for the store's product screens: the on-sale and off-shelf lists, search,
 * sorting, categories, batch changes, the store and catalogue product details, importing from the
 * catalogue, and change messages. Records are seeded into BackendServer through the product,
 * catalogue and map helpers, the screens are driven through Screens and Ui, and results are
 * checked both on screen and in the stored records. The public static helpers (productScreen,
 * list, rows, category, importFrom, catalogue) bundle multi-step jobs that several tests reuse, so
 * their order of taps and waits is shared. Each test signs in fresh in logIn and ends with a fixed
 * wait so requests it started can finish.
 */
package com.sellavio.sceneGuide.products;

import static com.sellavio.sceneGuide.Ui.map;
import static com.sellavio.sceneGuide.Ui.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductAnalysisActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductChangeMessageDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductChangedMessageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductClassifyManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductDescriptionActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductMjDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductSearchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductSortActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.ProductGroundingFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.ProductUndercarriageFragment;
import com.github.onlynight.library.lsearchview.LSearchView;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Products: the jobs a store manager reaches from the workbench's product function. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * The home screen of the signed-in store, set before each test.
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
        // A wall-clock deadline 4.5 seconds away; waitUntil polls until it passes, so every test
        // takes at least that long after its last step.
        long end = System.currentTimeMillis() + 4500;
        Screens.waitUntil("requests in flight to end", () -> System.currentTimeMillis() > end);
    }

    /** A product of the signed-in store as the product screens read it (ProductNewVO). */
    static Map<String, Object> product(String name, int state, double price) {
        // Seeds a store product whose other prices follow from price: for 1200, supplyPrice is 600
        // and minSalePrice 960. State 1 puts it on the on-sale page, 0 on the off-shelf page. The
        // stored map is returned so callers read its id.
        return BackendServer.seed("products", map("storeId", Screens.store.get("id"), "name", name, "state", state,
                "price", price, "supplyPrice", price / 2, "minSalePrice", price * 0.8, "soldCount", 3, "enable", 1,
                "commissionRate", 5, "priceMode", "2", "createTime", "2026-12-01 10:00:00"));
    }

    public static ProductShowActivity productScreen(HomeActivity home) {
        Screens.openFunction(home, "STORE_PRODUCT");
        return Screens.started(ProductShowActivity.class);
    }

    /** The list of the on-sale (0) or off-shelf (1) page of the product screen. */
    public static RecyclerView list(ProductShowActivity show, int page) {
        // Returns the list of the first fragment of the matching type; any page other than 0 or 1
        // never matches and fails. The fragment's view must already exist, which is why the
        // off-shelf page's list is looked up only after its tab is shown.
        for (Fragment f : show.getSupportFragmentManager().getFragments()) {
            if ((page == 0 && f instanceof ProductGroundingFragment) || (page == 1 && f instanceof ProductUndercarriageFragment)) {
                return f.getView().findViewById(R.id.myRecyclerview);
            }
        }
        throw new AssertionError("no product page " + page);
    }

    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // For a BaseQuickAdapter the data size is counted rather than getItemCount, which also
        // counts header, footer and load-more views; with no adapter the list has no rows.
        if (adapter instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void productListSplitsByShelfStateAndSwipeTakesOneOff() {
        // The table starts on sale (state 1) and the sofa off shelf (state 0), so each page holds
        // one.
        Object table = product("橡木餐桌", 1, 1200).get("id");
        product("布艺沙发", 0, 3000);
        ProductShowActivity show = productScreen(home);
        RecyclerView onSale = list(show, 0);
        // Both the row count and the off-shelf tab's count are awaited, since the two come from
        // separate loads.
        Screens.waitUntil("the on-sale list", () -> rows(onSale) == 1 && Ui.shows(show, "未上架(1)"));
        assertTrue(Ui.shows(onSale, "橡木餐桌"));
        assertTrue(Ui.shows(show, "出售中(1)"));

        Ui.swipeMenu(onSale, 0, 0, 2); // 下架
        Screens.waitUntil("the product to go off shelf", () -> "下架成功".equals(Ui.toast()));
        // Taking a product off shelf stores state 0, after which both tab counts move: 出售中 from 1
        // to 0 and 未上架 from 1 to 2.
        assertEquals("0", String.valueOf(stored("products", table).get("state")));
        Screens.waitUntil("the lists to follow", () -> rows(onSale) == 0 && Ui.shows(show, "未上架(2)"));
        assertTrue(Ui.shows(show, "出售中(0)"));
        // Tapped by prefix so the tab is found whatever its count.
        Ui.tap(show, "未上架(");
        RecyclerView offShelf = list(show, 1);
        Screens.waitUntil("the off-shelf list", () -> rows(offShelf) == 2);
        assertTrue(Ui.shows(offShelf, "橡木餐桌"));
        assertTrue(Ui.shows(offShelf, "布艺沙发"));
    }

    @Test
    public void importedProductOpensItsDetailAndIsShelvedBySwipe() {
        Map<String, Object> supplied = catalogue(2003, "布艺沙发", 3000);
        ProductShowActivity show = productScreen(home);
        Screens.waitUntil("the off-shelf count", () -> Ui.shows(show, "未上架(0)"));
        Ui.tap(show, "未上架(");
        importFrom(show, "布艺沙发");
        // The import created the store's only product, so the first record is it.
        Object sofa = BackendServer.records("products").get(0).get("id");
        // The catalogue record is changed after the import, so the store copy keeps the old name
        // and price and the detail offers to sync both.
        supplied.putAll(map("name", "加宽布艺沙发", "platformSalesPrice", 3200.0)); // the supplier changes its product
        Screens.waitUntil("the off-shelf count", () -> Ui.shows(show, "未上架(1)"));
        RecyclerView offShelf = list(show, 1);
        Screens.waitUntil("the off-shelf list", () -> rows(offShelf) == 1);
        Screens.clickItem(offShelf, 0);
        ProductStoreDetailActivity detail = Screens.started(ProductStoreDetailActivity.class);
        Screens.waitUntil("the detail", () -> Ui.shows(detail, "3000.00"));
        // This imported product shows 0.0% commission, not the 5 the product helper seeds.
        assertEquals("0.0%", Ui.text(Ui.root(detail), R.id.commissionRate));
        // the supplier part comes from the catalogue product the import links
        Screens.waitUntil("the supplier prices", () -> Ui.shows(detail, "供货价： 1500.00"));
        // an imported product offers the supplier's name and price
        assertTrue(Ui.shows(detail, "商品修改"));
        assertTrue(Ui.shows(detail, "供应商商品名称:加宽布艺沙发"));
        Ui.tap(detail, "名称同步");
        Screens.waitUntil("the name sync", () -> Ui.materialDialog() != null);
        // Confirms the name sync; the store record then takes the catalogue's new name and the
        // sync row disappears.
        Ui.tap(Ui.materialDialog().getActionButton(DialogAction.POSITIVE));
        Screens.waitUntil("the synced name", () -> "加宽布艺沙发".equals(Ui.text(Ui.root(detail), R.id.productName)));
        assertEquals("加宽布艺沙发", stored("products", sofa).get("name"));
        Screens.waitUntil("the name row to go", () -> !Ui.shows(detail, "名称同步"));
        Ui.tap(detail, "价格同步");
        // The price sync first shows 3200.00 in the detail, then asks for confirmation; only after
        // the positive button is the stored price 3200.
        Screens.waitUntil("the synced price", () -> "3200.00".equals(Ui.text(Ui.root(detail), R.id.marketPrice)) && Ui.materialDialog() != null);
        Ui.tap(Ui.materialDialog().getActionButton(DialogAction.POSITIVE));
        assertEquals(3200, Double.parseDouble(String.valueOf(stored("products", sofa).get("price"))), 0.001);
        Screens.waitUntil("the price button to go", () -> !Ui.shows(detail, "价格同步"));

        // The off-shelf list from before the detail was opened is reused; shelving stores state 1
        // and moves the row to the on-sale page.
        Ui.swipeMenu(offShelf, 0, 0, 2); // 上架
        Screens.waitUntil("the product to go on sale", () -> "1".equals(String.valueOf(stored("products", sofa).get("state"))));
        Screens.waitUntil("the on-sale list to show it", () -> rows(list(show, 0)) == 1);
    }

    @Test
    public void sharingAProductShowsItsQrPoster() {
        product("橡木餐桌", 1, 1200);
        ProductShowActivity show = productScreen(home);
        RecyclerView onSale = list(show, 0);
        Screens.waitUntil("the on-sale list", () -> rows(onSale) == 1);
        // Sharing opens a dialog whose QR option replaces it with a poster dialog naming the
        // product.
        Ui.tap(Ui.row(onSale, 0).findViewById(R.id.shareProduct));
        Ui.tap(Ui.dialogRoot().findViewById(R.id.qrLayout));
        View poster = Ui.dialogRoot();
        assertTrue(Ui.shows(poster, "橡木餐桌"));
    }

    @Test
    public void searchFindsStoreProductsAndSendsOneToAContact() {
        product("橡木餐桌", 1, 1200);
        product("布艺沙发", 1, 3000);
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, R.id.searchButton);
        LSearchView search = show.findViewById(R.id.searchView);
        // Only 橡木餐桌 contains 餐桌, so the sofa must be absent from the result.
        search.getSearchEdit().setText("餐桌");
        Ui.tap(search.getSearchButton());
        ProductSearchActivity found = Screens.started(ProductSearchActivity.class);
        RecyclerView list = found.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the search result", () -> rows(list) > 0 && Ui.shows(found, "橡木餐桌"));
        assertFalse(Ui.shows(found, "布艺沙发"));

        Ui.tap(Ui.row(list, 0).findViewById(R.id.shareProduct));
        Ui.tap(Ui.popup().findViewById(R.id.lianxirenLayout));
        ContactActivity contacts = Screens.started(ContactActivity.class);
        // The contact screen is told the item came from a store product through the "from" extra.
        assertEquals("productNewVO", contacts.getIntent().getStringExtra("from"));
    }

    @Test
    public void pinningAProductPutsItFirstInTheSortList() {
        product("橡木餐桌", 1, 1200);
        Object sofa = product("布艺沙发", 1, 3000).get("id");
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "排序设置");
        ProductSortActivity sort = Screens.started(ProductSortActivity.class);
        RecyclerView list = sort.findViewById(R.id.myRecyclerview);
        Screens.waitUntil("the sort list", () -> rows(list) == 2);
        // The sort list's first order is not fixed by the seeds, so the sofa's row is looked up
        // before pinning it.
        int at = Ui.shows(Ui.row(list, 0), "布艺沙发") ? 0 : 1;
        Ui.tap(Ui.row(list, at).findViewById(R.id.iv_touch));
        // Pinning stores isTop 1, and the reloaded list then has the sofa first.
        Screens.waitUntil("the pin", () -> "1".equals(String.valueOf(stored("products", sofa).get("isTop"))));
        Screens.waitUntil("the list to reload", () -> Ui.shows(Ui.row(list, 0), "布艺沙发"));
    }

    /** Creates a category in the category screen of the product screen; gives that screen. */
    public static ProductClassifyManageActivity category(ProductShowActivity show, String name) {
        // Opens the category screen, fills the create dialog, and waits for the name to appear
        // before returning that screen.
        Ui.tap(show, "分类管理");
        ProductClassifyManageActivity classes = Screens.started(ProductClassifyManageActivity.class);
        Ui.tap(classes, R.id.createClassify);
        View dialog = Ui.dialogRoot();
        ((EditText) dialog.findViewById(R.id.storeTitle)).setText(name);
        Ui.tap(dialog.findViewById(R.id.confirmButton));
        Screens.waitUntil("the new category", () -> Ui.shows(classes, name));
        return classes;
    }

    /** Adds a subcategory to the last category of the category screen. */
    static void subcategory(ProductClassifyManageActivity classes, String name) {
        Ui.drain(); // the category's reload may still be on its way: landing before 确定 it drops the picked group
        List<View> rows = Ui.views(Ui.root(classes), R.id.classifyName);
        Ui.tap(rows.get(rows.size() - 1)); // the group's last row adds a subcategory
        View dialog = Ui.dialogRoot();
        ((EditText) dialog.findViewById(R.id.storeTitle)).setText(name);
        Ui.tap(dialog.findViewById(R.id.confirmButton));
        Screens.waitUntil("the subcategory", () -> Ui.shows(classes, name));
    }

    /** The stored product category of this name. */
    public static Map<String, Object> storedCategory(String name) {
        // Returns the first category with this name, so tests keep category names distinct.
        for (Map<String, Object> c : BackendServer.records("productCategories")) {
            if (name.equals(c.get("name"))) {
                return c;
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void categoriesAreCreatedAndSetOnTheSelectedProducts() {
        Object table = product("橡木餐桌", 1, 1200).get("id");
        ProductShowActivity show = productScreen(home);
        ProductClassifyManageActivity classes = category(show, "客厅");
        Ui.waitToast("创建分类成功"); // the screen's first load can show the category before the create's reply
        // A category made from the create button is level 1, a top-level one.
        assertEquals("1", String.valueOf(storedCategory("客厅").get("level")));
        subcategory(classes, "沙发区");
        ExpandableListView groups = classes.findViewById(R.id.expandListView);
        // The subcategory joins the existing group rather than adding a second one.
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        Object sofaArea = storedCategory("沙发区").get("id");
        // The subcategory's parentId holds the top category's id, compared as strings.
        assertEquals(String.valueOf(storedCategory("客厅").get("id")), String.valueOf(storedCategory("沙发区").get("parentId")));

        Ui.tap(show, "批量管理");
        ProductBatchProcessActivity batch = Screens.started(ProductBatchProcessActivity.class);
        Screens.waitUntil("the products", () -> rows(batch.findViewById(R.id.productRecycleview)) == 1);
        assertEquals("全部分类", Ui.text(Ui.root(batch), R.id.singleClassify)); // the filter before a choice
        Ui.tap(batch, R.id.selectButton);
        Ui.tap(batch, R.id.changeClassify);
        View picker = Ui.dialogRoot();
        RecyclerView first = picker.findViewById(R.id.firstClassify);
        Screens.waitUntil("the categories", () -> rows(first) == 1);
        // Picking the category loads its subcategories into the second list, from which 沙发区 is
        // picked.
        Ui.tapRow(first, 0);
        RecyclerView second = picker.findViewById(R.id.secondClassify);
        Screens.waitUntil("its subcategories", () -> rows(second) == 1);
        Ui.tapRow(second, 0);
        Ui.tap(picker.findViewById(R.id.confirmButton));
        // Only the subcategory's id is stored as the product's categoryIds.
        Screens.waitUntil("the category set", () -> String.valueOf(sofaArea).equals(String.valueOf(stored("products", table).get("categoryIds"))));

        // the product screen's filter: 未分类 lists the products of no category, a category's 全部 those of its subcategories
        product("布艺沙发", 1, 3000);
        RecyclerView onSale = list(show, 0);
        Ui.tap(show, R.id.singleClassify);
        RecyclerView filter = Ui.popup().findViewById(R.id.firstClassify);
        // The filter's first list holds 全部, the one category 客厅, and 未分类, in that order, so row 2
        // is 未分类.
        Screens.waitUntil("全部, 客厅 and 未分类", () -> rows(filter) == 3);
        Ui.tapRow(filter, 2);
        Screens.waitUntil("the product of no category", () -> rows(onSale) == 1 && Ui.shows(onSale, "布艺沙发"));
        Ui.tap(show, R.id.singleClassify);
        Ui.tapRow(filter, 1);
        Ui.tapRow(Ui.popup().findViewById(R.id.secondClassify), 0); // 客厅's 全部
        Screens.waitUntil("客厅's product", () -> rows(onSale) == 1 && Ui.shows(onSale, "橡木餐桌"));
    }

    @Test
    public void batchPriceChangeRaisesEverySelectedProduct() {
        Object table = product("橡木餐桌", 1, 1200).get("id");
        Object sofa = product("布艺沙发", 1, 3000).get("id");
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "批量管理");
        ProductBatchProcessActivity batch = Screens.started(ProductBatchProcessActivity.class);
        RecyclerView list = batch.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the products", () -> rows(list) == 2);
        Ui.tap(batch, R.id.selectButton);
        Ui.tap(batch, R.id.changePrice);
        View dialog = Ui.dialogRoot();
        ((EditText) dialog.findViewById(R.id.salePrice)).setText("100");
        Ui.tap(dialog.findViewById(R.id.confirmButton));
        // Each selected price is raised by the 100 typed: 3000 becomes 3100 and 1200 becomes 1300.
        Screens.waitUntil("the new prices", () -> Double.parseDouble(String.valueOf(stored("products", sofa).get("price"))) == 3100
                && Double.parseDouble(String.valueOf(stored("products", table).get("price"))) == 1300); // the stand-in writes one record after the other
        Screens.waitUntil("the list to show them", () -> Ui.shows(batch, "3100"));
    }

    @Test
    public void detailButtonsOpenTheirScreensAndChangeTheProduct() {
        // The description set on the catalogue record is what the store product's description
        // screen later receives.
        catalogue(2004, "橡木餐桌", 1200).put("description", "<p>北美白橡木</p>");
        ProductShowActivity show = productScreen(home);
        Screens.waitUntil("the off-shelf count", () -> Ui.shows(show, "未上架(0)"));
        // Two top-level categories, one with a subcategory, so the detail's picker shows two rows.
        subcategory(category(show, "客厅"), "沙发区");
        category(show, "餐厅");
        Ui.tap(show, "未上架(");
        importFrom(show, "橡木餐桌");
        Object table = BackendServer.records("products").get(0).get("id");
        RecyclerView offShelf = list(show, 1);
        Screens.waitUntil("the off-shelf list", () -> rows(offShelf) == 1);
        Screens.clickItem(offShelf, 0);
        ProductStoreDetailActivity detail = Screens.started(ProductStoreDetailActivity.class);
        // 上架 on the state button means the product is off shelf and the button would put it on
        // sale.
        Screens.waitUntil("the detail", () -> Ui.shows(detail, "1200.00") && "上架".equals(Ui.text(Ui.root(detail), R.id.isState)));
        assertTrue(Ui.shows(detail, "橡木餐桌"));

        Ui.tap(detail, R.id.changeName);
        MaterialDialog input = (MaterialDialog) Ui.dialog();
        input.getInputEditText().setText("胡桃木餐桌");
        Ui.tap(input.getActionButton(DialogAction.POSITIVE));
        Screens.waitUntil("the new name", () -> "胡桃木餐桌".equals(stored("products", table).get("name")));
        Screens.waitUntil("the detail to show it", () -> Ui.shows(detail, "胡桃木餐桌"));

        Ui.tap(detail, R.id.changePrice);
        View price = Ui.dialogRoot();
        // The price dialog shows the market price the product was imported with.
        assertTrue(Ui.shows(price, "市场价 ￥1200.00"));
        ((EditText) price.findViewById(R.id.salePrice)).setText("1500");
        Ui.tap(price.findViewById(R.id.confirmButton));
        Screens.waitUntil("the new price", () -> Double.parseDouble(String.valueOf(stored("products", table).get("price"))) == 1500);
        Screens.waitUntil("the detail to show it", () -> Ui.shows(detail, "1500.00"));

        Ui.tap(detail, R.id.classifyLayout);
        View picker = Ui.dialogRoot();
        RecyclerView first = picker.findViewById(R.id.firstClassify);
        Screens.waitUntil("the categories", () -> rows(first) == 2);
        Ui.tap(first, "餐厅");
        Ui.tap(first, "客厅");
        Ui.tap(picker.findViewById(R.id.secondClassify), "沙发区");
        Ui.tap(picker.findViewById(R.id.confirmButton));
        // Picking 餐厅 and then 客厅's subcategory 沙发区 shows the subcategory for 客厅 and the category
        // itself for 餐厅.
        Screens.waitUntil("the detail to show them", () -> "沙发区,餐厅".equals(Ui.text(Ui.root(detail), R.id.classifyName)));
        Object categoryIds = stored("products", table).get("categoryIds");
        // reopened, the dialog has the product's category and subcategory chosen, and 确定 sets them again
        Ui.tap(detail, R.id.classifyLayout);
        View again = Ui.dialogRoot();
        // Reopened, the tag reads each chosen category, with 客厅's chosen subcategory after a >.
        Screens.waitUntil("its categories chosen", () -> "餐厅,客厅>沙发区".equals(Ui.text(again, R.id.classifyTag)));
        // Clears earlier toasts so the wait below sees the toast of this second confirm, not one
        // left from the first.
        ShadowToast.reset();
        Ui.tap(again.findViewById(R.id.confirmButton));
        Ui.waitToast("设置分类成功");
        // Confirming the same choice again leaves categoryIds as it was.
        assertEquals(categoryIds, stored("products", table).get("categoryIds"));
        Ui.tap(detail, R.id.descriptionLayout);
        assertEquals("<p>北美白橡木</p>", Screens.started(ProductDescriptionActivity.class).getIntent().getStringExtra("description"));
        Ui.tap(detail, R.id.qrCode);
        String qr = String.valueOf(((List<?>) Screens.started(ImagePagerActivity.class).getIntent().getSerializableExtra("image_urls")).get(0));
        // The QR image points at the local test server and ends in wxacode.png.
        assertTrue(qr, qr.startsWith("http://127.0.0.1:") && qr.endsWith("wxacode.png"));
        Ui.tap(detail, R.id.previewProduct);
        // Preview needs WeChat, which the test device lacks, so only this toast results.
        assertEquals("您尚未安装微信，请先安装微信", Ui.toast());

        // The state button now puts the product on sale: state 1 is stored and the button then
        // offers 下架.
        Ui.tap(detail, R.id.isState);
        Screens.waitUntil("the product on sale", () -> "1".equals(String.valueOf(stored("products", table).get("state"))));
        Screens.waitUntil("the detail to offer 下架", () -> "下架".equals(Ui.text(Ui.root(detail), R.id.isState)));
    }

    @Test
    public void statisticsShowTheProductsFigures() {
        product("橡木餐桌", 1, 1200);
        // The statistics screen shows these as 12次, 5人 and 2件.
        BackendServer.seed("productStatistics", map("browseCount", 12, "visitorCount", 5, "buyCount", 2));
        ProductShowActivity show = productScreen(home);
        RecyclerView onSale = list(show, 0);
        Screens.waitUntil("the on-sale list", () -> rows(onSale) == 1);
        Ui.tap(Ui.row(onSale, 0).findViewById(R.id.productAnalysis));
        ProductAnalysisActivity stats = Screens.started(ProductAnalysisActivity.class);
        assertTrue(Ui.shows(stats, "橡木餐桌"));
        Screens.waitUntil("the figures", () -> Ui.shows(stats, "12次"));
        assertTrue(Ui.shows(stats, "5人"));
        assertTrue(Ui.shows(stats, "2件"));
    }

    /** A catalogue product as the import and mall screens read it (ProductVO). */
    public static Map<String, Object> catalogue(long id, String name, double price) {
        // Seeds a catalogue product with prices derived from price: for 800, memberPrice is 720,
        // supplyPrice 400 and minSalePrice 640; productID is the id with ".0" added, 2001 giving
        // "2001.0".
        return BackendServer.seed("mjProducts", map("id", id, "productID", id + ".0", "name", name, "price", price,
                "memberPrice", price * 0.9, "supplyPrice", price / 2, "minSalePrice", price * 0.8,
                "platformSalesPrice", price, "priceMode", "2", "sgpProductImportFlag", "0",
                "customerID", 31, "customerNickName", "木匠工坊", "brandName", "木匠", "createdDateTime", 1764561600000L));
    }

    /** Imports the catalogue product shown as name from the product screen's 添加商品; gives the catalogue screen. */
    public static ProductManagerActivity importFrom(ProductShowActivity show, String name) {
        Ui.tap(show, "添加商品");
        ProductManagerActivity manager = Screens.started(ProductManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.productRecycleview);
        // The name is awaited but row 0 is selected, so callers seed the named product so that it
        // lists first.
        Screens.waitUntil("the catalogue", () -> Ui.shows(manager, name));
        Ui.tap(Ui.row(list, 0).findViewById(R.id.selectButton));
        Ui.tap(manager, R.id.mineProxy);
        // Compared by prefix, since only the start of the toast is fixed.
        Screens.waitUntil("the import", () -> String.valueOf(Ui.toast()).startsWith("代理成功"));
        return manager;
    }

    @Test
    public void catalogueProductsAreImportedIntoTheStoreAndSortedByMarketPrice() {
        catalogue(2001, "实木书柜", 800);
        catalogue(2000, "布艺沙发", 3000); // listed after 实木书柜 (the newer id first), which is imported
        ProductShowActivity show = productScreen(home);
        ProductManagerActivity manager = importFrom(show, "实木书柜");
        // the list shows products not yet imported (未代理); the imported one moves to 已代理
        Screens.waitUntil("the not-imported list to drop it", () -> !Ui.shows(manager, "实木书柜"));
        // Tab 1 opens a popup that switches the list between 全部, 未代理 and 已代理.
        Ui.tapTab(manager.findViewById(R.id.tabLayoutTop), 1);
        Ui.tap(Ui.popup(), "已代理");
        Screens.waitUntil("the imported list", () -> Ui.shows(manager, "实木书柜"));
        boolean imported = false;
        for (Map<String, Object> p : BackendServer.records("products")) {
            // The store copy keeps the catalogue id as mjProductId and starts off shelf in state
            // 0.
            imported |= "实木书柜".equals(p.get("name")) && "2001".equals(String.valueOf(p.get("mjProductId")))
                    && "0".equals(String.valueOf(p.get("state")));
        }
        assertTrue(imported);

        // 综合筛选's 市场价降序, then 市场价升序, order all the catalogue
        RecyclerView list = manager.findViewById(R.id.productRecycleview);
        Ui.tapTab(manager.findViewById(R.id.tabLayoutTop), 1);
        Ui.tap(Ui.popup(), "全部");
        Screens.waitUntil("the whole catalogue", () -> rows(list) == 2);
        // Tab 3 opens the sort popup; by market price 3000 comes before 800 descending and after
        // it ascending.
        Ui.tapTab(manager.findViewById(R.id.tabLayoutTop), 3);
        Ui.tap(Ui.popup(), "市场价降序");
        Screens.waitUntil("the dearer first", () -> "布艺沙发".equals(Ui.text(Ui.row(list, 0), R.id.productName)));
        Ui.tapTab(manager.findViewById(R.id.tabLayoutTop), 3);
        Ui.tap(Ui.popup(), "市场价升序");
        Screens.waitUntil("the cheaper first", () -> "实木书柜".equals(Ui.text(Ui.row(list, 0), R.id.productName)));
    }

    @Test
    public void catalogueIsFilteredByBrand() {
        BackendServer.seed("brands", map("id", 41, "name", "木匠"));
        BackendServer.seed("brands", map("id", 42, "name", "林氏"));
        // Each catalogue product is linked to one brand by brandID, so picking 林氏 leaves only the
        // sofa.
        catalogue(2004, "实木书柜", 800).putAll(map("brandID", 41, "erpProductTypeID", 61));
        catalogue(2005, "布艺沙发", 3000).putAll(map("brandID", 42, "erpProductTypeID", 62));
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "添加商品");
        ProductManagerActivity manager = Screens.started(ProductManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the catalogue", () -> rows(list) == 2);
        // Tab 2 opens the brand popup, filled from the brands records once they load.
        Ui.tapTab(manager.findViewById(R.id.tabLayoutTop), 2);
        Screens.waitUntil("the brands", () -> Ui.shows(Ui.popup(), "林氏"));
        Ui.tap(Ui.popup(), "林氏");
        Screens.waitUntil("the brand's products", () -> rows(list) == 1 && Ui.shows(manager, "布艺沙发"));
    }

    @Test
    public void catalogueDetailImportsAndAddsToTheCart() {
        catalogue(2002, "藤编椅", 450);
        ProductShowActivity show = productScreen(home);
        Ui.tap(show, "添加商品");
        ProductManagerActivity manager = Screens.started(ProductManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the catalogue", () -> Ui.shows(manager, "藤编椅"));
        Screens.clickItem(list, 0);
        ProductMjDetailActivity detail = Screens.started(ProductMjDetailActivity.class);
        Screens.waitUntil("the catalogue detail", () -> Ui.shows(detail, "藤编椅"));

        Ui.tap(detail, R.id.addShoppingCart);
        Screens.waitUntil("the cart", () -> "成功加入场景店购物车".equals(Ui.toast()));
        List<? extends Map<String, Object>> cart = BackendServer.records("cart");
        // The newest cart record is the one just added.
        assertEquals("藤编椅", cart.get(cart.size() - 1).get("name"));

        Ui.tap(detail, R.id.myProxy);
        Screens.waitUntil("the import", () -> String.valueOf(Ui.toast()).startsWith("代理成功"));
        // After the import the detail's button reads 已代理 instead of offering the import.
        Screens.waitUntil("the detail to read it imported", () -> "已代理".equals(Ui.text(Ui.root(detail), R.id.myProxy)));
        Ui.back(detail);
        // Both catalogue screens are closed so the product screen is driven again.
        manager.finish();

        // the store deletes its copy (未上架, swipe 删除): the catalogue offers the product again, and takes it once more
        Ui.tap(show, "未上架(");
        RecyclerView offShelf = list(show, 1);
        Screens.waitUntil("the off-shelf list", () -> rows(offShelf) == 1);
        // The swipe menu's delete asks for confirmation before the store copy is removed.
        Ui.swipeMenu(offShelf, 0, 1, 2);
        Screens.waitUntil("the confirmation", () -> Ui.materialDialog() != null);
        Ui.tap(Ui.materialDialog().getActionButton(DialogAction.POSITIVE));
        Screens.waitUntil("the deletion", () -> "删除成功".equals(Ui.toast()));
        Ui.tap(show, "添加商品");
        ProductManagerActivity again = Screens.started(ProductManagerActivity.class);
        RecyclerView catalogue = again.findViewById(R.id.productRecycleview);
        // With the store copy gone the catalogue lists the product as not imported again.
        Screens.waitUntil("the catalogue to offer it", () -> rows(catalogue) == 1 && Ui.shows(catalogue, "未代理"));
        Screens.clickItem(catalogue, 0);
        ProductMjDetailActivity offered = Screens.started(ProductMjDetailActivity.class);
        Screens.waitUntil("the detail to offer it", () -> "我来代理销售".equals(Ui.text(Ui.root(offered), R.id.myProxy)));
        Ui.back(offered);
        Ui.tap(Ui.row(catalogue, 0).findViewById(R.id.selectButton));
        Ui.tap(again, R.id.mineProxy);
        Screens.waitUntil("the import", () -> String.valueOf(Ui.toast()).startsWith("代理成功"));
        Screens.waitUntil("the not-imported list to drop it", () -> rows(catalogue) == 0);
        // The second import leaves one store product, since the first copy was deleted.
        assertEquals(1, BackendServer.records("products").size());
    }

    @Test
    public void changeMessagesAreMarkedReadAllAtOnce() {
        Object table = product("橡木餐桌", 1, 1200).get("id");
        // The change is linked to the store product by its id as a string and carries one unread
        // record, so the product screen's badge counts 1.
        Object change = BackendServer.seed("productChanges", map("storeId", Screens.store.get("id"), "readStatus", 0,
                "storeProductId", String.valueOf(table), "mjProductId", 501, "mjCircleId", 77,
                "displayProductName", "橡木餐桌", "displayProductPartNumber", "XM-01", "imageFile", map("ext_300_300_url", ""),
                "records", Collections.singletonList(map("recordId", 1, "recordDescription", "价格由1100变为1200",
                        "recordCreateTime", "2026-12-01 09:00:00", "readStatus", false)))).get("id");
        ProductShowActivity show = productScreen(home);
        View badge = show.findViewById(R.id.changMessageTv);
        Screens.waitUntil("the change count", () -> badge.getVisibility() == View.VISIBLE && Ui.shows(show, "1"));
        Ui.tap(badge);
        ProductChangedMessageActivity messages = Screens.started(ProductChangedMessageActivity.class);
        Screens.waitUntil("the change messages", () -> Ui.shows(messages, "价格由1100变为1200"));

        Ui.tap(messages, R.id.markAll);
        // Marking all read stores readStatus 1 on the change.
        Screens.waitUntil("the mark", () -> "1".equals(String.valueOf(stored("productChanges", change).get("readStatus"))));
    }

    @Test
    public void changeMessageDetailSyncsOneChange() {
        Object table = product("橡木餐桌", 1, 1200).get("id");
        Object change = BackendServer.seed("productChanges", map("storeId", Screens.store.get("id"), "readStatus", 0,
                "storeProductId", String.valueOf(table), "mjProductId", 502, "mjCircleId", 77,
                "displayProductName", "橡木餐桌", "displayProductPartNumber", "XM-02", "imageFile", map("ext_300_300_url", ""),
                "records", Collections.singletonList(map("recordId", 2, "recordDescription", "名称变更",
                        "recordCreateTime", "2026-12-01 09:00:00", "readStatus", false)))).get("id");
        ProductShowActivity show = productScreen(home);
        View badge = show.findViewById(R.id.changMessageTv);
        Screens.waitUntil("the change count", () -> badge.getVisibility() == View.VISIBLE);
        Ui.tap(badge);
        ProductChangedMessageActivity messages = Screens.started(ProductChangedMessageActivity.class);
        Screens.waitUntil("the change messages", () -> Ui.shows(messages, "名称变更"));
        Ui.tap(messages, "名称变更");
        ProductChangeMessageDetailActivity detail = Screens.started(ProductChangeMessageDetailActivity.class);
        Screens.waitUntil("the change detail", () -> Ui.shows(detail, "名称变更"));
        Ui.tap(Ui.view(detail.findViewById(R.id.myRecyclerView), R.id.editProduct));
        // Syncing from the detail's editProduct button stores syncStatus 1 on the change.
        Screens.waitUntil("the sync", () -> "1".equals(String.valueOf(stored("productChanges", change).get("syncStatus"))));
    }

    /** Deleting a product shifts the server's pages by one; loading more after it leaves no product out. */
    @Test
    public void deletingAProductThenLoadingMoreLeavesNoneOut() {
        // Thirteen products, A to M: a first page of twelve and one left for the next page.
        for (char c = 'A'; c <= 'M'; c++) {
            product("商品" + c, 1, 100);
        }
        ProductShowActivity show = productScreen(home);
        RecyclerView onSale = list(show, 0);
        Ui.waitRows("the first page", onSale, 12);
        String deleted = names(onSale).get(0);
        Ui.swipeMenu(onSale, 0, 1, 2); // 删除
        Ui.tap(Ui.materialDialog().getActionButton(DialogAction.POSITIVE));
        Ui.waitToast("删除成功");
        // At least eleven rows, since the list may drop the row itself or reload the page.
        Screens.waitUntil("the list after the deletion", () -> rows(onSale) >= 11 && !names(onSale).contains(deleted));
        pullUp(onSale);
        // 13 − 1 = 12 distinct names; counting through a set keeps any row loaded twice from
        // making up for one left out.
        Screens.waitUntil("the other twelve products", () -> new java.util.HashSet<>(names(onSale)).size() == 12);
        assertFalse(names(onSale).contains(deleted));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        for (Object p : Ui.adapter(list).getData()) {
            // Each item of the adapter's data is read as a ProductNewVO.
            names.add(((com.sellavio.sceneGuide.ui.entities.ProductNewVO) p).getName());
        }
        return names;
    }

    /** Scrolls the list to its end and pulls it up past the end, as a user asks for more. */
    private static void pullUp(RecyclerView list) {
        // Scrolls far past any real list height to reach its end, then drags on the list's parent,
        // which handles the pull.
        list.scrollBy(0, 100000);
        View pull = (View) list.getParent();
        // A press at y 400, moves to 340 and then 20, and a release at 20: an upward drag of 380
        // pixels at x 100.
        for (int[] move : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 340},
                {android.view.MotionEvent.ACTION_MOVE, 20}, {android.view.MotionEvent.ACTION_UP, 20}}) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
    }
}
