/*
 * Exercises the store manager's purchasing path under Robolectric. Catalogue, cart, address and
 * invoice data are seeded into the in-process backend, screens are driven by taps and typed text,
 * and results are checked both on screen and in the backend's records. The static helpers build on
 * one another: cartWithAChair seeds a product, opens the mall, adds the product and opens the
 * cart; orderScreen selects that line and opens the order screen; purchaseOrder submits the order
 * and sets its state directly on the stored record. MallRulesTest reuses these helpers. Each test
 * starts from a fresh backend and login, and ends by waiting out requests still running.
 */
package com.sellavio.sceneGuide.mall;

import static com.sellavio.sceneGuide.Ui.map;
import static com.sellavio.sceneGuide.Ui.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.ConsignessEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ConsignessListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.InvoiceEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.InvoiceInfoListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.OrderSubmitActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.OrderSubmitFinishActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.PurchaseIndentActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.PurchaseIndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ShoppingCartActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ShoppingMallActivity;
import com.sellavio.sceneGuide.Ui;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Mall purchasing: the jobs a store manager reaches from the workbench's supplier mall. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Home screen after login, made anew before each test and the starting point of every helper
     * that opens the mall.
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
        // The condition ignores the screens and only compares wall-clock time, so waitUntil keeps
        // polling for a fixed 4.5 seconds.
        long end = System.currentTimeMillis() + 4500;
        Screens.waitUntil("requests in flight to end", () -> System.currentTimeMillis() > end);
    }

    /** A catalogue product as the mall reads it (ProductVO). */
    static Map<String, Object> catalogue(long id, String name, double price) {
        // Derived prices follow from price. For 300, the member price is 270, the supply price 150
        // and the minimum sale price 240. The cart and order totals checked below match the supply
        // price. The seeded map is returned so tests can add fields such as brand and category.
        return BackendServer.seed("mjProducts", map("id", id, "productID", id + ".0", "name", name, "productName", name,
                "price", price, "memberPrice", price * 0.9, "supplyPrice", price / 2, "minSalePrice", price * 0.8,
                "platformSalesPrice", price, "priceMode", "2", "sgpProductImportFlag", "0",
                "customerID", 31, "customerNickName", "木匠工坊", "createdDateTime", 1764561600000L));
    }

    /** A line of the purchase cart that the backend made invalid (no screen of the app does that). */
    static Map<String, Object> invalidCartLine(String name) {
        // With invalid set to 1, the line belongs in the cart's list of invalid goods.
        // cartChangesCountsTotalsAndDeletes waits for that list's heading to know the cart has
        // loaded.
        return BackendServer.seed("cart", map("productID", "3199.0", "productName", name, "name", name,
                "buyCount", 1, "priceMode", "2", "supplyPrice", 80, "memberPrice", 80,
                "price", 160, "customerID", 31, "customerNickName", "木匠工坊", "invalid", 1));
    }

    static ShoppingMallActivity mall(HomeActivity home) {
        // Opens the mall through the home screen's function entry keyed MOJING_MALL and returns
        // the activity that entry starts.
        Screens.openFunction(home, "MOJING_MALL");
        return Screens.started(ShoppingMallActivity.class);
    }

    /** Puts the catalogue product shown as name in the purchase cart from the mall list; gives its cart line. */
    static Map<String, Object> addToCart(ShoppingMallActivity mall, String name) {
        RecyclerView list = mall.findViewById(R.id.productRecycleview);
        // Waits for both a loaded list and the named product, since rows can be present before
        // this product is among them.
        Screens.waitUntil("the mall to show " + name, () -> rows(list) > 0 && Ui.shows(mall, name));
        // The cart line count is taken before the tap. Once the count grows by one, the new line
        // is read at that old count as index, which relies on the backend appending new lines at
        // the end.
        int lines = BackendServer.records("cart").size();
        Ui.tap(Ui.row(list, rowOf(list, name)).findViewById(R.id.addShoppingCart));
        Screens.waitUntil("the cart line", () -> BackendServer.records("cart").size() == lines + 1);
        return BackendServer.records("cart").get(lines);
    }

    /** The purchase cart as the mall opens it, once it shows name. */
    static ShoppingCartActivity cart(ShoppingMallActivity mall, String name) {
        // The mall's purchase-list entry opens the cart. Waiting for name makes sure its lines
        // have loaded before the caller reads rows.
        Ui.tap(mall, "进货清单");
        ShoppingCartActivity cart = Screens.started(ShoppingCartActivity.class);
        Screens.waitUntil("the cart", () -> Ui.shows(cart, name));
        return cart;
    }

    /** The purchase cart with 实木餐椅 (supply price 150), put in it from the mall. */
    static ShoppingCartActivity cartWithAChair(HomeActivity home) {
        // The supply price here is 300 / 2 = 150, the per-unit value behind the 300.00 totals
        // later checked for two chairs.
        catalogue(3100, "实木餐椅", 300);
        ShoppingMallActivity mall = mall(home);
        addToCart(mall, "实木餐椅");
        return cart(mall, "实木餐椅");
    }

    /** The order screen as the cart opens it for its chosen 实木餐椅 line. */
    static OrderSubmitActivity orderScreen(ShoppingCartActivity cart) {
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // The line must be selected before the purchase button opens the order screen.
        // MallRulesTest shows that an unselected cart only toasts and starts nothing.
        Ui.tap(Ui.row(list, rowOf(list, "实木餐椅")).findViewById(R.id.selectButton));
        Ui.tap(cart, R.id.purchaseProducts);
        return Screens.started(OrderSubmitActivity.class);
    }

    static void seedAddress() {
        // isDefault "1" makes this the address the order screen fills in by itself, shown as the
        // receiver line the tests wait for.
        BackendServer.seed("receivers", map("receiptName", "林梅", "contactPhoneNumber", "13800000001", "provinceName", "浙江省",
                "cityName", "杭州市", "countryName", "西湖区", "address", "文三路1号", "isDefault", "1"));
    }

    static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // BaseQuickAdapter's getItemCount can include header, footer and empty-view items, so its
        // data size is used to count only real rows. Other adapters use getItemCount, and a
        // missing adapter counts as zero rows.
        if (adapter instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void mallListsCatalogueAndAddsToTheCart() {
        catalogue(3001, "实木餐椅", 300);
        ShoppingMallActivity mall = mall(home);
        RecyclerView list = mall.findViewById(R.id.productRecycleview);
        // The mall shows the catalogue price as the suggested sale price, here 300 formatted with
        // two decimals.
        Screens.waitUntil("the mall", () -> rows(list) > 0 && Ui.shows(mall, "建议销售价 300.00"));

        Ui.tap(Ui.row(list, 0).findViewById(R.id.addShoppingCart));
        // The toast confirms the add; the newest cart record then holds the product with a count
        // of 1.
        Screens.waitUntil("the cart", () -> "成功加入场景店购物车".equals(Ui.toast()));
        List<? extends Map<String, Object>> cart = BackendServer.records("cart");
        Map<String, Object> line = cart.get(cart.size() - 1);
        assertEquals("实木餐椅", line.get("productName"));
        assertEquals(1.0, Double.parseDouble(String.valueOf(line.get("buyCount"))), 0.001);
        // The cart badge sits in the bottom tab layout and reads 1 after this single add.
        TextView badge = mall.findViewById(R.id.tabLayoutBottom).findViewById(R.id.inventoryText);
        Screens.waitUntil("the cart count", () -> "1".contentEquals(badge.getText()));
    }

    @Test
    public void mallImportsACatalogueProductIntoTheStore() {
        catalogue(3002, "藤编茶几", 500);
        ShoppingMallActivity mall = mall(home);
        RecyclerView list = mall.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the mall", () -> rows(list) > 0);
        Ui.tap(Ui.row(list, 0).findViewById(R.id.myProxy));
        // After a successful import the mall reloads, and the first row then shows the product as
        // already imported.
        Screens.waitUntil("the import", () -> String.valueOf(Ui.toast()).startsWith("代理成功"));
        Screens.waitUntil("the list to reload", () -> Ui.shows(Ui.row(list, 0), "已代理"));
        // a product the store holds is not imported again
        Ui.tap(Ui.row(list, 0).findViewById(R.id.myProxy));
        Ui.waitToast("所选商品已代理");
        // The repeated tap is refused with a toast, and the store's products hold exactly one
        // entry pointing back to catalogue product 3002.
        assertEquals(1, BackendServer.records("products").stream()
                .filter(p -> "3002".equals(String.valueOf(p.get("mjProductId")))).count());
    }

    /** Picks 客厅家具 in the mall's category pop-up, then the row of its subcategories that shows sub. */
    static void pickLivingRoom(ShoppingMallActivity mall, String sub) {
        // Tab 0 of the top tab layout opens the category pop-up. The second list only fills after
        // a first-level category is tapped.
        Ui.tapTab(mall.findViewById(R.id.tabLayoutTop), 0);
        RecyclerView first = Ui.popup().findViewById(R.id.firstClassify);
        Screens.waitUntil("the categories", () -> rows(first) == 3);
        Ui.tapRow(first, rowOf(first, "客厅家具"));
        RecyclerView second = Ui.popup().findViewById(R.id.secondClassify);
        // 全部 and the two subcategories of 客厅家具
        Screens.waitUntil("the subcategories", () -> second.getVisibility() == View.VISIBLE && rows(second) == 3 && Ui.shows(second, "茶几"));
        Ui.tapRow(second, rowOf(second, sub));
    }

    @Test
    public void mallIsFilteredByCategory() {
        // the supplier's catalogue: 客厅家具 holds 沙发 and 茶几
        BackendServer.seed("mjCategories", map("id", 61, "name", "书房家具", "level", 1));
        BackendServer.seed("mjCategories", map("id", 62, "name", "客厅家具", "level", 1));
        BackendServer.seed("mjCategories", map("id", 621, "name", "沙发", "level", 2, "parentId", 62));
        BackendServer.seed("mjCategories", map("id", 622, "name", "茶几", "level", 2, "parentId", 62));
        // Each product's erpProductTypeID places it: 61 is the first top-level category, while 621
        // and 622 are the two subcategories whose parentId is 62.
        catalogue(3003, "实木书柜", 800).putAll(map("brandID", 41, "erpProductTypeID", 61));
        catalogue(3004, "布艺沙发", 3000).putAll(map("brandID", 42, "erpProductTypeID", 621));
        catalogue(3005, "藤编茶几", 500).putAll(map("brandID", 42, "erpProductTypeID", 622));
        ShoppingMallActivity mall = mall(home);
        RecyclerView list = mall.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the mall", () -> rows(list) == 3);
        // Picking the all-subcategories row under category 62 narrows the list from three products
        // to the two typed 621 and 622. Picking the 621 subcategory then leaves one.
        pickLivingRoom(mall, "全部");
        Screens.waitUntil("the products of its subcategories", () -> rows(list) == 2
                && Ui.shows(mall, "布艺沙发") && Ui.shows(mall, "藤编茶几"));
        pickLivingRoom(mall, "沙发");
        Screens.waitUntil("the subcategory's products", () -> rows(list) == 1 && Ui.shows(mall, "布艺沙发"));
    }

    @Test
    public void cartChangesCountsTotalsAndDeletes() {
        catalogue(3101, "实木餐椅", 300);
        catalogue(3102, "橡木餐桌", 1200);
        invalidCartLine("旧款书架");
        ShoppingMallActivity mall = mall(home);
        // Each added line's backend id is kept, so its stored count can be checked and the deleted
        // line recognised later.
        Object chair = addToCart(mall, "实木餐椅").get("id");
        Object table = addToCart(mall, "橡木餐桌").get("id");
        ShoppingCartActivity cart = cart(mall, "失效商品列表");
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        assertTrue(Ui.shows(cart, "木匠工坊"));
        assertTrue(Ui.shows(cart, "实木餐椅"));

        // One tap on the plus button raises the chair's stored count from 1 to 2, checked in the
        // backend rather than on screen.
        Ui.tap(Ui.row(list, rowOf(list, "实木餐椅")).findViewById(R.id.addCount));
        Screens.waitUntil("the new count", () -> "2".equals(String.valueOf(stored("cart", chair).get("count"))));
        // Only the table is selected here. The shown total is its supply price, 1200 / 2 = 600.00,
        // and the delete removes only that line.
        Ui.tap(Ui.row(list, rowOf(list, "橡木餐桌")).findViewById(R.id.selectButton));
        assertTrue(Ui.shows(cart, "600.00"));
        Ui.tap(cart, R.id.deleteProduct);
        Screens.waitUntil("the delete", () -> BackendServer.records("cart").stream().noneMatch(r -> table.equals(r.get("id"))));
        Screens.waitUntil("the cart to reload", () -> !Ui.shows(cart, "橡木餐桌") && Ui.shows(cart, "实木餐椅"));
        // the reloaded cart keeps the changed count
        View chairRow = Ui.row(list, rowOf(list, "实木餐椅"));
        // The reloaded chair keeps count 2, so selecting it gives 2 × 150 = 300.00.
        assertEquals("2", Ui.text(chairRow, R.id.counts));
        Ui.tap(chairRow.findViewById(R.id.selectButton));
        assertTrue(Ui.shows(cart, "300.00"));
    }

    /**
     * Scans rows in adapter order, re-reading the row count each step, and returns the first index
     * whose row shows text. A missing row fails the test with an AssertionError rather than
     * returning a marker value.
     */
    static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (Ui.shows(Ui.row(list, i), text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void cartSubmitsAnOrderThatTheOrderListShows() {
        seedAddress();
        // A default invoice is seeded, so submitting goes straight on without the no-invoice
        // confirmation that purchaseOrder must dismiss.
        BackendServer.seed("invoices", map("type", "1", "title", "一号门店有限公司", "taxNumber", "9133000012345", "isDefault", 1));
        ShoppingCartActivity cart = cartWithAChair(home);
        Object chair = BackendServer.records("cart").get(0).get("id");
        // The cart holds one line, so the first plus button in the view tree is the chair's, and
        // its count goes to 2.
        Ui.tap(Ui.view(Ui.root(cart), R.id.addCount));
        Screens.waitUntil("the new count", () -> "2".equals(String.valueOf(stored("cart", chair).get("count"))));
        OrderSubmitActivity submit = orderScreen(cart);
        Screens.waitUntil("the address and invoice", () -> Ui.shows(submit, "收件人：林梅") && Ui.shows(submit, "一号门店有限公司"));

        ((EditText) submit.findViewById(R.id.message)).setText("周五前送到");
        Ui.tap(submit, R.id.submitOrder);
        OrderSubmitFinishActivity done = Screens.next(OrderSubmitFinishActivity.class);
        // The newest ourOrders record is the one just submitted. Its remark, receiver and invoice
        // fields carry what the order screen held.
        List<? extends Map<String, Object>> orders = BackendServer.records("ourOrders");
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals("周五前送到", order.get("orderRemark"));
        assertTrue(String.valueOf(order.get("orderReceiptInfo")).contains("林梅"));
        assertTrue(String.valueOf(order.get("orderInvoiceInfo")).contains("9133000012345"));

        Ui.tap(done, R.id.checkOrder);
        PurchaseIndentActivity list = Screens.started(PurchaseIndentActivity.class);
        // A fresh order shows in the state awaiting the seller's check of payment. Its row total
        // is 2 × 150 = ¥300.00.
        Screens.waitUntil("the new order", () -> Ui.shows(list, "等待卖家审核货款"));
        assertTrue(Ui.shows(list, "实木餐椅"));
        assertTrue(Ui.shows(list, "×2"));
        assertTrue(Ui.textsOf(Ui.root(list), R.id.totalPrice).contains("¥300.00"));
    }

    /**
     * A purchase order made through the cart (实木餐椅, no invoice) that the supplier's side has moved
     * to state (no screen of the app does that); the order list is the next screen.
     */
    static Map<String, Object> purchaseOrder(HomeActivity home, int state) {
        // No invoice is seeded, so submitting raises the no-invoice confirmation, and its positive
        // button is tapped to go on.
        seedAddress();
        OrderSubmitActivity submit = orderScreen(cartWithAChair(home));
        Screens.waitUntil("the address", () -> Ui.shows(submit, "收件人：林梅"));
        Ui.tap(submit, R.id.submitOrder);
        Ui.tap(((com.afollestad.materialdialogs.MaterialDialog) Ui.dialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        OrderSubmitFinishActivity done = Screens.next(OrderSubmitFinishActivity.class);
        List<? extends Map<String, Object>> orders = BackendServer.records("ourOrders");
        Map<String, Object> order = orders.get(orders.size() - 1);
        // Both state and orderState get the value on the stored record after submission. The
        // approve and cancel tests later read orderState back.
        order.put("state", state);
        order.put("orderState", state);
        // The order list is opened last, so callers pick it up with Screens.started after this
        // returns.
        Ui.tap(done, R.id.checkOrder);
        return order;
    }

    static void touch(View v) {
        // Sends only an ACTION_DOWN at (5, 5) inside the view, with no matching up event, and
        // recycles the event once dispatched. The region field opens its picker dialog on that
        // touch.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        v.dispatchTouchEvent(down);
        down.recycle();
    }

    @Test
    public void addressIsAddedFromTheOrderScreen() {
        OrderSubmitActivity submit = orderScreen(cartWithAChair(home));
        // With no address seeded, the order screen shows its empty-address view. Tapping the
        // receiver area leads to the address list and its add button.
        Screens.waitUntil("no address yet", () -> submit.findViewById(R.id.noaddress).getVisibility() == View.VISIBLE);
        Ui.tap(submit, R.id.getReceiverInfoLayout);
        ConsignessListActivity addresses = Screens.started(ConsignessListActivity.class);
        Ui.tap(addresses, R.id.addConsigness);
        ConsignessEditActivity edit = Screens.started(ConsignessEditActivity.class);
        ((EditText) edit.findViewById(R.id.receivePersonName)).setText("林梅");
        ((EditText) edit.findViewById(R.id.receivePersonPhone)).setText("13800000001");
        touch(edit.findViewById(R.id.receivePersonAddress));
        View region = Ui.dialogRoot();
        // The region dialog's text fields come in view-tree order, and the first three are filled
        // as province, city and district.
        List<EditText> fields = edits(region);
        fields.get(0).setText("浙江省");
        fields.get(1).setText("杭州市");
        fields.get(2).setText("西湖区");
        Ui.tap(region, "确定");
        ((EditText) edit.findViewById(R.id.receivePersonAddressDetail)).setText("文三路1号");
        Ui.tap(edit, R.id.confirmButton);
        // The new address is found in the backend by the receiver name and city just typed. The
        // list then shows it, and tapping it puts it on the order screen.
        Screens.waitUntil("the new address", () -> BackendServer.records("receivers").stream()
                .anyMatch(r -> "林梅".equals(r.get("receiptName")) && "杭州市".equals(r.get("cityName"))));
        Screens.waitUntil("the list to show it", () -> Ui.shows(addresses, "文三路1号"));
        Ui.tap(addresses, "文三路1号");
        Screens.waitUntil("the order screen to use it", () -> Ui.shows(submit, "收件人：林梅"));
    }

    static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        // Collects every EditText under root, root included, in view-tree order.
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<EditText> out) {
        // Walks depth-first, adding a view before its children, so the list follows layout order.
        // Views that are neither EditText nor ViewGroup add nothing.
        if (v instanceof EditText) {
            out.add((EditText) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void invoiceIsAddedFromTheOrderScreen() {
        OrderSubmitActivity submit = orderScreen(cartWithAChair(home));
        // With no invoice seeded, the order screen shows its no-invoice view before the invoice
        // list is opened.
        Screens.waitUntil("no invoice yet", () -> submit.findViewById(R.id.noHasInvoiceLayout).getVisibility() == View.VISIBLE);
        Ui.tap(submit, R.id.invoiceLayout);
        InvoiceInfoListActivity invoices = Screens.started(InvoiceInfoListActivity.class);
        Ui.tap(invoices, R.id.addInvoice);
        InvoiceEditActivity edit = Screens.started(InvoiceEditActivity.class);
        ((EditText) edit.findViewById(R.id.invoiceHead)).setText("一号门店有限公司");
        ((EditText) edit.findViewById(R.id.invoicePhone)).setText("9133000012345");
        // The field with id invoicePhone takes the tax number, as the stored taxNumber shows. The
        // saved record has type "1", the type stored when the form's kind is not switched.
        Ui.tap(edit, R.id.confirmButton);
        Screens.waitUntil("the new invoice", () -> BackendServer.records("invoices").stream()
                .anyMatch(r -> "9133000012345".equals(r.get("taxNumber")) && "1".equals(String.valueOf(r.get("type")))));
        Screens.waitUntil("the list to show it", () -> Ui.shows(invoices, "一号门店有限公司"));
    }

    @Test
    public void purchaseOrderIsApprovedFromTheOrderList() {
        // In state 8 the list shows the order awaiting supervisor review, with a review button.
        // Approving sets orderState to 2, and the row moves to the state a fresh order shows.
        Object id = purchaseOrder(home, 8).get("id");
        PurchaseIndentActivity orders = Screens.started(PurchaseIndentActivity.class);
        Screens.waitUntil("the orders", () -> Ui.shows(orders, "待主管审核"));
        assertTrue(Ui.shows(orders, "实木餐椅"));
        Ui.tap(Ui.view(Ui.root(orders), R.id.waitForReview));
        Ui.tap(Ui.dialogRoot(), "确定");
        Screens.waitUntil("the approval", () -> "2".equals(String.valueOf(stored("ourOrders", id).get("orderState"))));
        Screens.waitUntil("the list to follow", () -> Ui.shows(orders, "等待卖家审核货款"));
    }

    @Test
    public void receivedPurchaseOrderIsDeletedFromTheOrderList() {
        // In state 6 the order shows as received. Its row's cancel-order button asks whether to
        // delete the order, and after confirming, the product leaves the list.
        purchaseOrder(home, 6);
        PurchaseIndentActivity orders = Screens.started(PurchaseIndentActivity.class);
        Screens.waitUntil("the orders", () -> Ui.shows(orders, "已收货"));
        Ui.tap(Ui.view(Ui.root(orders), R.id.canceltheOrder));
        assertTrue(Ui.shows(Ui.dialogRoot(), "是否删除订单？"));
        Ui.tap(Ui.dialogRoot(), "确定");
        Screens.waitUntil("the list to follow", () -> !Ui.shows(orders, "实木餐椅"));
    }

    /** The order row whose state shows state, or null. */
    static View stateOf(PurchaseIndentActivity orders, String state) {
        // Layout is settled first so the texts searched are current. Only a view with the
        // order-state id whose text equals state exactly is returned, and that TextView is what
        // the tests tap to open the detail.
        Ui.settle(Ui.root(orders));
        for (TextView t : Ui.texts(Ui.root(orders), state)) {
            if (t.getId() == R.id.indentStateTextView && state.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void purchaseOrderDetailShowsDeliveriesAndCancels() {
        // In state 9 the order shows awaiting confirmation. A delivery seeded for its id appears
        // in the detail, and cancelling there sets orderState to 99 and shows the cancelled state.
        Map<String, Object> order = purchaseOrder(home, 9);
        Object id = order.get("id");
        BackendServer.seed("deliveries", map("orderID", id, "logisticsCompanyName", "顺丰", "logisticsNumber", "SF1234",
                "remark", "第一批已发出", "createdDateTime", "1764640800000"));
        PurchaseIndentActivity orders = Screens.started(PurchaseIndentActivity.class);
        Screens.waitUntil("the orders", () -> stateOf(orders, "待确认") != null);
        Ui.tap(stateOf(orders, "待确认"));
        PurchaseIndentInfoActivity detail = Screens.started(PurchaseIndentInfoActivity.class);
        Screens.waitUntil("the detail", () -> Ui.shows(detail, String.valueOf(order.get("orderNumber"))));
        Screens.waitUntil("the deliveries", () -> Ui.shows(detail, "第一批已发出"));
        Ui.tap(detail, R.id.cancelIndent);
        Ui.tap(Ui.dialogRoot(), "确定");
        Screens.waitUntil("the cancel", () -> "99".equals(String.valueOf(stored("ourOrders", id).get("orderState"))));
        Screens.waitUntil("the detail to follow", () -> Ui.shows(detail, "交易取消"));
    }

    @Test
    public void purchaseOrderDetailListsADeliveryAddedBeforeAReload() {
        Object id = purchaseOrder(home, 9).get("id");
        BackendServer.seed("deliveries", map("orderID", id, "remark", "第一批已发出", "createdDateTime", "1764640800000"));
        PurchaseIndentActivity orders = Screens.started(PurchaseIndentActivity.class);
        Screens.waitUntil("the orders", () -> stateOf(orders, "待确认") != null);
        Ui.tap(stateOf(orders, "待确认"));
        PurchaseIndentInfoActivity detail = Screens.started(PurchaseIndentInfoActivity.class);
        Screens.waitUntil("the first delivery", () -> Ui.shows(detail, "第一批已发出"));
        // the supplier sends a second batch (no screen of the app does that); cancelling reloads the detail
        BackendServer.seed("deliveries", map("orderID", id, "remark", "第二批已发出", "createdDateTime", "1764727200000"));
        Ui.tap(detail, R.id.cancelIndent);
        Ui.tap(Ui.dialogRoot(), "确定");
        // The second delivery, seeded after the detail first loaded, only appears once the
        // cancel's reload has run.
        Screens.waitUntil("both deliveries after the reload", () -> Ui.shows(detail, "交易取消")
                && Ui.shows(detail, "第一批已发出") && Ui.shows(detail, "第二批已发出"));
    }
}
