package com.sellavio.sceneGuide.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.EditeSupplierRemarkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentFahuoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentRefundActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LogisticsCompanyActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SearchIndentActivity;
import com.sellavio.sceneGuide.ui.util.AlphabeticIndexWidget.view.WordsNavigation;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Customer orders: the jobs a clerk reaches from the workbench's order button. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The home screen that logIn opens before each test; orders() starts from it.
     */
    private HomeActivity home;

    @After
    public void letRequestsEnd() {
        Ui.drain();
    }

    @Before
    public void logIn() {
        home = Screens.home();
    }

    /**
     * The product's name embeds the trade number, so each order's row text is unique, e.g. "Oak
     * table SO-SHIP". totalPrice and logisticsPrice are set independently of the product's price,
     * so a test can seed 105 with 5 freight.
     */
    static Map<String, Object> order(String tradeNo, int state, double total, double freight) {
        Map<String, Object> product = new HashMap<>();
        product.put("name", "Oak table " + tradeNo);
        product.put("price", 120);
        product.put("buyPrice", 100);
        product.put("buyCount", 1);
        product.put("storeProductId", "sp-1");
        Map<String, Object> mall = new HashMap<>();
        mall.put("mjProductId", "mj-1");
        Map<String, Object> storeProduct = new HashMap<>();
        storeProduct.put("id", "sp-1");
        storeProduct.put("name", "Oak table " + tradeNo);
        storeProduct.put("sgpProduct", mall);
        product.put("sgpStoreProductView", storeProduct);
        Map<String, Object> receipt = new HashMap<>();
        receipt.put("receiptName", "Lin Mei");
        receipt.put("contactPhoneNumber", "13800000001");
        receipt.put("province", "P");
        receipt.put("city", "C");
        receipt.put("district", "D");
        receipt.put("address", "1 Road");
        Map<String, Object> order = new HashMap<>();
        order.put("orderTradeNo", tradeNo);
        order.put("orderState", state);
        order.put("totalPrice", total);
        order.put("logisticsPrice", freight);
        order.put("createTime", "2026-12-01 10:00:00");
        // The receipt's contact phone number equals the one the cart test seeds for its customer.
        order.put("sgpOrderReceipt", receipt);
        order.put("sgpOrderProductViewList", Collections.singletonList(product));
        return order;
    }

    private IndentActivity orders() {
        Screens.openFunction(home, "STORE_ORDER");
        return Screens.started(IndentActivity.class);
    }

    private static Map<String, Object> stored(String collection, Object id) {
        for (Map<String, Object> r : BackendServer.records(collection)) {
            // Ids are compared as strings, so a number id stored as 7 matches a lookup with "7"
            // and the other way round.
            if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                return r;
            }
        }
        // A missing record fails with an AssertionError that names the collection and the id.
        throw new AssertionError("no " + collection + " " + id);
    }

    /** The clerk's right to change order prices (the backend's clerk info gives it). */
    static void clerkMayChangePrices() {
        @SuppressWarnings("unchecked")
        Map<String, Object> user = (Map<String, Object>) Screens.clerk.get("sgpChannelUserInfo");
        // Setting the flag in the seeded clerk data covers clerk info fetched later. The next two
        // lines also set it on the copy the app has already loaded, once that copy is non-null.
        user.put("modifyStoreOrderPower", true);
        Screens.waitUntil("clerk info", () -> Constant.salesclerkInfoVO != null);
        Constant.salesclerkInfoVO.getSgpChannelUserInfo().setModifyStoreOrderPower(true);
    }

    /** The order tabs count orders per state and list those of the chosen state. */
    @Test
    public void orderTabsCountAndListOrdersByState() {
        // States 12 and 11 give one paid order to ship and two unpaid ones, the counts the tab
        // badges must show.
        BackendServer.seed("orders", order("SO-PAID", 12, 105, 5));
        BackendServer.seed("orders", order("SO-UNPAID", 11, 80, 0));
        BackendServer.seed("orders", order("SO-UNPAID-2", 11, 60, 0));
        IndentActivity screen = orders();
        // The list opens on the state-12 tab, so the paid order shows before any tab is tapped.
        Screens.waitUntil("paid orders", () -> Ui.shows(screen, "SO-PAID"));
        assertTrue(Ui.shows(screen, "已付款-待发货"));
        // the tab badges: one paid order to ship, two unpaid
        Screens.waitUntil("counts", () -> Ui.textsOf(Ui.root(screen), R.id.count).containsAll(Arrays.asList("1", "2")));
        Ui.tap(screen, "待付款");
        Screens.waitUntil("unpaid orders", () -> Ui.shows(screen, "SO-UNPAID-2"));
        assertTrue(Ui.shows(screen, "SO-UNPAID"));
    }

    /** Searching by trade number lists the order; a price change reaches the backend. */
    @Test
    public void searchFindsOrderAndChangesItsPrice() {
        // The price right is granted before the order screen opens, so the search result already
        // offers the price change.
        clerkMayChangePrices();
        Map<String, Object> wanted = BackendServer.seed("orders", order("SO-7788", 11, 105, 5));
        BackendServer.seed("orders", order("SO-1234", 11, 50, 0));
        IndentActivity screen = orders();
        Ui.tap(screen, R.id.searchBar);
        SearchIndentActivity search = Screens.started(SearchIndentActivity.class);
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("7788");
        // The search runs from the keyboard's search action on the field rather than a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil("search result", () -> Ui.shows(search, "SO-7788"));
        assertTrue(!Ui.shows(search, "SO-1234"));
        Ui.tap(search, R.id.modifyPprice);
        View popup = Ui.popup();
        Ui.type(popup, R.id.revisePrice, "10");
        // Lowering the price by 10 previews 105 − 10 = 95.00 before anything is sent.
        assertTrue(Ui.shows(popup, "95.00"));
        // one confirm, and it acts
        assertEquals(1, Ui.texts(popup, "确定").size());
        Ui.tap(popup, "确定");
        Screens.waitUntil("new price", () -> "95.00".equals(String.valueOf(stored("orders", wanted.get("id")).get("totalPrice"))));
        // Freight stays unchanged at 5. The stored number may print as "5.0", and replace turns it
        // into "5".
        assertEquals("5", String.valueOf(stored("orders", wanted.get("id")).get("logisticsPrice")).replace(".0", ""));
    }

    /** The order detail shows the order; a paid order goes to the customer's cart. */
    @Test
    public void orderDetailShowsOrderAndAddsItToTheCustomersCart() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("phoneNumber", "13800000001");
        customer.put("nickName", "Mei");
        // The seeded customer's phone number matches the order receipt's contact phone number.
        BackendServer.seed("customers", customer);
        BackendServer.seed("orders", order("SO-DETAIL", 12, 105, 5));
        IndentActivity screen = orders();
        Screens.waitUntil("order row", () -> Ui.shows(screen, "SO-DETAIL"));
        Ui.tap(screen, "SO-DETAIL");
        IndentInfoActivity detail = Screens.started(IndentInfoActivity.class);
        Screens.waitUntil("detail", () -> Ui.shows(detail, "Lin Mei"));
        assertTrue(Ui.shows(detail, "¥105.00"));
        assertTrue(Ui.shows(detail, "(含物流 ¥5.00)"));
        Ui.tap(detail, R.id.addShoppingCart);
        Screens.waitUntil("cart", () -> "成功加入场景店购物车".equals(Ui.toast()));
        // Exactly one cart record must exist after the add succeeds.
        assertEquals(1, BackendServer.records("cart").size());
    }

    /** Shipping by express needs a company and a tracking number, then the order is shipped. */
    @Test
    public void shipOrderByExpress() {
        Map<String, Object> company = new HashMap<>();
        company.put("logisticsCode", "SF");
        company.put("logisticsName", "Swift Freight");
        // seed returns the stored record, and its id is what the shipped order must later point to
        // as its logistics company.
        Map<String, Object> storedCompany = BackendServer.seed("logistics", company);
        Map<String, Object> other = new HashMap<>();
        other.put("logisticsCode", "YT");
        other.put("logisticsName", "Yellow Trucks");
        BackendServer.seed("logistics", other);
        Map<String, Object> paid = BackendServer.seed("orders", order("SO-SHIP", 12, 105, 5));
        IndentActivity screen = orders();
        Screens.waitUntil("order row", () -> Ui.shows(screen, "SO-SHIP"));
        // The ship button in the order row opens the shipping screen for that order.
        Ui.tap(screen, R.id.fahuoButton);
        IndentFahuoActivity ship = Screens.started(IndentFahuoActivity.class);
        Screens.waitUntil("products", () -> Ui.shows(ship, "Oak table SO-SHIP"));
        Ui.tap(ship, R.id.modeofDistributionLayout);
        Ui.tap(Ui.view(Ui.popup(), R.id.mode_express));
        Ui.tap(ship, R.id.fahuoButton);
        // Express delivery is chosen but no company yet, so shipping is refused with a toast.
        assertEquals("请选择快递", Ui.toast());
        Ui.tap(ship, R.id.logisticsCompanyLayout);
        LogisticsCompanyActivity companies = Screens.started(LogisticsCompanyActivity.class);
        Screens.waitUntil("companies", () -> Ui.shows(companies, "Yellow Trucks"));
        assertTrue(Ui.shows(companies, "Swift Freight"));
        // the alphabet index: touching a letter shows it over the list
        WordsNavigation letters = companies.findViewById(R.id.wordsNavigation);
        // The touch lands at 24.5/27 of the index view's height, e.g. y = 490 on a 540-pixel view.
        // The letter shown over the list must then be "Y".
        float y = letters.getHeight() * (24.5f / 27f);
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertTrue(Ui.textsOf(Ui.root(companies), R.id.tv).contains("Y"));
        Ui.tap(companies, "Swift Freight");
        assertTrue(companies.isFinishing());
        // Choosing a company finishes the picker, and its result is handed back to the shipping
        // screen, which then shows the chosen company.
        Ui.giveBack(companies, ship);
        assertTrue(Ui.shows(ship, "Swift Freight"));
        Ui.tap(ship, R.id.fahuoButton);
        assertEquals("请填写物流单号", Ui.toast());
        Ui.type(Ui.root(ship), R.id.trackingNumber, "SF1234567");
        Ui.tap(ship, R.id.fahuoButton);
        Screens.waitUntil("shipped", () -> ship.isFinishing());
        Map<String, Object> shipped = stored("orders", paid.get("id"));
        // Shipping moves the order from the seeded state 12 to 13 and stores the tracking number
        // and the chosen company's id, compared as strings.
        assertEquals("13", String.valueOf(shipped.get("orderState")));
        assertEquals("SF1234567", shipped.get("logisticsNumber"));
        assertEquals(String.valueOf(storedCompany.get("id")), String.valueOf(shipped.get("logisticsCompanyId")));
    }

    /** The supplier remark typed on the remark screen, with a picture from the album, is saved with the order. */
    @Test
    public void supplierRemarkIsSaved() throws Exception {
        Map<String, Object> paid = BackendServer.seed("orders", order("SO-NOTE", 12, 105, 5));
        IndentActivity screen = orders();
        Screens.waitUntil("order row", () -> Ui.shows(screen, "SO-NOTE"));
        Ui.tap(screen, "SO-NOTE");
        IndentInfoActivity detail = Screens.started(IndentInfoActivity.class);
        Screens.waitUntil("detail", () -> Ui.shows(detail, "Lin Mei"));
        Ui.tap(detail, R.id.editSellerNote);
        EditeSupplierRemarkActivity remark = Screens.started(EditeSupplierRemarkActivity.class);
        Ui.type(Ui.root(remark), R.id.editArea, "Deliver after 6pm");
        // The storage permissions are granted before the album is opened from the picture dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40×30 PNG is written to the app's cache directory as the picture the album will
        // return.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "remark.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Ui.tap(((ViewGroup) Ui.row(remark.findViewById(R.id.myRecyclerView), 0)).getChildAt(0)); // the add-picture tile
        Ui.tap(Ui.dialog().findViewById(R.id.album));
        // The album's intent is only captured: the picker never runs, and its result is fed
        // straight to the remark screen with one chosen media item for the written file.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<BaseMedia> chosen = new ArrayList<>(Collections.singletonList(new BaseMedia(picture.getPath())));
        // receiveResult pairs this result with the captured intent, so the remark screen's
        // onActivityResult sees RESULT_OK and the chosen list under the picker's result extra.
        shadowOf(remark).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, chosen));
        Ui.tap(remark, R.id.saveInformation);
        Screens.waitForUpload("remark saved", () -> "Deliver after 6pm".equals(stored("orders", paid.get("id")).get("orderSupplierRemark")));
        RecyclerView pictures = detail.findViewById(R.id.sellerNoteRecyclerView);
        // Back on the detail screen, both the saved remark text and exactly one remark picture in
        // the adapter must appear.
        Screens.waitUntil("detail refreshed", () -> Ui.shows(detail, "Deliver after 6pm") && Ui.adapter(pictures).getData().size() == 1);
    }

    /** An after-sale return is audited from the refund tab, then refunded the same way it was paid. */
    @Test
    public void afterSaleReturnIsAuditedAndRefunded() {
        Map<String, Object> product = new HashMap<>();
        product.put("name", "Walnut chair");
        product.put("price", 60);
        product.put("buyPrice", 50);
        product.put("buyCount", 2);
        Map<String, Object> record = new HashMap<>();
        // The after-sale record refers to a freshly seeded order by the string form of that
        // order's id.
        record.put("orderId", String.valueOf(BackendServer.seed("orders", order("SO-RET", 12, 120, 0)).get("id")));
        record.put("type", 2);
        record.put("state", 0);
        record.put("createBy", "Lin Mei");
        record.put("storeId", Screens.store.get("id"));
        record.put("sgpOrderProductView", product);
        record.put("sgpOrderAfterSaleImgFileList", Collections.emptyList());
        Map<String, Object> afterSale = BackendServer.seed("afterSales", record);
        // The shelf product is a copy of the chair's map with only the name changed.
        Map<String, Object> shelf = new HashMap<>(product);
        shelf.put("name", "Pine shelf");
        // A copy of the return record with type 1 and the shelf product, so both after-sales
        // belong to the same order and store.
        Map<String, Object> repair = new HashMap<>(record);
        repair.put("type", 1);
        repair.put("sgpOrderProductView", shelf);
        Map<String, Object> returned = BackendServer.seed("afterSales", repair);
        IndentActivity screen = orders();
        // The after-sale tab is chosen by its label text.
        Ui.tap(screen, "退换货");
        Screens.waitUntil("after-sale row", () -> Ui.shows(screen, "Walnut chair"));
        assertTrue(Ui.shows(screen, "待处理"));
        Ui.tap(screen, "Walnut chair");
        IndentRefundActivity refund = Screens.started(IndentRefundActivity.class);
        Screens.waitUntil("after-sale detail", () -> Ui.shows(refund, "退货详情"));
        assertFalse(Ui.shows(refund, "已取消"));
        Ui.tap(refund, R.id.auditOrRefund);
        View audit = Ui.popup();
        Ui.type(audit, R.id.remarkEditText, "Approved");
        Ui.tap(Ui.view(audit, R.id.confirm));
        // The audit moves the return from state 0 to 2 and stores the typed remark as its
        // approveDescription.
        Screens.waitUntil("audited", () -> "2".equals(String.valueOf(stored("afterSales", afterSale.get("id")).get("state"))));
        assertEquals("Approved", stored("afterSales", afterSale.get("id")).get("approveDescription"));
        // a return goes on to the refund: a way and an amount are both needed
        Screens.waitUntil("refund way", () -> Ui.shows(Ui.popup(), "退款方式"));
        View way = Ui.popup();
        Ui.tap(Ui.view(way, R.id.confirm));
        assertEquals("请选择退款方式", Ui.toast());
        Ui.tap(Ui.view(way, R.id.returnSameWay));
        Ui.tap(Ui.view(way, R.id.confirm));
        assertEquals("请填写退款金额", Ui.toast());
        Ui.type(way, R.id.moneyEditText, "50");
        Ui.tap(Ui.view(way, R.id.confirm));
        Screens.waitUntil("refunded", () -> "1".equals(String.valueOf(stored("afterSales", afterSale.get("id")).get("state"))));
        // refundPrice is stored as the typed text "50", and refundType 1 is recorded after the
        // same-way option was picked.
        assertEquals("50", stored("afterSales", afterSale.get("id")).get("refundPrice"));
        assertEquals("1", String.valueOf(stored("afterSales", afterSale.get("id")).get("refundType")));
        // the audit was stamped as the record's other times, and the detail shows it
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        Object audited = stored("afterSales", afterSale.get("id")).get("approveTime");
        assertTrue(String.valueOf(audited).matches(time));
        // The detail must show the label followed by exactly the stored time.
        Screens.waitUntil("audit time", () -> ("审核时间： " + audited).equals(Ui.text(Ui.root(refund), R.id.leaveMessageTime)));

        // another one is sent back (退回), stamped the same way
        Ui.tap(screen, "Pine shelf");
        IndentRefundActivity back = Screens.started(IndentRefundActivity.class);
        Screens.waitUntil("after-sale detail", () -> Ui.shows(back, "Pine shelf"));
        Ui.tap(back, R.id.returnApplication);
        Ui.type(Ui.popup(), R.id.remarkEditText, "No receipt");
        Ui.tap(Ui.view(Ui.popup(), R.id.confirm));
        // Sending back moves the type-1 record to state 3 and stamps its approveTime in the same
        // shape as the audit.
        Screens.waitUntil("sent back", () -> "3".equals(String.valueOf(stored("afterSales", returned.get("id")).get("state"))));
        Object sentBack = stored("afterSales", returned.get("id")).get("approveTime");
        assertTrue(String.valueOf(sentBack).matches(time));
        Screens.waitUntil("its time", () -> ("审核时间： " + sentBack).equals(Ui.text(Ui.root(back), R.id.leaveMessageTime)));
    }
}
