/*
 * Checks the refusals and branches that the purchasing path rests on: empty selections in the cart
 * and the count floor of one. It also covers the order in which address and invoice forms report
 * missing fields, the order screen's address requirement, its no-invoice confirmation, and the
 * final delete of a cancelled order. MallJobsTest's helpers reach each screen, and each tap is
 * followed at once by a check of the latest toast or dialog text, then of backend records.
 */
package com.sellavio.sceneGuide.mall;

import static com.sellavio.sceneGuide.mall.MallJobsTest.cartWithAChair;
import static com.sellavio.sceneGuide.mall.MallJobsTest.orderScreen;
import static com.sellavio.sceneGuide.mall.MallJobsTest.purchaseOrder;
import static com.sellavio.sceneGuide.mall.MallJobsTest.rowOf;
import static com.sellavio.sceneGuide.mall.MallJobsTest.touch;
import static com.sellavio.sceneGuide.Ui.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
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
import com.sellavio.sceneGuide.mvp.views.activitys.ShoppingCartActivity;
import com.sellavio.sceneGuide.Ui;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The rules, branches and error paths the mall purchasing jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    private HomeActivity home;

    @Before
    public void logIn() {
        Screens.backend();
        home = Screens.home();
    }

    /** Lets the requests a test left in flight end before the next test signs in again. */
    @After
    public void letRequestsEnd() {
        // The condition only compares wall-clock time, so this is a fixed 4.5-second wait polled
        // by waitUntil.
        long end = System.currentTimeMillis() + 4500;
        Screens.waitUntil("requests in flight to end", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void cartKeepsOneAtLeastAndNeedsASelection() {
        ShoppingCartActivity cart = cartWithAChair(home);
        Object chair = BackendServer.records("cart").get(0).get("id");
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // With no line selected, both the delete and the purchase buttons only toast, and no
        // activity is started.
        Ui.tap(cart, R.id.deleteProduct);
        assertEquals("请选择要删除的商品", Ui.toast());
        Ui.tap(cart, R.id.purchaseProducts);
        assertEquals("请选择要进货的商品", Ui.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // At count 1 the minus button toasts, and the stored count stays 1.
        Ui.tap(Ui.row(list, rowOf(list, "实木餐椅")).findViewById(R.id.reduceCount));
        assertEquals("受不了,宝贝不能再减少了哦", Ui.toast());
        Screens.waitUntil("the unchanged count", () -> "1".equals(String.valueOf(stored("cart", chair).get("count"))));
    }

    @Test
    public void addressFieldsAreCheckedInOrder() {
        OrderSubmitActivity submit = orderScreen(cartWithAChair(home));
        Ui.tap(submit, R.id.getReceiverInfoLayout);
        ConsignessListActivity addresses = Screens.started(ConsignessListActivity.class);
        Ui.tap(addresses, R.id.addConsigness);
        ConsignessEditActivity edit = Screens.started(ConsignessEditActivity.class);
        // Each confirm reports only the first missing or wrong field, in the order name, phone,
        // region, detail, so each fix moves the toast to the next field. No receiver is ever
        // saved.
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("收货人姓名不能为空", Ui.toast());
        ((EditText) edit.findViewById(R.id.receivePersonName)).setText("林梅");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("收货人电话不能为空", Ui.toast());
        ((EditText) edit.findViewById(R.id.receivePersonPhone)).setText("15412345678");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("请输入正确的电话号码", Ui.toast());
        ((EditText) edit.findViewById(R.id.receivePersonPhone)).setText("13800000001");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("所在地区不能为空", Ui.toast());
        touch(edit.findViewById(R.id.receivePersonAddress));
        View region = Ui.dialogRoot();
        List<EditText> fields = MallJobsTest.edits(region);
        fields.get(0).setText("浙江省");
        fields.get(1).setText("杭州市");
        fields.get(2).setText("西湖区");
        Ui.tap(region, "确定");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("详细地址不能为空", Ui.toast());
        assertTrue(BackendServer.records("receivers").stream().noneMatch(r -> "林梅".equals(r.get("receiptName"))));
    }

    @Test
    public void vatInvoiceNeedsItsCompanyDetails() {
        OrderSubmitActivity submit = orderScreen(cartWithAChair(home));
        Ui.tap(submit, R.id.invoiceLayout);
        InvoiceInfoListActivity invoices = Screens.started(InvoiceInfoListActivity.class);
        Ui.tap(invoices, R.id.addInvoice);
        InvoiceEditActivity edit = Screens.started(InvoiceEditActivity.class);
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("发票抬头不能为空", Ui.toast());
        ((EditText) edit.findViewById(R.id.invoiceHead)).setText("一号门店有限公司");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("税号不能为空", Ui.toast());

        // Switching to the VAT kind asks for more fields; title and tax number are typed again
        // after the switch. A landline-style 057188880000 is refused as a phone number, while
        // 17712345678 moves the check on to the address.
        Ui.tap(edit, "增值税发票");
        ((EditText) edit.findViewById(R.id.invoiceHead)).setText("一号门店有限公司");
        ((EditText) edit.findViewById(R.id.invoicePhone)).setText("9133000012345");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("注册电话不能为空", Ui.toast());
        ((EditText) edit.findViewById(R.id.enterprisePhone)).setText("057188880000");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("请输入正确的电话号码", Ui.toast());
        ((EditText) edit.findViewById(R.id.enterprisePhone)).setText("17712345678");
        Ui.tap(edit, R.id.confirmButton);
        assertEquals("注册地址不能为空", Ui.toast());
    }

    @Test
    public void orderNeedsAnAddressAndAsksWhenThereIsNoInvoice() {
        ShoppingCartActivity cart = cartWithAChair(home);
        OrderSubmitActivity submit = orderScreen(cart);
        Screens.waitUntil("no address yet", () -> submit.findViewById(R.id.noaddress).getVisibility() == View.VISIBLE);
        // Without an address, submitting only toasts.
        Ui.tap(submit, R.id.submitOrder);
        assertEquals("请添加收货人信息", Ui.toast());

        MallJobsTest.seedAddress();
        // The cart's purchase button is tapped a second time soon after the first, so the throttle
        // is waited out first. The new order screen then loads the seeded address.
        Ui.waitOutThrottle();
        Ui.tap(cart, R.id.purchaseProducts);
        OrderSubmitActivity again = Screens.started(OrderSubmitActivity.class);
        Screens.waitUntil("the address", () -> Ui.shows(again, "收件人：林梅"));
        Screens.waitUntil("no invoice", () -> again.findViewById(R.id.noHasInvoiceLayout).getVisibility() == View.VISIBLE);
        Ui.tap(again, R.id.submitOrder);
        // With no invoice, submitting asks for confirmation, and the confirmed order is stored
        // with no invoice info.
        assertTrue(Ui.shows(Ui.dialogRoot(), "确定不需要发票吗？"));
        Ui.tap(((com.afollestad.materialdialogs.MaterialDialog) Ui.dialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        Screens.next(OrderSubmitFinishActivity.class);
        List<? extends Map<String, Object>> orders = BackendServer.records("ourOrders");
        assertNull(orders.get(orders.size() - 1).get("orderInvoiceInfo"));
    }

    @Test
    public void cancelledPurchaseOrderIsDeletedForGood() {
        // State 99 shows as cancelled, and the row's delete button asks whether to delete it for
        // good. After confirming, the record leaves both the backend and the list.
        Object id = purchaseOrder(home, 99).get("id");
        PurchaseIndentActivity orders = Screens.started(PurchaseIndentActivity.class);
        Screens.waitUntil("the orders", () -> Ui.shows(orders, "交易取消"));
        Ui.tap(Ui.view(Ui.root(orders), R.id.deleteOrder));
        assertTrue(Ui.shows(Ui.dialogRoot(), "是否彻底删除？"));
        Ui.tap(Ui.dialogRoot(), "确定");
        Screens.waitUntil("the delete", () -> BackendServer.records("ourOrders").stream().noneMatch(o -> id.equals(o.get("id"))));
        Screens.waitUntil("the list to follow", () -> !Ui.shows(orders, "交易取消"));
    }
}
