/*
 * Robolectric tests that drive the order and store-assets screens through the shared Screens and
 * Ui helpers, against records seeded into BackendServer, and check both what the screens show and
 * what the backend then holds. Each test starts from the home screen opened in logIn, and
 * letRequestsEnd runs after it so requests still pending are handled before the next test. Most
 * tests seed records, open a workbench function from home, wait for the screen to show them, act
 * through taps and typing, then poll the backend record until the change arrives. The private
 * stored helper finds that record by id.
 */
package com.sellavio.sceneGuide.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticatingActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticationFailureActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IncomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentRefundActivity;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The rules the order and income jobs rest on: price changes, after-sale steps, the withdraw gate. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * Set fresh before each test; every flow opens its function from this screen.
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
     * Scans the collection in order and returns the first record whose id matches, comparing both
     * sides as strings so an Integer id 7 and a String "7" still match; a missing record fails
     * with an AssertionError naming collection and id.
     */
    private static Map<String, Object> stored(String collection, Object id) {
        for (Map<String, Object> r : BackendServer.records(collection)) {
            if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                return r;
            }
        }
        throw new AssertionError("no " + collection + " " + id);
    }

    /**
     * The price popup takes a percent or an amount off the goods price (or adds it), keeps the freight
     * on top, and refuses a total of zero or less.
     */
    @Test
    public void priceChangeByPercentOrAmountAndNeverBelowZero() {
        OrderJobsTest.clerkMayChangePrices();
        // The detail shows ¥105.00 for this order, and the popup steps below work on 100.00 of
        // goods with 5.00 freight added.
        Map<String, Object> unpaid = BackendServer.seed("orders", OrderJobsTest.order("SO-PRICE", 11, 105, 5));
        Screens.openFunction(home, "STORE_ORDER");
        IndentActivity orders = Screens.started(IndentActivity.class);
        // The unpaid tab has to be chosen first, since only there does the order row appear for
        // the wait below.
        Ui.tap(orders, "待付款");
        Screens.waitUntil("unpaid order", () -> Ui.shows(orders, "SO-PRICE"));
        Ui.tap(orders, "SO-PRICE");
        IndentInfoActivity detail = Screens.started(IndentInfoActivity.class);
        Screens.waitUntil("detail", () -> Ui.shows(detail, "¥105.00"));
        Ui.tap(detail, R.id.alterPrice);
        View popup = Ui.popup();
        // ten percent off 100.00 of goods, 5.00 freight
        Ui.tap(Ui.view(popup, R.id.byRange));
        Ui.type(popup, R.id.revisePrice, "10");
        // 100.00 less ten percent is 90.00, plus 5.00 freight gives 95.00.
        assertTrue(Ui.shows(popup, "= 95.00元"));
        // ten percent more
        Ui.tap(Ui.view(popup, R.id.ToDecreaseOrLayout));
        Ui.type(popup, R.id.revisePrice, "10");
        assertTrue(Ui.shows(popup, "= 115.00元"));
        // back to taking off, by amount: 200.00 off leaves less than nothing
        Ui.tap(Ui.view(popup, R.id.ToDecreaseOrLayout));
        // The toggle has flipped back to taking off; this switches the popup from percent to
        // amount.
        Ui.tap(Ui.view(popup, R.id.byAmount));
        Ui.type(popup, R.id.revisePrice, "200");
        Ui.tap(Ui.view(popup, R.id.confirm));
        // 100.00 − 200.00 + 5.00 = −95.00, so confirm is refused with this toast and the popup
        // stays open for another entry.
        assertEquals("金额不能小于等于0", Ui.toast());
        // 100.00 − 20.00 + 5.00 = 85.00, above zero, so this confirm goes through.
        Ui.type(popup, R.id.revisePrice, "20");
        Ui.tap(Ui.view(popup, R.id.confirm));
        // The stored value is compared as a string, so it must print exactly "85.00"; a double
        // 85.0 would print "85.0" and the wait would never end.
        Screens.waitUntil("new price", () -> "85.00".equals(String.valueOf(stored("orders", unpaid.get("id")).get("totalPrice"))));
        Screens.waitUntil("detail refreshed", () -> Ui.shows(detail, "¥85.00"));
    }

    /** An amount with cents on a large order is taken off to the cent. */
    @Test
    public void priceChangeOfALargeOrderKeepsTheCents() {
        OrderJobsTest.clerkMayChangePrices();
        // The goods here come to 2,000,000.00 with 5.00 freight, as the ¥2000005.00 awaited below
        // shows.
        Map<String, Object> unpaid = BackendServer.seed("orders", OrderJobsTest.order("SO-LARGE", 11, 2000005, 5));
        Screens.openFunction(home, "STORE_ORDER");
        IndentActivity orders = Screens.started(IndentActivity.class);
        Ui.tap(orders, "待付款");
        Screens.waitUntil("unpaid order", () -> Ui.shows(orders, "SO-LARGE"));
        Ui.tap(orders, "SO-LARGE");
        IndentInfoActivity detail = Screens.started(IndentInfoActivity.class);
        Screens.waitUntil("detail", () -> Ui.shows(detail, "¥2000005.00"));
        Ui.tap(detail, R.id.alterPrice);
        View popup = Ui.popup();
        // No mode is picked, so the popup takes its opening mode; the expected total implies an
        // amount taken off: 2,000,000.00 − 1,000,000.01 + 5.00 = 1,000,004.99.
        Ui.type(popup, R.id.revisePrice, "1000000.01");
        // Kept so the wait below ends on any change, after which the exact value is checked.
        Object was = stored("orders", unpaid.get("id")).get("totalPrice");
        Ui.tap(Ui.view(popup, R.id.confirm));
        Screens.waitUntil("new price", () -> !was.equals(stored("orders", unpaid.get("id")).get("totalPrice")));
        assertEquals("1000004.99", String.valueOf(stored("orders", unpaid.get("id")).get("totalPrice")));
    }

    /** A repair in progress is finished after confirming; a pending exchange can be sent back. */
    @Test
    public void afterSaleStepsFollowTheRecordsState() {
        // Type 1 in state 2 is a repair in progress: the list shows 处理中 for it and its detail
        // reads 维修详情.
        Map<String, Object> repair = new HashMap<>();
        repair.put("orderId", "SO-R1");
        repair.put("type", 1);
        repair.put("state", 2);
        repair.put("storeId", Screens.store.get("id"));
        repair.put("sgpOrderProductView", product("Teak bench"));
        repair.put("sgpOrderAfterSaleImgFileList", java.util.Collections.emptyList());
        Map<String, Object> storedRepair = BackendServer.seed("afterSales", repair);
        // Type 3 in state 0 is a pending exchange; its detail offers returnApplication until it is
        // sent back.
        Map<String, Object> exchange = new HashMap<>();
        exchange.put("orderId", "SO-R2");
        exchange.put("type", 3);
        exchange.put("state", 0);
        exchange.put("storeId", Screens.store.get("id"));
        exchange.put("sgpOrderProductView", product("Pine shelf"));
        exchange.put("sgpOrderAfterSaleImgFileList", java.util.Collections.emptyList());
        Map<String, Object> storedExchange = BackendServer.seed("afterSales", exchange);
        Screens.openFunction(home, "STORE_ORDER");
        IndentActivity orders = Screens.started(IndentActivity.class);
        Ui.tap(orders, "退换货");
        Screens.waitUntil("after-sale rows", () -> Ui.shows(orders, "Teak bench") && Ui.shows(orders, "Pine shelf"));
        assertTrue(Ui.shows(orders, "处理中"));

        Ui.tap(orders, "Teak bench");
        IndentRefundActivity repairScreen = Screens.started(IndentRefundActivity.class);
        Screens.waitUntil("repair detail", () -> Ui.shows(repairScreen, "维修详情"));
        // A repair has no confirmRefund button; finishing goes through the finish button and its
        // confirm dialog instead.
        assertTrue(Ui.view(Ui.root(repairScreen), R.id.confirmRefund) == null);
        Ui.tap(repairScreen, R.id.finish);
        MaterialDialog sure = Ui.materialDialog();
        sure.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work the dialog's click posted to the main looper before the backend is polled.
        ShadowLooper.idleMainLooper();
        // Finishing moves the repair from state 2 to state 1.
        Screens.waitUntil("finished", () -> "1".equals(String.valueOf(stored("afterSales", storedRepair.get("id")).get("state"))));

        // The same list activity is reused to open the second record.
        Ui.tap(orders, "Pine shelf");
        IndentRefundActivity exchangeScreen = Screens.started(IndentRefundActivity.class);
        Screens.waitUntil("exchange detail", () -> Ui.shows(exchangeScreen, "换货详情"));
        Ui.tap(exchangeScreen, R.id.returnApplication);
        View reason = Ui.popup();
        assertTrue(Ui.shows(reason, "退回原因"));
        Ui.type(reason, R.id.remarkEditText, "Out of stock");
        Ui.tap(Ui.view(reason, R.id.confirm));
        // Sending back moves the exchange from state 0 to state 3, and the reason typed in the
        // popup is stored as approveDescription.
        Screens.waitUntil("sent back", () -> "3".equals(String.valueOf(stored("afterSales", storedExchange.get("id")).get("state"))));
        assertEquals("Out of stock", stored("afterSales", storedExchange.get("id")).get("approveDescription"));
        // Once in state 3 the detail drops its step button and shows 已取消.
        Screens.waitUntil("no more steps", () -> Ui.view(Ui.root(exchangeScreen), R.id.returnApplication) == null);
        assertTrue(Ui.shows(exchangeScreen, "已取消"));
    }

    /** 退货 on an order's detail opens that order's after-sale record, not another order's. */
    @Test
    public void returnFromAnOrderShowsItsOwnAfterSale() {
        Map<String, Object> order = BackendServer.seed("orders", OrderJobsTest.order("SO-BACK", 12, 105, 5));
        // A record for another order is seeded first, so a screen that took the first record or
        // ignored the order id would show Pine shelf instead.
        Map<String, Object> other = new HashMap<>();
        other.put("orderId", "SO-OTHER");
        other.put("type", 3);
        other.put("sgpOrderProductView", product("Pine shelf"));
        BackendServer.seed("afterSales", other);
        Map<String, Object> own = new HashMap<>();
        // Linked by the seeded order's own id as a string, which is what 退货 on the detail must
        // look up.
        own.put("orderId", String.valueOf(order.get("id")));
        own.put("type", 2);
        own.put("sgpOrderProductView", product("Oak table SO-BACK"));
        own.put("sgpOrderAfterSaleImgFileList", java.util.Collections.emptyList());
        BackendServer.seed("afterSales", own);
        Screens.openFunction(home, "STORE_ORDER");
        IndentActivity orders = Screens.started(IndentActivity.class);
        Screens.waitUntil("order row", () -> Ui.shows(orders, "SO-BACK"));
        Ui.tap(orders, "SO-BACK");
        IndentInfoActivity detail = Screens.started(IndentInfoActivity.class);
        Screens.waitUntil("detail", () -> Ui.shows(detail, "¥105.00"));
        Ui.tap(detail, R.id.salesReturn);
        IndentRefundActivity refund = Screens.next(IndentRefundActivity.class);
        Screens.waitUntil("this order's return", () -> Ui.shows(refund, "退货详情"));
        assertTrue(Ui.shows(refund, "Oak table SO-BACK"));
    }

    /** Withdrawing while the real-name check is pending or has failed leads to that check's screen. */
    @Test
    public void withdrawGateFollowsTheRealNameState() {
        Map<String, Object> totals = new HashMap<>();
        totals.put("cashWithdrawal", 80);
        BackendServer.seed("incomeStatistics", totals);
        Map<String, Object> auth = new HashMap<>();
        // State 1 is a pending real-name check; later the same record is set to 101, a failed one.
        auth.put("state", 1);
        Map<String, Object> storedAuth = BackendServer.seed("auths", auth);
        Screens.openFunction(home, "STORE_ASSETS");
        IncomeActivity assets = Screens.started(IncomeActivity.class);
        Ui.tap(assets, R.id.withdraw);
        Screens.waitUntil("pending check", () -> Ui.materialDialog() != null);
        MaterialDialog pending = Ui.materialDialog();
        // The pending case shows this notice, and its positive button leads to
        // AuthenticatingActivity.
        assertEquals("实名认证通过后，才能申请提现。", pending.getContentView().getText().toString());
        pending.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.next(AuthenticatingActivity.class);

        // Changed through the map seed returned, which this test relies on being the backend's own
        // record, so the next check reads 101 without seeding again.
        storedAuth.put("state", 101);
        // Waits before the second tap on withdraw so the same button is not ignored for being
        // pressed again too soon.
        Ui.waitOutThrottle();
        Ui.tap(assets, R.id.withdraw);
        // The identity check makes sure a new dialog is awaited, not the pending one still held.
        Screens.waitUntil("failed check", () -> Ui.materialDialog() != null && Ui.materialDialog() != pending);
        Ui.materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Screens.next(AuthenticationFailureActivity.class);
    }

    /** In the list's price popup, deleting the freight's leading digit leaves a fee the popup still reads. */
    @Test
    public void freightWithoutItsLeadingDigitReadsFromZero() {
        OrderJobsTest.clerkMayChangePrices();
        BackendServer.seed("orders", OrderJobsTest.order("SO-FEE", 11, 105, 5));
        Screens.openFunction(home, "STORE_ORDER");
        IndentActivity orders = Screens.started(IndentActivity.class);
        Ui.tap(orders, "待付款");
        Screens.waitUntil("unpaid order", () -> Ui.shows(orders, "SO-FEE"));
        // The list row's own price button opens a popup separate from the detail's, with a freight
        // field.
        Ui.tap(orders, R.id.modifyPprice);
        View popup = Ui.popup();
        Ui.type(popup, R.id.logisticFee, "5.50");
        EditText fee = (EditText) Ui.view(popup, R.id.logisticFee);
        // a backspace after the 5
        fee.setSelection(1);
        fee.getText().delete(0, 1);
        assertEquals("0.50", fee.getText().toString());
        // 100.00 of goods plus 0.50 freight gives 100.50.
        assertTrue(Ui.shows(popup, "= 100.50元"));
    }

    private static Map<String, Object> product(String name) {
        Map<String, Object> product = new HashMap<>();
        product.put("name", name);
        product.put("price", 60);
        product.put("buyPrice", 50);
        product.put("buyCount", 1);
        return product;
    }
}
