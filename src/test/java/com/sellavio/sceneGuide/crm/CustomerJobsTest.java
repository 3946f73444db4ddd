package com.sellavio.sceneGuide.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.CustomerServiceVerifyByPhoneActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SearchResultActivity;
import com.sellavio.sceneGuide.orders.Ui;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Customers: the screen the workbench's customer button opens and the jobs it leads to. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    private HomeActivity home;

    @After
    public void letRequestsEnd() {
        Ui.drain();
    }

    @Before
    public void logIn() {
        home = Screens.home();
        Map<String, Object> counts = new HashMap<>();
        counts.put("storeVisitorsCount", 17);
        counts.put("storeSalesclerkVisitorsCount", 5);
        counts.put("participateCustomerCount", 9);
        counts.put("mainCustomerCount", 4);
        BackendServer.seed("customerStatistics", counts);
    }

    private ClientActivity customers() {
        Screens.waitUntil("clerk info", () -> com.sellavio.sceneGuide.ui.config.Constant.salesclerkInfoVO != null);
        Ui.tap(home, R.id.clientButton);
        ClientActivity screen = Screens.started(ClientActivity.class);
        Screens.waitUntil("statistics", () -> Ui.textsOf(Ui.root(screen), R.id.visitorCount).contains("17"));
        return screen;
    }

    /** Job 1: the customer screen shows the store's visitor and customer counts. */
    @Test
    public void customerScreenShowsStatistics() {
        ClientActivity screen = customers();
        assertTrue(Ui.shows(screen, "店铺访客数"));
        Screens.waitUntil("customer counts", () -> Ui.textsOf(Ui.root(screen), R.id.fans).contains("4"));
        assertTrue(Ui.shows(screen, "统计日期："));
        // the date range: the last seven days
        Ui.tap(screen, "近7日");
        assertTrue(Ui.shows(screen, "统计日期：" + com.sellavio.sceneGuide.ui.util.DateUtil.getPastDate(6)));
        // the clerk filter: all clerks of the store show the store's customer count
        Ui.tap(screen, "店长");
        Ui.tap(Ui.view(Ui.popup(), R.id.allAssistant));
        Screens.waitUntil("store-wide counts", () -> Ui.shows(screen, "店铺客户数"));
        assertTrue(Ui.textsOf(Ui.root(screen), R.id.fansCount).contains("4"));
    }

    /** Job 10: a typed phone number is checked on the platform; the result screen tells whether it is reported. */
    @Test
    public void phoneNumberIsVerified() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("phoneNumber", "13912345678");
        customer.put("noteName", "Zhao Lei");
        customer.put("service", false);
        BackendServer.seed("customers", customer);
        ClientActivity screen = customers();
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("139");
        assertFalse(Ui.shows(screen, "平台查找客户手机号"));
        box.setText("13912345678");
        assertTrue(Ui.shows(screen, "平台查找客户手机号：13912345678"));
        Ui.tap(screen, R.id.searchResultLayout);
        CustomerServiceVerifyByPhoneActivity result = Screens.next(CustomerServiceVerifyByPhoneActivity.class);
        assertTrue(Ui.shows(result, "Zhao Lei"));
        assertTrue(Ui.shows(result, "该客户已被报备"));
    }

    /** Job 4: searching the store's visitors lists the matching ones. */
    @Test
    public void visitorSearchListsMatches() {
        Map<String, Object> visitor = new HashMap<>();
        visitor.put("nickName", "Qian Yu");
        visitor.put("requestPath", "/order/save");
        BackendServer.seed("customers", visitor);
        Map<String, Object> other = new HashMap<>();
        other.put("nickName", "Sun Hao");
        other.put("requestPath", "/store/product/get/list");
        BackendServer.seed("customers", other);
        ClientActivity screen = customers();
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("Qian");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity found = Screens.started(SearchResultActivity.class);
        Screens.waitUntil("visitors", () -> Ui.shows(found, "Qian Yu"));
        assertTrue(Ui.shows(found, "拍下订单"));
        assertFalse(Ui.shows(found, "Sun Hao"));
        assertEquals("", box.getText().toString());
    }

    /** Job 2: the all-customers entry lists the customers served in the store. */
    @Test
    public void allCustomersAreListed() {
        Map<String, Object> service = new HashMap<>();
        service.put("customerName", "Wu Fang");
        service.put("type", 1);
        service.put("state", 1);
        service.put("channelUserId", "cu-1");
        service.put("sgpCustomerInfo", java.util.Collections.singletonMap("noteName", "Wu Fang"));
        service.put("operationType", "0");
        BackendServer.seed("services", service);
        ClientActivity screen = customers();
        Ui.tap(screen, R.id.allVisitorsLayout);
        ClientListActivity list = Screens.started(ClientListActivity.class);
        Screens.waitUntil("customers", () -> Ui.shows(list, "Wu Fang"));
        assertTrue(Ui.shows(list, "全部客户"));
        assertTrue(Ui.shows(list, "快速记录"));
    }

    /** The page of the customer screen's pager that shows this fragment. */
    static android.view.View page(androidx.fragment.app.FragmentActivity a, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** Job 3: potential customers are listed, and a label narrows them to what they did. */
    @Test
    public void potentialCustomersNarrowByLabel() {
        Map<String, Object> label = new HashMap<>();
        label.put("labelsName", "Placed an order");
        label.put("labelsValue", "/order/save");
        BackendServer.seed("labels", label);
        Map<String, Object> buyer = new HashMap<>();
        buyer.put("nickName", "Zhou Min");
        buyer.put("requestPath", "/order/save");
        BackendServer.seed("customers", buyer);
        Map<String, Object> browser = new HashMap<>();
        browser.put("nickName", "Zheng Bo");
        browser.put("requestPath", "/store/product/get/list");
        BackendServer.seed("customers", browser);
        ClientActivity screen = customers();
        Ui.tap(screen, R.id.visitorLayout);
        Ui.tap(page(screen, com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.VisitorFragment.class)
                .findViewById(R.id.prospectsLayout));
        com.sellavio.sceneGuide.mvp.views.activitys.ProspectsActivity prospects =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.ProspectsActivity.class);
        Screens.waitUntil("potential customers", () -> Ui.shows(prospects, "Zheng Bo"));
        assertTrue(Ui.shows(prospects, "Zhou Min"));
        Screens.waitUntil("labels", () -> Ui.shows(prospects, "Placed an order"));
        Ui.tap(prospects, "Placed an order");
        Screens.waitUntil("narrowed", () -> !Ui.shows(prospects, "Zheng Bo"));
        assertTrue(Ui.shows(prospects, "Zhou Min"));
        assertTrue(Ui.shows(prospects, "拍下订单"));
    }

    /** Seeds a customer served in the store and opens their detail from the all-customers list. */
    private ClientInfoActivity detailOf(String name, String channelUserId) {
        Map<String, Object> service = new HashMap<>();
        service.put("customerName", name);
        service.put("type", 1);
        service.put("state", 1);
        service.put("channelUserId", channelUserId);
        service.put("sgpCustomerInfo", java.util.Collections.singletonMap("noteName", name));
        service.put("operationType", "0");
        service.put("lastServiceTime", "2026-12-10 18:00:00");
        BackendServer.seed("services", service);
        Map<String, Object> customer = new HashMap<>();
        customer.put("channelUserId", channelUserId);
        customer.put("noteName", name);
        customer.put("wxNickName", "wx-" + channelUserId);
        customer.put("phoneNumber", "13700000009");
        customer.put("budget", "50k");
        BackendServer.seed("customers", customer);
        ClientActivity screen = customers();
        Ui.tap(screen, R.id.clientLayout);
        Ui.tap(screen, R.id.allVisitorsLayout);
        ClientListActivity list = Screens.started(ClientListActivity.class);
        Screens.waitUntil("customers", () -> Ui.shows(list, name));
        Ui.tap(list, name);
        ClientInfoActivity detail = Screens.started(ClientInfoActivity.class);
        Screens.waitUntil("detail", () -> Ui.shows(detail, "微信名：wx-" + channelUserId));
        return detail;
    }

    /** Job 5: a listed customer's detail shows them, and a typed follow-up is posted. */
    @Test
    public void customerDetailTakesATextFollowUp() {
        ClientInfoActivity detail = detailOf("Wu Fang", "cu-9");
        assertTrue(Ui.shows(detail, "Wu Fang"));
        assertTrue(Ui.shows(detail, "跟进记录"));
        EditText text = detail.findViewById(R.id.send_edt);
        text.setText("Called about the sofa");
        detail.findViewById(R.id.sendText).performClick();
        Screens.waitUntil("follow-up posted", () -> !BackendServer.records("followUps").isEmpty());
        Screens.waitUntil("input cleared", () -> text.getText().length() == 0);
        Map<String, Object> posted = BackendServer.records("followUps").get(0);
        assertEquals("cu-9", posted.get("channelUserId"));
        assertEquals("0", String.valueOf(posted.get("type")));
        assertEquals(String.valueOf(Screens.clerk.get("id")), String.valueOf(posted.get("salesclerkId")));
    }


    /** Job 7: online follow-up info is posted from the customer detail; an empty post is refused. */
    @Test
    public void followUpInfoIsPosted() {
        ClientInfoActivity detail = detailOf("Wu Fang", "cu-7");
        detail.findViewById(R.id.onlineReturnVisitLayout).performClick();
        com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity post =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity.class);
        assertTrue(Ui.shows(post, "线上回访"));
        Ui.tap(post, R.id.rightTextView);
        assertEquals("请输入要发表的内容", Ui.toast());
        Ui.type(Ui.root(post), R.id.editInfo, "Sent the new catalogue");
        Ui.tap(post, R.id.rightTextView);
        Screens.waitUntil("posted", () -> !BackendServer.records("followUps").isEmpty());
        Map<String, Object> posted = BackendServer.records("followUps").get(0);
        assertEquals("Sent the new catalogue", posted.get("content"));
        assertEquals("cu-7", posted.get("channelUserId"));
        assertEquals("2", String.valueOf(posted.get("type")));
    }

    /** Job 4: the visitor page lists the store's new visitors. */
    @Test
    public void newVisitorsAreListed() {
        Map<String, Object> visitor = new HashMap<>();
        visitor.put("nickName", "Han Xue");
        visitor.put("requestPath", "/shoppingcart/save");
        BackendServer.seed("customers", visitor);
        ClientActivity screen = customers();
        Ui.tap(screen, R.id.visitorLayout);
        Ui.tap(page(screen, com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.VisitorFragment.class)
                .findViewById(R.id.visitorsLayout));
        com.sellavio.sceneGuide.mvp.views.activitys.MyVisitorActivity visitors =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.MyVisitorActivity.class);
        Screens.waitUntil("visitors", () -> Ui.shows(visitors, "Han Xue"));
        assertTrue(Ui.shows(visitors, "加入购物车"));
    }


    private static Map<String, Object> customer(String channelUserId) {
        for (Map<String, Object> c : BackendServer.records("customers")) {
            if (channelUserId.equals(c.get("channelUserId"))) {
                return c;
            }
        }
        throw new AssertionError("no customer " + channelUserId);
    }
}
