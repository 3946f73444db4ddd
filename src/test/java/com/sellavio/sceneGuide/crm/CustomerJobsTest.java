package com.sellavio.sceneGuide.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.BaiduMapActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.FollowUpHistoryRecordActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LocationBaiduActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SearchPositionActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.CustomerServiceVerifyByPhoneActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SearchClientActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SearchResultActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.ClientFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.FollowUpRecordsFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment.VisitorFragment;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ui.component.RecordButton;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }

    private ClientActivity customers() {
        clerkInfo();
        Ui.tap(home, R.id.clientButton);
        ClientActivity screen = Screens.started(ClientActivity.class);
        Screens.waitUntil("statistics", () -> Ui.shows(screen, "店铺访客数"));
        return screen;
    }

    private static void clerkInfo() {
        // the clerk info of this test's clerk (an earlier test's stays in the static field until then)
        Screens.waitUntil("clerk info", () -> com.sellavio.sceneGuide.ui.config.Constant.salesclerkInfoVO != null
                && String.valueOf(Screens.clerk.get("id")).equals(com.sellavio.sceneGuide.ui.config.Constant.salesclerkInfoVO.getId()));
    }

    /**
     * The customer screen counts the store's records: after one served visitor, one reported customer
     * new today and the buyer; after a second and a follow-up of the first, two and one followed up; none in
     * a day a year ago; for all clerks the store's reported customers. A tapped half of the counts shows
     * them white on the theme's colour.
     */
    @Test
    public void customerScreenShowsStatistics() {
        // seeded: a visitor who only browsed and the first customer's paid order (both made in the web shop)
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "channelUserId", "cu-3", "nickName", "Han Xue"));
        BackendServer.seed("orders", Ui.map("storeId", Screens.store.get("id"), "channelUserId", "cu-1", "orderState", 12));
        ClientActivity screen = customers();
        ClientInfoActivity wu = serve(screen, "Wu Fang", "cu-1");
        counted(screen, "店长", "2", "1", "0", "新增访客 2人", "潜在客户 1人", "新增客户 1人", "已跟进客户 0人", "成交客户 1人");
        serve(screen, "Sun Li", "cu-2");
        Ui.tap(wu, "跟进记录");
        ((EditText) wu.findViewById(R.id.send_edt)).setText("Called about the sofa");
        wu.findViewById(R.id.sendText).performClick();
        Screens.waitUntil("follow-up posted", () -> !BackendServer.records("followUps").isEmpty());
        counted(screen, "店长", "3", "2", "0", "新增访客 3人", "潜在客户 1人", "新增客户 2人", "已跟进客户 1人", "成交客户 1人");
        assertTrue(Ui.shows(screen, "统计日期："));
        // the date range: the last seven days; a day a year ago holds none
        Ui.tap(screen, "近7日");
        assertTrue(Ui.shows(screen, "统计日期：" + com.sellavio.sceneGuide.ui.util.DateUtil.getPastDate(6)));
        Ui.drain(); // the pages' seven-day counts, else they may land after the year-ago ones and replace them
        Ui.tap(screen, "自定义");
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        pick(yearAgo, yearAgo);
        Screens.waitUntil("none a year ago", () -> Ui.shows(page(screen, ClientFragment.class), "新增客户 0人")
                && Ui.shows(page(screen, ClientFragment.class), "已跟进客户 0人") && Ui.shows(page(screen, VisitorFragment.class), "新增访客 0人"));
        // the clerk filter: all clerks of the store show the store's customer count
        counted(screen, "全部", "3", null, "2");
        assertTrue(Ui.shows(screen, "店铺客户数"));
        // a tapped half lights up: its image and counts stand in it, white on the theme's colour; the other goes plain
        int[][] halves = {{R.id.clientLayout, R.id.image, R.id.fansTextView, R.id.fans, R.id.fansCount, R.id.fansCountTextView},
                {R.id.visitorLayout, R.id.image2, R.id.visitorTextView, R.id.visitor, R.id.visitorCount, R.id.visitorCountTextView}};
        for (int h = 0; h < 2; h++) {
            View half = screen.findViewById(halves[h][0]);
            Ui.tap(half);
            assertEquals(screen.getColor(R.color.colorPrimary), ((android.graphics.drawable.GradientDrawable) half.getBackground()).getColor().getDefaultColor());
            assertEquals(null, screen.findViewById(halves[1 - h][0]).getBackground());
            for (int i = 1; i < halves[h].length; i++) {
                View v = half.findViewById(halves[h][i]);
                assertTrue("view " + i + " of half " + h, v instanceof android.widget.ImageView
                        || v != null && ((android.widget.TextView) v).getCurrentTextColor() == android.graphics.Color.WHITE);
            }
        }
    }

    /**
     * Picks the clerk filter's choice (店长: the clerk's own, 全部: all clerks) and waits for the counts: store
     * visitors, reported and joined customers (for all: none, and the store's customers), then the pages' texts.
     */
    private static void counted(ClientActivity screen, String choice, String visitors, String reported, String joined, String... texts) {
        Ui.tap(screen, R.id.rightTextView);
        Ui.tap(Ui.view(Ui.popup(), "店长".equals(choice) ? R.id.shoManager : R.id.allAssistant));
        Screens.waitUntil("counts " + Arrays.asList(visitors, reported, joined), () -> Ui.textsOf(Ui.root(screen), R.id.visitorCount).contains(visitors)
                && (reported == null || Ui.textsOf(Ui.root(screen), R.id.fans).contains(reported))
                && Ui.textsOf(Ui.root(screen), R.id.fansCount).contains(joined));
        for (String text : texts) { // on a page, and on each that shows its caption (成交客户: both)
            String caption = text.split(" ")[0];
            View client = page(screen, ClientFragment.class);
            View visitor = page(screen, VisitorFragment.class);
            Screens.waitUntil(text, () -> (Ui.shows(client, text) || Ui.shows(visitor, text))
                    && (!Ui.shows(client, caption) || Ui.shows(client, text)) && (!Ui.shows(visitor, caption) || Ui.shows(visitor, text)));
        }
    }

    /**
     * A typed phone number is checked on the platform: an unknown one is not there (a visitor
     * without a phone is no match); the one of a customer made in the app opens the result screen, which
     * tells that no one reports them, and the ones of a visitor another store reports and of two this store
     * reported with phones typed in the form tell that they are; the form opened again once a service ended
     * holds the phone, region and address typed.
     */
    @Test
    public void phoneNumberIsVerified() {
        // seeded: shop visitors come from outside the app, and 二号门店 reports one of them
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "nickName", "Sun Hao", "channelUserId", "cu-4"));
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "wxNickName", "Qian Yu", "channelUserId", "cu-5",
                "phoneNumber", "13912345679"));
        Map<String, Object> other = BackendServer.seed("stores", Ui.map("name", "二号门店"));
        BackendServer.seed("services", Ui.map("storeId", other.get("id"), "channelUserId", "cu-5", "type", 1, "state", 1));
        // a customer made in the app (customers() waits for the clerk info, whose id the form sends); then
        // this store reports two visitors, whom the search still finds; found again, their detail offers the
        // serving clerk no 开启服务
        ClientActivity screen = customers();
        com.sellavio.sceneGuide.reception.ReceptionJobsTest.newCustomer(home, "Zhao Lei", "13912345678", "普通");
        serve(screen, "Wu Fang", "cu-6", "13700000011", new String[]{"江苏省", "南京市", "鼓楼区"});
        serve(screen, "Zhou Jie", "cu-7", "13700000012", new String[]{"广东省", "深圳市", "南山区"});
        assertEquals(View.GONE, found(screen, "Wu Fang").findViewById(R.id.startServer).getVisibility());
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("139");
        assertFalse(Ui.shows(screen, "平台查找客户手机号"));
        box.setText("13912345670");
        Ui.tap(screen, R.id.searchResultLayout);
        Screens.waitUntil("the answer", () -> Ui.materialDialog() != null);
        assertTrue(Ui.shows(Ui.materialDialog().getView(), "客户不存在"));
        Ui.materialDialog().getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        box.setText("13912345678");
        assertTrue(Ui.shows(screen, "平台查找客户手机号：13912345678"));
        Ui.tap(screen, R.id.searchResultLayout);
        CustomerServiceVerifyByPhoneActivity result = Screens.next(CustomerServiceVerifyByPhoneActivity.class);
        assertTrue(Ui.shows(result, "Zhao Lei"));
        assertTrue(Ui.shows(result, "该客户没有被报备"));
        box.setText("13912345679");
        Ui.tap(screen, R.id.searchResultLayout);
        CustomerServiceVerifyByPhoneActivity reported = Screens.next(CustomerServiceVerifyByPhoneActivity.class);
        assertTrue(Ui.shows(reported, "Qian Yu"));
        assertTrue(Ui.shows(reported, "该客户已被报备"));
        for (String[] typed : new String[][]{{"13700000011", "Wu Fang"}, {"13700000012", "Zhou Jie"}}) {
            box.setText(typed[0]);
            Ui.tap(screen, R.id.searchResultLayout);
            CustomerServiceVerifyByPhoneActivity ours = Screens.next(CustomerServiceVerifyByPhoneActivity.class);
            assertTrue(Ui.shows(ours, typed[1]));
            assertTrue(Ui.shows(ours, "该客户已被报备"));
        }
        // seeded, as no screen ends a service: Wu Fang's ended; the history list opens them and their form again
        BackendServer.records("services").get(1).put("state", 2);
        Ui.tap(screen, R.id.allVisitorsLayout);
        ClientListActivity list = Screens.started(ClientListActivity.class);
        Screens.waitUntil("the served customers", () -> Ui.shows(list, "Zhou Jie")); // else this page may land after the history's
        Ui.tap(list, R.id.titleLayout);
        Ui.tap(Ui.popup(), "历史记录");
        Screens.waitUntil("the ended service", () -> Ui.shows(list, "Wu Fang"));
        Ui.tap(list, "Wu Fang");
        View form = startService(Screens.started(ClientInfoActivity.class), "江苏省 南京市 鼓楼区");
        assertEquals("13700000011", Ui.text(form, R.id.phoneNumber));
        assertEquals("Wensan Road 8", Ui.text(form, R.id.address));
    }

    /** Searching the store's visitors lists the matching ones. */
    @Test
    public void visitorSearchListsMatches() {
        Map<String, Object> visitor = new HashMap<>();
        visitor.put("nickName", "Qian Yu");
        visitor.put("requestPath", "/order/save");
        visitor.put("createBy", "cu-4");
        visitor.put("channelUserId", "cu-4");
        visitor.put("wxNickName", "qy");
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
        // a found visitor opens their detail
        Ui.tap(found, "Qian Yu");
        ClientInfoActivity detail = Screens.started(ClientInfoActivity.class);
        Screens.waitUntil("the visitor's detail", () -> Ui.shows(detail, "微信名：qy"));
    }

    /**
     * The all-customers entry lists the customers whose service the clerk opened, with their
     * newest follow-up; the search narrows them by name and a row opens the customer's detail. The title
     * menu's 七天未跟进 lists those last followed up over 7 days ago, its 历史记录 the ended services.
     */
    @Test
    public void allCustomersAreListed() {
        ClientActivity screen = customers();
        serve(screen, "Wu Fang", "cu-1");
        serve(screen, "Sun Li", "cu-2");
        Ui.tap(screen, R.id.allVisitorsLayout);
        ClientListActivity list = Screens.started(ClientListActivity.class);
        Screens.waitUntil("customers", () -> Ui.shows(list, "Wu Fang") && Ui.shows(list, "Sun Li"));
        assertTrue(Ui.shows(list, "全部客户"));
        assertEquals(Arrays.asList("快速记录", "快速记录"), Ui.textsOf(Ui.root(list), R.id.type));
        assertEquals(Arrays.asList("我报备的客户", "我报备的客户"), Ui.textsOf(Ui.root(list), R.id.state));
        // the date filter picks by the service's start: a day a year ago holds neither, today both
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        range(list, yearAgo, yearAgo);
        Screens.waitUntil("none a year ago", () -> !Ui.shows(list, "Wu Fang") && !Ui.shows(list, "Sun Li"));
        range(list, Calendar.getInstance(), Calendar.getInstance());
        Screens.waitUntil("both today", () -> Ui.shows(list, "Wu Fang") && Ui.shows(list, "Sun Li"));
        Ui.tap(list, "Wu Fang");
        ClientInfoActivity detail = Screens.started(ClientInfoActivity.class);
        Screens.waitUntil("the customer's detail", () -> Ui.shows(detail, "微信名：Wu Fang"));
        assertTrue(Ui.shows(detail, "详细资料"));
        Ui.tap(list, R.id.rightImg);
        SearchClientActivity search = Screens.started(SearchClientActivity.class);
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("Sun");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil("the found customer", () -> Ui.shows(search, "Sun Li"));
        assertFalse(Ui.shows(search, "Wu Fang"));
        // seeded, as no screen dates a follow-up back or ends a service: Wu Fang last followed up 8 days
        // ago, and an ended service of Zhou Jie
        BackendServer.records("services").get(0).put("lastServiceTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 8 * 86400000L)));
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "channelUserId", "cu-3", "nickName", "Zhou Jie"));
        BackendServer.seed("services", Ui.map("storeId", Screens.store.get("id"), "channelUserId", "cu-3",
                "salesclerkId", Screens.clerk.get("id"), "type", 1, "state", 2));
        Ui.tap(list, R.id.titleLayout);
        Ui.tap(Ui.popup(), "七天未跟进客户");
        Screens.waitUntil("the one not followed up for 7 days", () -> !Ui.shows(list, "Sun Li"));
        assertTrue(Ui.shows(list, "Wu Fang"));
        Ui.tap(list, R.id.titleLayout);
        Ui.tap(Ui.popup(), "历史记录");
        Screens.waitUntil("the ended service", () -> Ui.shows(list, "Zhou Jie"));
        assertFalse(Ui.shows(list, "Wu Fang") || Ui.shows(list, "Sun Li"));
    }

    /** Picks the days from..to in the customer list's date filter. */
    private static void range(ClientListActivity list, Calendar from, Calendar to) {
        Ui.tap(list, R.id.timeScreen);
        pick(from, to);
    }

    /** Picks the days from..to in the date-range dialog shown. */
    private static void pick(Calendar from, Calendar to) {
        ViewGroup pickers = (ViewGroup) Ui.texts(Ui.dialogRoot(), "开始日期").get(0).getParent();
        ((DatePicker) pickers.getChildAt(1)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        ((DatePicker) pickers.getChildAt(3)).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        Ui.tap(((AlertDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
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

    /** Potential customers are listed, and a label narrows them to what they did. */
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

    /** A shop visitor (seeded: they come from outside the app), found and opened as found(...) does. */
    private ClientInfoActivity visitor(ClientActivity screen, String name, String channelUserId) {
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "channelUserId", channelUserId,
                "createBy", channelUserId, "nickName", name, "wxNickName", name, "requestPath", "/store/product/get/list",
                "phoneNumber", "13700000009", "budget", "50k", "province", "浙江省", "city", "杭州市", "district", "西湖区"));
        return found(screen, name);
    }

    /** Finds a visitor by the first word of their name with the customer screen's search and opens their detail. */
    private ClientInfoActivity found(ClientActivity screen, String name) {
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText(name.split(" ")[0]);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity found = Screens.started(SearchResultActivity.class);
        Screens.waitUntil("the visitor", () -> Ui.shows(found, name));
        Ui.tap(found, name);
        ClientInfoActivity detail = Screens.started(ClientInfoActivity.class);
        Screens.waitUntil("the visitor's detail", () -> Ui.shows(detail, "微信名：" + name));
        return detail;
    }

    /** Taps the detail's start-service button; gives the pop-up it opens, once it shows text. */
    private static View startService(ClientInfoActivity detail, String text) {
        android.widget.PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.tap(detail, R.id.startServer);
        Screens.waitUntil(text, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before
                && Ui.shows(Ui.popup(), text));
        return Ui.popup();
    }

    /**
     * Opens the service of a found visitor from their detail: the form holds the visitor's saved
     * phone and region, the clerk adds the address; the detail then shows the follow-up tab.
     */
    private ClientInfoActivity serve(ClientActivity screen, String name, String channelUserId) {
        return serve(screen, name, channelUserId, null, null);
    }

    /** As serve(...), the clerk typing the phone and picking the region (province, city, district) in place of the saved ones. */
    private ClientInfoActivity serve(ClientActivity screen, String name, String channelUserId, String phone, String[] region) {
        ClientInfoActivity detail = visitor(screen, name, channelUserId);
        View form = startService(detail, "浙江省 杭州市 西湖区");
        assertEquals("13700000009", Ui.text(form, R.id.phoneNumber));
        if (phone != null) {
            Ui.type(form, R.id.phoneNumber, phone);
            Ui.tap(Ui.view(form, R.id.cityLayout));
            java.util.List<android.widget.TextView> fields = Ui.texts(Ui.dialogRoot(), "");
            fields.removeIf(field -> !(field instanceof EditText));
            for (int i = 0; i < 3; i++) {
                fields.get(i).setText(region[i]);
            }
            Ui.tap(Ui.dialogRoot(), "确定");
        }
        Ui.type(form, R.id.address, "Wensan Road 8");
        Ui.tap(Ui.view(form, R.id.smallRoutine));
        Screens.waitUntil("the service opened", () -> Ui.shows(detail, "跟进记录"));
        return detail;
    }

    /** A visitor whose service the clerk opened, on the follow-up tab of their detail. */
    private ClientInfoActivity detailOf(String name, String channelUserId) {
        ClientInfoActivity detail = serve(customers(), name, channelUserId);
        Ui.tap(detail, "跟进记录");
        return detail;
    }

    /** A listed customer's detail shows them, and a typed follow-up is posted. */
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
        // by voice: the hold-to-talk button records while held; a cancelled touch drops the recording
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Ui.tap(detail, R.id.voice_record);
        RecordButton hold = detail.findViewById(R.id.voice_tv);
        assertEquals(View.VISIBLE, hold.getVisibility());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("松开 结束", hold.getText().toString());
        java.io.File[] recording = detail.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("voice_"));
        assertEquals(1, recording.length);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals("按住 说话", hold.getText().toString());
        assertFalse(recording[0].exists());
    }

    /**
     * The service of a visitor that another store serves is joined; the prompt names that store
     * and clerk, and the visitor's detail in the customers tab names that store.
     */
    @Test
    public void serviceOfAnotherStoreIsJoined() {
        Map<String, Object> other = BackendServer.seed("stores", Ui.map("name", "二号门店"));
        Map<String, Object> li = BackendServer.seed("clerks", Ui.map("storeId", other.get("id"),
                "sgpChannelUserInfo", Ui.map("nickName", "小李")));
        BackendServer.seed("services", Ui.map("storeId", other.get("id"), "channelUserId", "cu-5",
                "salesclerkId", li.get("id"), "type", 1, "state", 1));
        ClientInfoActivity detail = visitor(customers(), "Zhou Jie", "cu-5");
        Ui.tap(Ui.view(startService(detail, "二号门店店铺的小李"), R.id.smallRoutine));
        Screens.waitUntil("the service joined", () -> Ui.shows(detail, "跟进记录"));
        Map<String, Object> joined = BackendServer.records("services").get(1);
        assertEquals(String.valueOf(Screens.store.get("id")), String.valueOf(joined.get("storeId")));
        assertEquals("2", String.valueOf(joined.get("type")));
        Ui.tap(home, R.id.tabCustomer);
        View visitors = page(home, com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CustomerFragment.class);
        Ui.tap(visitors, "网店访客");
        Screens.waitUntil("the visitors", () -> Ui.shows(visitors, "Zhou Jie"));
        Ui.tap(visitors, "Zhou Jie");
        View served = Ui.root(Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.VisitorDetailActivity.class));
        Screens.waitUntil("the serving store", () -> "二号门店".equals(Ui.text(served, R.id.storeName)));
    }

    /** A profile row is added from the attributes the store offers and shows on the profile. */
    @Test
    public void profileTakesAnAddedAttribute() {
        for (String[] a : new String[][] {{"预算", "budget"}, {"爱好", "hobby"}}) {
            Map<String, Object> attribute = new HashMap<>();
            attribute.put("zhName", a[0]);
            attribute.put("enName", a[1]);
            attribute.put("isCanOpenOrClose", "1");
            BackendServer.seed("customerAttributes", attribute);
        }
        ClientActivity screen = customers();
        serve(screen, "Sun Li", "cu-6");
        ClientInfoActivity detail = found(screen, "Sun Li");
        Ui.tap(detail, "详细资料");
        Screens.waitUntil("the profile", () -> Ui.shows(detail, "50k"));
        Ui.tap(detail, R.id.editProfile);
        com.sellavio.sceneGuide.mvp.views.activitys.EditProfileActivity edit =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.EditProfileActivity.class);
        assertTrue(Ui.shows(edit, "预算"));
        assertFalse(Ui.shows(edit, "爱好"));
        Ui.tap(edit, R.id.addItem);
        com.sellavio.sceneGuide.mvp.views.activitys.AddClientInfoActivity add =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.AddClientInfoActivity.class);
        Screens.waitUntil("the attributes", () -> Ui.shows(add, "爱好"));
        Ui.tap(((View) Ui.texts(Ui.root(add), "爱好").get(0).getParent()).findViewById(R.id.clickLayout));
        Ui.tap(add, R.id.rightTextView);
        Screens.waitUntil("attributes saved", add::isFinishing);
        assertEquals("budget,hobby", customer("cu-6").get("openProperties"));
        Ui.giveBack(add, edit);
        Screens.waitUntil("the added row", () -> Ui.shows(edit, "爱好"));
        assertTrue(Ui.shows(edit, "预算"));
    }

    /**
     * A check-in takes the place the location stand-in gives and posts it (a place
     * search needs a name); the visitor found again opens on the follow-ups of their service, whose
     * records hold the check-in, and its place opens the map.
     */
    @Test
    public void checkInIsPostedAndListedInTheService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ClientActivity screen = customers();
        ClientInfoActivity detail = serve(screen, "Zhao Yun", "cu-8");
        Ui.tap(detail, "跟进记录");
        Ui.tap(detail, R.id.visit_layout);
        LocationBaiduActivity picker = Screens.started(LocationBaiduActivity.class);
        ListView places = picker.findViewById(R.id.lv_location_position);
        Screens.waitUntil("the place found", () -> places.getAdapter().getCount() > 0);
        assertTrue(Ui.shows(picker, "30.274100,120.155100"));
        // the search screen refuses an empty place name
        Ui.tap(picker, R.id.fl_search);
        SearchPositionActivity search = Screens.started(SearchPositionActivity.class);
        Ui.tap(search, R.id.searchButton);
        assertEquals("请输入地址", Ui.toast());
        Ui.tap(picker, R.id.tv_send);
        com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity post =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity.class);
        assertTrue(Ui.shows(post, "拜访打卡"));
        assertTrue(Ui.shows(post, "30.274100,120.155100"));
        Ui.type(Ui.root(post), R.id.editInfo, "Met at the store");
        Ui.tap(post, R.id.rightTextView);
        Screens.waitUntil("check-in posted", () -> !BackendServer.records("followUps").isEmpty());
        Map<String, Object> posted = BackendServer.records("followUps").get(0);
        assertEquals("30.274100,120.155100", posted.get("address"));
        assertEquals("1", String.valueOf(posted.get("type")));
        assertEquals("cu-8", posted.get("channelUserId"));
        ClientInfoActivity again = found(screen, "Zhao Yun");
        Map<String, Object> service = BackendServer.records("services").get(0);
        RecyclerView records = page(again, FollowUpRecordsFragment.class).findViewById(R.id.productRecycleview);
        Screens.waitUntil("the service", () -> records.getAdapter() != null && Ui.adapter(records).getData().size() == 3);
        View row = Ui.row(records, 2);
        // the service ran from its start to the check-in
        assertNotEquals(service.get("createTime"), posted.get("createTime"));
        assertTrue(Ui.shows(row, "服务记录：" + service.get("createTime") + "~" + posted.get("createTime")));
        Ui.tap(row, "服务记录：");
        FollowUpHistoryRecordActivity history = Screens.started(FollowUpHistoryRecordActivity.class);
        Screens.waitUntil("the records", () -> Ui.shows(history, "Met at the store"));
        Ui.tap(Ui.view(Ui.root(history), R.id.placeNameLayout));
        BaiduMapActivity map = Screens.started(BaiduMapActivity.class);
        assertTrue(Ui.shows(map, "30.274100,120.155100"));
    }

    /** Pulling up the follow-ups of a service past their first 10 adds the 11th, not the first page again. */
    @Test
    public void historyLoadMoreAddsTheNextPage() {
        ClientActivity screen = customers();
        serve(screen, "Qian Hao", "cu-6");
        Map<String, Object> service = BackendServer.records("services").get(0);
        for (int i = 1; i <= 11; i++) {
            BackendServer.seed("followUps", Ui.map("storeId", Screens.store.get("id"), "channelUserId", "cu-6", "type", 1,
                    "customerServiceId", service.get("id"), "content", "Visit " + i, "createTime", "2026-12-01 10:00:00"));
        }
        ClientInfoActivity again = found(screen, "Qian Hao");
        RecyclerView records = page(again, FollowUpRecordsFragment.class).findViewById(R.id.productRecycleview);
        Screens.waitUntil("the service", () -> records.getAdapter() != null && Ui.adapter(records).getData().size() == 13);
        Ui.tap(Ui.row(records, 12), "服务记录：");
        FollowUpHistoryRecordActivity history = Screens.started(FollowUpHistoryRecordActivity.class);
        RecyclerView list = history.findViewById(R.id.product_recycleview);
        Ui.waitRows("the first page", list, 10);
        Ui.settle(Ui.root(history));
        list.scrollBy(0, 100000);
        Ui.pull(history.findViewById(R.id.refreshLayout), 100, 400, 340, 20);
        Screens.waitUntil("the next page", () -> Ui.adapter(list).getData().size() > 10);
        Ui.drain();
        assertEquals(11, Ui.adapter(list).getData().size());
    }

    /** Online follow-up info is posted from the customer detail; an empty post is refused. */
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

    /** The visitor page lists the store's new visitors. */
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


    /** The location row, tapped before the visitor's detail came, tells that no address is there. */
    @Test
    public void locationTappedBeforeTheDetailCame() {
        ClientActivity screen = customers();
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "channelUserId", "cu-2",
                "nickName", "Sun Li", "wxNickName", "Sun Li", "requestPath", "/store/product/get/list", "city", "杭州市"));
        EditText box = screen.findViewById(R.id.searchEditText);
        box.setText("Sun");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity found = Screens.started(SearchResultActivity.class);
        Screens.waitUntil("the visitor", () -> Ui.shows(found, "Sun Li"));
        Ui.tap(found, "Sun Li");
        ClientInfoActivity detail = Screens.started(ClientInfoActivity.class);
        Ui.tap(detail, R.id.location);
        assertEquals("抱歉，该客户还没录入地址", Ui.toast());
    }

    /** The customers tab lists a private customer who has no note name by their nickname. */
    @Test
    public void privateCustomerWithoutNoteNameIsListed() {
        BackendServer.seed("customers", Ui.map("storeId", Screens.store.get("id"), "salesclerkId", Screens.clerk.get("id"),
                "private", 1, "nickName", "Han Xue", "createTime", "2026-12-09 10:00:00"));
        clerkInfo();
        Ui.tap(home, R.id.tabCustomer);
        View customers = page(home, com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CustomerFragment.class);
        Screens.waitUntil("the private customer", () -> Ui.shows(customers, "Han Xue"));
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
