/*
 * Robolectric tests that drive the home screen's reception and customers tabs against a seeded
 * BackendServer, then check both what the screens show and which records the backend holds
 * afterwards. Each test first seeds stores of records ("receptions", "customers", "clerks",
 * "levels", "products", "followUps", "dynamics", "chatSessions"), then taps through screens with
 * the Ui and Screens helpers, polling with waitUntil because replies arrive asynchronously. logIn
 * runs before every test and waits for the clerk info to match the seeded clerk, and settle runs
 * after every test so late replies are drained. The shared helpers reception, privateCustomer,
 * newCustomer, privatePage, tab, receptionTab, row and work build the seeds and locate the views
 * that most tests need.
 */
package com.sellavio.sceneGuide.reception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.ConnectVisitorFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CreateCustomerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CustomerFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.ProcurementTagActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.ReceiverFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchResultActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.VisitorDetailActivity;
import com.sellavio.sceneGuide.Ui;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Reception and private customers: the tabs of the home and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class ReceptionJobsTest {

    /**
     * Set by logIn before every test and read by all tests and by the non-static helpers. Each
     * test gets a fresh activity.
     */
    private HomeActivity home;

    /** Lets the replies of requests still under way arrive before the next test's backend starts. */
    @After
    public void settle() {
        // Idles the main looper in 50 ms slices and sleeps 50 ms between them for about 2.5 s.
        // Replies that come in on other threads can then post their callbacks and run them here,
        // instead of running while the next test's backend is up. An interrupt fails the test
        // rather than cutting the wait short without notice.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Tests must not start tapping until the logged-in clerk's info has loaded. Several screens
     * read Constant.salesclerkInfoVO, and a stale value from an earlier test would name the wrong
     * clerk.
     */
    @Before
    public void logIn() {
        home = Screens.home();
        // Both ids are compared as strings because the seeded id may not be a String while getId
        // returns one. A non-null value alone is not enough, since that static can still hold an
        // earlier test's clerk.
        Screens.waitUntil("the clerk's info", () -> com.sellavio.sceneGuide.ui.config.Constant.salesclerkInfoVO != null
                && String.valueOf(Screens.clerk.get("id")).equals(com.sellavio.sceneGuide.ui.config.Constant.salesclerkInfoVO.getId()));
    }

    /** A reception of the store: a text, or (content null) the fields given as name, value pairs. */
    static Map<String, Object> reception(String content, Object... fields) {
        // Defaults are put first and the name/value pairs after, so a pair can override any
        // default. For example, reception(null, "type", 5, …) stores type 5 instead of 1. An odd
        // number of fields makes fields[i + 1] throw, and a repeated name keeps its last value.
        Map<String, Object> r = new HashMap<>();
        r.put("storeId", Screens.store.get("id"));
        r.put("type", 1);
        r.put("content", content);
        r.put("createTime", "2026-12-10 18:00:00");
        for (int i = 0; i < fields.length; i += 2) {
            r.put((String) fields[i], fields[i + 1]);
        }
        // Returns what seed returns, which callers use for the record's id.
        return BackendServer.seed("receptions", r);
    }

    /**
     * Seeds a customer with private set to 1 and the given level, owned by the logged-in clerk, so
     * it shows on that clerk's private customers page. The level numbers used across these tests
     * are 1, 2 and 3.
     */
    static Map<String, Object> privateCustomer(String name, int level) {
        Map<String, Object> c = new HashMap<>();
        c.put("storeId", Screens.store.get("id"));
        c.put("private", 1);
        c.put("noteName", name);
        c.put("level", level);
        c.put("salesclerkId", Screens.clerk.get("id"));
        c.put("createTime", "2026-12-09 10:00:00");
        return BackendServer.seed("customers", c);
    }

    /** Makes a private customer through the customers tab's new-customer form; level is 重点, 普通 or 非优. */
    public static void newCustomer(HomeActivity home, String name, String phone, String level) {
        // The form refuses to save without a name and a stage (see the toasts checked in
        // customersTabCreatesPrivateCustomer). That is why a focus and a stage are tapped before
        // the level. The call returns only once the form activity is finishing, that is, after the
        // save reply.
        Ui.tap(home, R.id.tabCustomer);
        Ui.tap(Ui.view(tab(home, CustomerFragment.class), R.id.scanButtonNew));
        CreateCustomerActivity create = Screens.started(CreateCustomerActivity.class);
        Ui.type(Ui.root(create), R.id.etCustomerName, name);
        Ui.type(Ui.root(create), R.id.customerPhone, phone);
        Ui.tap(create, "功能");
        Ui.tap(create, "正在设计");
        Ui.tap(create, level);
        Ui.tap(create, R.id.publish);
        Screens.waitUntil("the saved customer", create::isFinishing);
    }

    /** The private customers page of the customers tab, once it lists name. */
    private android.view.View privatePage(String name) {
        // Tapping the tab first makes the CustomerFragment's view exist before tab looks it up.
        // The wait then covers the list's load reply.
        Ui.tap(home, R.id.tabCustomer);
        android.view.View page = tab(home, CustomerFragment.class);
        Screens.waitUntil("private customers", () -> Ui.shows(page, name));
        return page;
    }

    /** The view of the home's tab held by this fragment class. */
    static android.view.View tab(HomeActivity home, Class<?> fragment) {
        // Returns the view of the first attached fragment of that class, which may be null if its
        // view is not created yet. With no such fragment the test fails with the class's simple
        // name.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    /** The customers tab lists private customers; a new one is filled in, checked and saved. */
    @Test
    public void customersTabCreatesPrivateCustomer() {
        // The seeded record sits at index 0 of "customers", so the customer saved through the form
        // is read back at index 1.
        privateCustomer("Lin Tao", 1);
        android.view.View page = privatePage("Lin Tao");
        assertTrue(Ui.shows(page, "重点客户"));
        Ui.tap(Ui.view(page, R.id.scanButtonNew));
        CreateCustomerActivity create = Screens.started(CreateCustomerActivity.class);
        Ui.settle(Ui.root(create));
        // An empty form must be refused, first for the missing name and then, once a name and
        // focus are set, for the missing stage. Each refusal is read from the latest toast.
        Ui.tap(create, R.id.publish);
        assertEquals("客户姓名不能为空", Ui.toast());
        Ui.type(Ui.root(create), R.id.etCustomerName, "Gao Yan");
        Ui.type(Ui.root(create), R.id.customerPhone, "13611112222");
        Ui.tap(create, "功能");
        Ui.tap(create, R.id.publish);
        assertEquals("所处阶段不能为空", Ui.toast());
        Ui.tap(create, "正在设计");
        Ui.tap(create, "普通");
        Ui.tap(create, "标签");
        // The tag screen saves the tag to the backend's "tags" store on its own. Its result is
        // then handed back to the form with giveBack, and the tag must appear there before
        // publishing.
        ProcurementTagActivity tags = Screens.started(ProcurementTagActivity.class);
        Ui.type(Ui.root(tags), R.id.contentEv, "VIP");
        Ui.tap(tags, R.id.addTag);
        Ui.tap(tags, R.id.save);
        Screens.waitUntil("the tags saved", tags::isFinishing);
        assertEquals("VIP", BackendServer.records("tags").get(0).get("tags"));
        Ui.giveBack(tags, create);
        assertTrue(Ui.shows(create, "VIP"));
        Ui.tap(create, R.id.publish);
        Screens.waitUntil("the saved customer", () -> create.isFinishing());
        Map<String, Object> saved = BackendServer.records("customers").get(1);
        assertEquals("Gao Yan", saved.get("noteName"));
        assertEquals("13611112222", saved.get("phoneNumber"));
        // Focus, stage and tags are stored as comma-joined text. Splitting and comparing lists
        // checks that exactly one value was sent, not just that it is contained.
        assertEquals(java.util.Arrays.asList("功能"), java.util.Arrays.asList(String.valueOf(saved.get("focus")).split(",")));
        assertEquals(java.util.Arrays.asList("正在设计"), java.util.Arrays.asList(String.valueOf(saved.get("stage")).split(",")));
        // Level "普通" is stored as 2. Elsewhere "重点" gives 1 and "非优" gives 3.
        assertEquals("2", String.valueOf(saved.get("level")));
        assertEquals(java.util.Arrays.asList("VIP"), java.util.Arrays.asList(String.valueOf(saved.get("tags")).split(",")));
        // The list on the customers tab refreshes after the save without the test reopening it.
        Screens.waitUntil("the list to show it", () -> Ui.shows(page, "Gao Yan"));
    }

    /**
     * A new private customer is linked to a shop visitor picked from the visitors list; the
     * visitor, tapped in the visitors page seen before, then offers to unlink them.
     */
    @Test
    public void newCustomerIsLinkedToVisitor() {
        // The visitor is seeded without the private flag, so it shows on the visitors page rather
        // than among private customers. Its channelUserId is the value the linked customer must
        // carry.
        Map<String, Object> visitor = new HashMap<>();
        visitor.put("storeId", Screens.store.get("id"));
        visitor.put("nickName", "Visitor Bo");
        visitor.put("createBy", "cu-3");
        visitor.put("channelUserId", "cu-3");
        BackendServer.seed("customers", visitor);
        Ui.tap(home, R.id.tabCustomer);
        android.view.View page = tab(home, CustomerFragment.class);
        Ui.tap(page, "网店访客");
        // Opening the visitors page first matters: the last steps tap the visitor on this same
        // page view once the link is made.
        Screens.waitUntil("the visitors page", () -> Ui.shows(page, "Visitor Bo"));
        Ui.tap(Ui.view(page, R.id.scanButtonNew));
        CreateCustomerActivity create = Screens.started(CreateCustomerActivity.class);
        Ui.tap(create, "关联访客");
        com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.ConnectVisitorActivity visitors =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.ConnectVisitorActivity.class);
        Screens.waitUntil("the visitors", () -> Ui.shows(visitors, "Visitor Bo"));
        // The first row's action button must read "关联" before it is tapped. Tapping it picks the
        // visitor and closes the picker at once, with no wait needed.
        assertEquals("关联", Ui.textsOf(Ui.root(visitors), R.id.tv).get(0));
        Ui.tap(visitors, R.id.tv);
        assertTrue(visitors.isFinishing());
        Ui.giveBack(visitors, create);
        Ui.type(Ui.root(create), R.id.etCustomerName, "Bo Wen");
        Ui.tap(create, "价格");
        Ui.tap(create, "家具升级");
        Ui.tap(create, "非优");
        Ui.tap(create, R.id.publish);
        Screens.waitUntil("the saved customer", create::isFinishing);
        // Index 1 because the seeded visitor is record 0 of "customers".
        Map<String, Object> saved = BackendServer.records("customers").get(1);
        assertEquals("Bo Wen", saved.get("noteName"));
        assertEquals("cu-3", saved.get("channelUserId"));
        assertEquals("3", String.valueOf(saved.get("level")));
        // The linked customer is listed by note name followed by the visitor's nickname. The mixed
        // full-width and ASCII brackets must match the screen's text exactly.
        Screens.waitUntil("the linked customer listed", () -> Ui.shows(page, "Bo Wen（昵称：Visitor Bo)"));
        Ui.tap(page, "Visitor Bo");
        VisitorDetailActivity detail = Screens.started(VisitorDetailActivity.class);
        // The detail's improveTvs button offers "取消关联私客" while the link exists. After tapping, it
        // changes to "关联私客".
        Screens.waitUntil("the link", () -> Ui.textsOf(Ui.root(detail), R.id.improveTvs).contains("取消关联私客"));
        assertEquals(Screens.STORE_NAME, Ui.text(Ui.root(detail), R.id.storeName));
        Ui.tap(detail, R.id.improveTvs);
        Screens.waitUntil("the unlinked visitor", () -> Ui.textsOf(Ui.root(detail), R.id.improveTvs).contains("关联私客"));
        // Reads the map obtained from records before the unlink and expects the link field to be
        // emptied.
        assertEquals("", saved.get("channelUserId"));
    }

    /** A typed name narrows the private customers; the visitors page lists the shop's visitors. */
    @Test
    public void customersTabSearchesAndListsVisitors() {
        // Both customers go through the form, so the list also sees the refreshes that follow
        // their saves. Ui.drain below waits those out before searching.
        newCustomer(home, "Lin Tao", "", "重点");
        newCustomer(home, "Wu Fang", "", "非优");
        Map<String, Object> visitor = new HashMap<>();
        visitor.put("storeId", Screens.store.get("id"));
        visitor.put("nickName", "Visitor Bo");
        visitor.put("createBy", "cu-3");
        visitor.put("channelUserId", "cu-3");
        // requestPath picks the visitor's action text. This path is expected to show "拍下订单" on the
        // visitors page.
        visitor.put("salesclerkId", Screens.clerk.get("id")); // the clerk whose shop page it visited
        visitor.put("requestPath", "/order/save");
        BackendServer.seed("customers", visitor);
        android.view.View page = privatePage("Wu Fang");
        Ui.drain(); // a save's refresh still on its way makes the list drop the search's (one refresh at a time)
        assertTrue(Ui.shows(page, "非优先客户"));
        // The search runs on the keyboard's search action, not on text change, so the text is set
        // and the action fired by hand.
        android.widget.EditText search = (android.widget.EditText) Ui.view(page, R.id.searchBarVisable);
        search.setText("Lin");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Waiting for "Wu Fang" to disappear, rather than for "Lin Tao" to appear, ensures the
        // search reply has replaced the full list.
        Screens.waitUntil("the narrowed list", () -> !Ui.shows(page, "Wu Fang"));
        assertTrue(Ui.shows(page, "Lin Tao"));
        Ui.tap(page, "网店访客");
        Screens.waitUntil("the visitors", () -> Ui.shows(page, "Visitor Bo"));
        assertTrue(Ui.shows(page, "拍下订单"));
        // the visitors page lists visitors only, none of the private customers
        androidx.fragment.app.Fragment customers = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerFragment).findFirst().get();
        // The visitors page is a ConnectVisitorFragment nested in the customers fragment's child
        // manager. Checking that fragment's own view keeps the private list, which stays in the
        // tab view, from matching.
        android.view.View visitors = customers.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConnectVisitorFragment).findFirst().get().getView();
        assertFalse(Ui.shows(visitors, "Lin Tao"));
    }

    /** Picking another clerk of the store in the clerk filter lists that clerk's private customers. */
    @Test
    public void privateCustomersFilterByClerk() {
        // The clerk's display name is read from a nested sgpChannelUserInfo map, so the clerk
        // filter's popup lists "小李".
        Map<String, Object> user = new HashMap<>();
        user.put("nickName", "小李");
        Map<String, Object> li = new HashMap<>();
        li.put("storeId", Screens.store.get("id"));
        li.put("sgpChannelUserInfo", user);
        li = BackendServer.seed("clerks", li);
        privateCustomer("Lin Tao", 1);
        // Wu Fang is seeded like Lin Tao and then put under the second clerk, so only the filter
        // can make her show.
        privateCustomer("Wu Fang", 3).put("salesclerkId", li.get("id"));
        android.view.View page = privatePage("Lin Tao");
        // The dressing view opens a popup of the store's clerks. Once one is picked, its text
        // shows that clerk's name.
        Ui.tap(Ui.view(page, R.id.dressing));
        Screens.waitUntil("the clerks", () -> Ui.shows(Ui.popup(), "小李"));
        Ui.tap(Ui.popup(), "小李");
        Screens.waitUntil("his customers", () -> Ui.shows(page, "Wu Fang") && !Ui.shows(page, "Lin Tao"));
        assertTrue(Ui.textsOf(page, R.id.dressing).contains("小李"));
    }

    /** The level filter narrows the private customers; a long press deletes one after confirming. */
    @Test
    public void privateCustomersFilterByLevelAndDelete() {
        // The level filter's popup lists the seeded "levels" records by name. Each pair gives the
        // level number (type) and its name.
        for (Object[] level : new Object[][]{{1, "重点客户"}, {3, "非优先客户"}}) {
            Map<String, Object> l = new HashMap<>();
            l.put("type", level[0]);
            l.put("name", level[1]);
            BackendServer.seed("levels", l);
        }
        privateCustomer("Lin Tao", 1);
        Map<String, Object> wu = privateCustomer("Wu Fang", 3);
        android.view.View page = privatePage("Lin Tao");
        Ui.tap(Ui.view(page, R.id.level));
        Screens.waitUntil("the levels", () -> Ui.shows(Ui.popup(), "非优先客户"));
        Ui.tap(Ui.popup(), "非优先客户");
        Screens.waitUntil("the narrowed list", () -> !Ui.shows(page, "Lin Tao"));
        android.view.View row = row(page, "Wu Fang");
        // A long press on the row asks for confirmation. Idling the looper lets the dialog show
        // before Ui.dialog reads it.
        row.performLongClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.afollestad.materialdialogs.MaterialDialog confirm = (com.afollestad.materialdialogs.MaterialDialog) Ui.dialog();
        assertTrue(String.valueOf(confirm.getContentView().getText()).contains("是否要删除客户信息"));
        confirm.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Of the two seeded customers, only Lin Tao may remain in the backend after the confirmed
        // delete.
        Screens.waitUntil("the deletion", () -> BackendServer.records("customers").size() == 1);
        assertEquals("Lin Tao", BackendServer.records("customers").get(0).get("noteName"));
        Screens.waitUntil("the row removed", () -> !Ui.shows(page, "Wu Fang"));
    }

    /** A private customer's detail shows them; a typed and a recorded follow-up are posted and listed. */
    @Test
    public void privateCustomerDetailTakesFollowUp() throws Exception {
        newCustomer(home, "Lin Tao", "", "重点");
        // Index 0 because this test seeds no other customer.
        Map<String, Object> customer = BackendServer.records("customers").get(0);
        android.view.View page = privatePage("Lin Tao");
        Ui.tap(page, "Lin Tao");
        VisitorDetailActivity detail = Screens.started(VisitorDetailActivity.class);
        Screens.waitUntil("the customer", () -> Ui.textsOf(Ui.root(detail), R.id.wxName).contains("Lin Tao"));
        assertEquals(Screens.STORE_NAME, Ui.text(Ui.root(detail), R.id.storeName));
        android.widget.EditText box = detail.findViewById(R.id.send_edt);
        // Sending with an empty box must be refused with a toast and post nothing. The text
        // follow-up is then sent the same way, through the send action.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertEquals("不能发送空消息", Ui.toast());
        box.setText("去过展厅");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        Screens.waitUntil("the follow-up", () -> BackendServer.records("followUps").size() == 1);
        Map<String, Object> followUp = BackendServer.records("followUps").get(0);
        assertEquals("去过展厅", followUp.get("content"));
        // The follow-up's customerInfoId ties it to the customer. Both sides are compared as
        // strings because their types may differ.
        assertEquals(String.valueOf(customer.get("id")), String.valueOf(followUp.get("customerInfoId")));
        // After a successful post, the text is listed and the input box is cleared.
        Screens.waitUntil("the follow-up listed", () -> Ui.shows(detail, "去过展厅") && box.getText().length() == 0);
        assertTrue(Ui.shows(detail, "小王  (" + Screens.STORE_NAME + ")"));
        // by voice: recorded, uploaded, then listed with its player
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping voiceRecord switches the input to the RecordButton. A press and release on that
        // button make one recording, which is uploaded to "files" and then posted as a second
        // follow-up.
        Ui.tap(detail, R.id.voiceRecord);
        com.sellavio.sceneGuide.ui.component.RecordButton record = detail.findViewById(R.id.voiceTV);
        assertEquals(android.view.View.VISIBLE, record.getVisibility());
        // Both events are at (5, 5), inside the button, so the release counts as finishing the
        // recording rather than leaving it.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.waitForUpload("the voice follow-up", () -> BackendServer.records("followUps").size() == 2);
        followUp = BackendServer.records("followUps").get(1);
        assertEquals(String.valueOf(customer.get("id")), String.valueOf(followUp.get("customerInfoId")));
        // The voice follow-up refers to the uploaded file by its id, taken here from the first
        // "files" record.
        assertEquals(String.valueOf(BackendServer.records("files").get(0).get("id")), String.valueOf(followUp.get("voiceFileId")));
        // Each poll lays out the detail again, because the voice row's player view only exists
        // once the list has bound it.
        Screens.waitUntil("the voice row", () -> {
            Ui.settle(Ui.root(detail));
            return Ui.view(Ui.root(detail), R.id.voicePlayer) != null;
        });
    }

    /** From a private customer's detail the clerk changes the level, calls the number and opens the chat. */
    @Test
    public void privateCustomerDetailChangesLevelCallsAndChats() {
        // The seeded chat session is the one the chat screen must be opened with. Its id is
        // checked in the extra below.
        Map<String, Object> session = new HashMap<>();
        session.put("storeId", Screens.store.get("id"));
        session = BackendServer.seed("chatSessions", session);
        Map<String, Object> linked = new HashMap<>();
        linked.put("storeId", Screens.store.get("id"));
        linked.put("private", 1);
        linked.put("noteName", "Qin Lei");
        linked.put("level", 1);
        linked.put("phoneNumber", "13611112222");
        // channelUserId links this customer to a chat user, and phoneNumber gives the call button
        // its number.
        linked.put("channelUserId", "cu-7");
        linked.put("salesclerkId", Screens.clerk.get("id"));
        linked = BackendServer.seed("customers", linked);
        Ui.tap(privatePage("Qin Lei"), "Qin Lei");
        VisitorDetailActivity detail = Screens.started(VisitorDetailActivity.class);
        Screens.waitUntil("the customer", () -> Ui.textsOf(Ui.root(detail), R.id.setLevel).contains("重点客户"));
        Ui.tap(detail, R.id.setLevel);
        // The level dialog's choices are looked up in its content view. Picking "普通客户" must both
        // relabel setLevel and store level 2.
        Ui.tap(Ui.dialog().findViewById(android.R.id.content), "普通客户");
        Screens.waitUntil("the new level", () -> Ui.textsOf(Ui.root(detail), R.id.setLevel).contains("普通客户"));
        // linked is reassigned after it is declared, so the lambda below needs this effectively
        // final copy.
        Map<String, Object> finalLinked = linked;
        assertEquals("2", String.valueOf(BackendServer.records("customers").stream()
                .filter(c -> c.get("id").equals(finalLinked.get("id"))).findFirst().get().get("level")));
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Ui.tap(detail, R.id.callPhone);
        // The call button starts an activity whose data is a tel: URI of the stored number.
        // getNextStartedActivity consumes that intent, so the chat check that follows reads the
        // next one.
        assertEquals("tel:13611112222", String.valueOf(app.getNextStartedActivity().getData()));
        Ui.tap(detail, R.id.sendMessage);
        // The chat is started only after a reply, so the test polls with peek, which does not
        // consume the intent, before taking it.
        Screens.waitUntil("the chat", () -> app.peekNextStartedActivity() != null);
        android.content.Intent chat = app.getNextStartedActivity();
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(session.get("id")),
                ((com.sellavio.sceneGuide.ui.entities.SessionListVO.ListBean) chat.getSerializableExtra("ListBean")).getId());
        // the screens of other versions that nothing opens (reception list, follow-up history) show their back button too
        for (int layout : new int[] {R.layout.activity_receiver, R.layout.activity_follow_history}) {
            // Inflating with a null parent is enough to resolve the layout's attributes. The
            // assertion only needs the back button's image to resolve to a drawable.
            android.widget.ImageView back = android.view.LayoutInflater.from(detail).inflate(layout, null).findViewById(R.id.backButton);
            org.junit.Assert.assertNotNull(back.getDrawable());
        }
    }

    /** A birthday picked on the new-customer form stays when the customer is edited and saved without picking it again. */
    @Test
    public void editedCustomerKeepsBirthday() {
        // Builds the customer by hand instead of with newCustomer, because a birthday must be
        // picked before publishing.
        Ui.tap(home, R.id.tabCustomer);
        Ui.tap(Ui.view(tab(home, CustomerFragment.class), R.id.scanButtonNew));
        CreateCustomerActivity create = Screens.started(CreateCustomerActivity.class);
        Ui.type(Ui.root(create), R.id.etCustomerName, "Lin Tao");
        Ui.tap(create, "功能");
        Ui.tap(create, "正在设计");
        Ui.tap(create, "重点");
        Ui.tap(create, R.id.birthTime);
        ((DatePickerDialog) Ui.dialog()).updateDate(1990, 4, 1);
        ((DatePickerDialog) Ui.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button closes the date picker with the chosen date, which the form then
        // sends as birthTime.
        Ui.tap(create, R.id.publish);
        Screens.waitUntil("the saved customer", create::isFinishing);
        Object birthday = BackendServer.records("customers").get(0).get("birthTime");
        // A birthTime of 0 would mean no birthday was sent.
        assertFalse("0".equals(String.valueOf(birthday)));
        Ui.tap(privatePage("Lin Tao"), "Lin Tao");
        VisitorDetailActivity detail = Screens.started(VisitorDetailActivity.class);
        Screens.waitUntil("the customer", () -> Ui.textsOf(Ui.root(detail), R.id.wxName).contains("Lin Tao"));
        // From the detail, improveTvs opens the same form in edit mode. Publishing it untouched
        // must send the stored birthTime back, not 0 or a new value.
        Ui.tap(detail, R.id.improveTvs);
        CreateCustomerActivity edit = Screens.started(CreateCustomerActivity.class);
        Ui.tap(edit, R.id.publish);
        Screens.waitUntil("the edited customer", edit::isFinishing);
        assertEquals(String.valueOf(birthday), String.valueOf(BackendServer.records("customers").get(0).get("birthTime")));
    }

    /** A scanned product in a customer's follow-ups opens the store's product detail. */
    @Test
    public void followUpProductOpensProductDetail() {
        // The follow-up below refers to this customer's id and embeds the product's id in its
        // JSON.
        Map<String, Object> customer = privateCustomer("Lin Tao", 1);
        Map<String, Object> sgp = new HashMap<>();
        sgp.put("description", "Solid oak, 1.6 m");
        Map<String, Object> product = new HashMap<>();
        product.put("storeId", Screens.store.get("id"));
        product.put("name", "Oak table");
        product.put("price", 1299);
        product.put("sgpProduct", sgp);
        product = BackendServer.seed("products", product);
        Map<String, Object> scanned = new HashMap<>();
        scanned.put("storeId", Screens.store.get("id"));
        scanned.put("customerInfoId", customer.get("id"));
        scanned.put("type", 6);
        // The follow-up's JSON carries its own price, 1199, while the store product is 1299. The
        // detail row must show the JSON's price, and the product screen the store's.
        scanned.put("storeProductJson", "{\"id\":\"" + product.get("id") + "\",\"name\":\"Oak table\",\"price\":1199}");
        scanned.put("createTime", "2026-12-10 18:00:00");
        BackendServer.seed("followUps", scanned);
        Ui.tap(privatePage("Lin Tao"), "Lin Tao");
        VisitorDetailActivity detail = Screens.started(VisitorDetailActivity.class);
        Screens.waitUntil("the scanned product", () -> Ui.shows(detail, "Oak table"));
        assertTrue(Ui.shows(detail, "12-10 18:00 扫码查看商品"));
        // 1199 is shown with two decimals, as "1199.00".
        assertTrue(Ui.textsOf(Ui.root(detail), R.id.productPrice).contains("1199.00"));
        Ui.tap(detail, "Oak table");
        // The product screen is reached from the detail with Screens.next, and must load the store
        // product's description and price.
        com.sellavio.sceneGuide.mvp.views.activitys.ProductDetailActivity shown =
                Screens.next(com.sellavio.sceneGuide.mvp.views.activitys.ProductDetailActivity.class);
        Screens.waitUntil("the store's product", () -> Ui.shows(shown, "Solid oak, 1.6 m"));
        assertTrue(Ui.shows(shown, "￥1299.00"));
        assertTrue(Ui.shows(shown, "Oak table"));
    }

    /** The reception tab, once it lists every text. */
    private android.view.View receptionTab(String... texts) {
        // Waits for the texts one at a time, in order. With no texts, it returns as soon as the
        // tab's view is found.
        Ui.tap(home, R.id.tabReceiver);
        android.view.View tab = tab(home, ReceiverFragment.class);
        for (String text : texts) {
            Screens.waitUntil("receptions", () -> Ui.shows(tab, text));
        }
        return tab;
    }

    /** The row of the list in tab that shows text. */
    private static android.view.View row(android.view.View tab, String text) {
        // Both id spellings are tried, since the lists searched here use either myRecyclerview or
        // myRecyclerView. Only rows laid out as children are searched, so a row scrolled out of
        // view is not found.
        androidx.recyclerview.widget.RecyclerView list = tab.findViewById(R.id.myRecyclerview);
        if (list == null) {
            list = tab.findViewById(R.id.myRecyclerView);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A reception ticked in the list becomes a new customer linked to it. */
    @Test
    public void pickedReceptionBecomesCustomer() {
        Map<String, Object> picked = reception("Asked about the oak table");
        reception("Left a phone number");
        android.view.View tab = receptionTab("Asked about the oak table", "Left a phone number");
        // Creating a customer with nothing ticked must be refused with "请选择接待".
        Ui.tap(Ui.view(tab, R.id.createReceiver));
        assertEquals("请选择接待", Ui.toast());
        Ui.tap(Ui.view(row(tab, "Asked about the oak table"), R.id.selectCheckbox));
        // Ticking one row sets the count text to "已选 1 条". The form then says it links one
        // reception and shows its text.
        assertTrue(Ui.textsOf(tab, R.id.selectTv).contains("已选 1 条"));
        Ui.tap(Ui.view(tab, R.id.createReceiver));
        CreateCustomerActivity create = Screens.started(CreateCustomerActivity.class);
        assertTrue(Ui.shows(create, "关联 1 条接待消息"));
        assertTrue(Ui.shows(create, "Asked about the oak table"));
        Ui.type(Ui.root(create), R.id.etCustomerName, "Qin Lei");
        Ui.tap(create, "效果");
        Ui.tap(create, "正在施工");
        Ui.tap(create, "重点");
        Ui.tap(create, R.id.publish);
        Screens.waitUntil("the saved customer", create::isFinishing);
        Map<String, Object> saved = BackendServer.records("customers").get(0);
        assertEquals("Qin Lei", saved.get("noteName"));
        // A customer made from receptions is saved with private 0, unlike the private customers in
        // the other tests.
        assertEquals("0", String.valueOf(saved.get("private")));
        assertEquals("1", String.valueOf(saved.get("level")));
        // With a single reception picked, the ids field holds just that reception's id.
        assertEquals(String.valueOf(picked.get("id")), String.valueOf(saved.get("customerReceptionDetailIds")));
    }

    /** Scanned works, voice and picture receptions each show as their kind; a work opens its detail. */
    @Test
    public void receptionTabShowsWorkVoiceAndPictureRecords() {
        // Type 5 with a dynamicJson is a scanned work. Its id "77" is a string in the JSON but is
        // passed to the detail as the int extra 77.
        reception(null, "type", 5, "dynamicJson", "{\"id\":\"77\",\"type\":1,\"description\":\"Oak dining set\"}");
        reception(null, "voiceFileId", "9", "voiceText", "Wants it by June");
        Map<String, Object> image = new HashMap<>();
        // The image URL is built from the backend's base address, read from the system property
        // named by BackendServer.PROPERTY.
        image.put("orgFileUrl", System.getProperty(BackendServer.PROPERTY) + "/files/0/sofa.png");
        reception(null, "imgFileList", java.util.Collections.singletonList(image));
        // The picture reception is waited for by its kind line, because it has no text of its own.
        android.view.View tab = receptionTab("Oak dining set", "Wants it by June", "12-10 18:00 创建一条图片接待消息");
        assertTrue(Ui.shows(tab, "12-10 18:00 扫码查看作品"));
        assertTrue(Ui.shows(tab, "12-10 18:00 创建一条语音接待消息"));
        Ui.tap(tab, "Oak dining set");
        // The work's detail is started from the tab without a reply, so it can be read at once.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, opened.getIntExtra("id", 0));
    }

    /** All receptions are picked at once and deleted. */
    @Test
    public void allReceptionsAreDeleted() {
        reception("Asked about the oak table");
        reception("Left a phone number");
        android.view.View tab = receptionTab("Asked about the oak table", "Left a phone number");
        // selectButton ticks every listed reception, giving "已选 2 条". deleteProduct then deletes
        // all of them on the backend.
        Ui.tap(Ui.view(tab, R.id.selectButton));
        assertTrue(Ui.textsOf(tab, R.id.selectTv).contains("已选 2 条"));
        Ui.tap(Ui.view(tab, R.id.deleteProduct));
        Screens.waitUntil("the deletion", () -> BackendServer.records("receptions").isEmpty());
        Screens.waitUntil("the emptied list", () -> !Ui.shows(tab, "Left a phone number"));
    }

    /** A product's QR code scanned from the reception tab opens the product and becomes a reception. */
    @Test
    public void scannedProductBecomesReception() {
        Map<String, Object> product = new HashMap<>();
        product.put("storeId", Screens.store.get("id"));
        product.put("name", "Oak table");
        product.put("price", 1299);
        Map<String, Object> sgp = new HashMap<>();
        // thumbList is JSON text inside the product, giving the image the reception's product
        // snapshot may carry.
        sgp.put("thumbList", "[{\"imageName\":\"oak\",\"imageSuffix\":\"jpg\"}]");
        product.put("sgpProduct", sgp);
        product = BackendServer.seed("products", product);
        android.view.View tab = receptionTab();
        // The scan screen is only started with the camera granted.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        Ui.tap(Ui.view(tab, R.id.scanButtonNew));
        // The scanner is started for a result. Its reply is faked with receiveResult, carrying
        // codedContent whose productId query value is the seeded product's id.
        android.content.Intent scan = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity.class.getName(),
                scan.getComponent().getClassName());
        android.content.Intent code = new android.content.Intent();
        code.putExtra("codedContent", "https://shop.example/p?productId=" + product.get("id"));
        org.robolectric.Shadows.shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK, code);
        // A scanned product code opens the store product's screen and, in the background, posts a
        // type 5 reception holding the product's JSON.
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Screens.waitUntil("the reception", () -> BackendServer.records("receptions").size() == 1);
        Map<String, Object> added = BackendServer.records("receptions").get(0);
        assertEquals("5", String.valueOf(added.get("type")));
        assertTrue(String.valueOf(added.get("storeProductJson")).contains("Oak table"));
        // The success toast comes after the reception reply, and the list then shows the new row
        // by its kind line.
        Ui.waitToast("增加记录成功");
        Screens.waitUntil("the list to show it", () -> Ui.shows(tab, "扫码查看作品"));
    }

    /** The reception tab lists the store's receptions; a typed text becomes a new one. */
    @Test
    public void receptionTabListsAndAddsText() {
        // The tab lists the store's receptions with a kind line built from the seeded createTime
        // and the text kind.
        reception("Asked about the oak table");
        Ui.tap(home, R.id.tabReceiver);
        Screens.waitUntil("receptions", () -> Ui.shows(home, "Asked about the oak table"));
        assertTrue(Ui.shows(home, "12-10 18:00 创建一条文本接待消息"));
        // recordIv opens the text input. After a send it must be hidden again (GONE), as checked
        // last.
        Ui.tap(home, R.id.recordIv);
        Ui.type(Ui.root(home), R.id.sendMsgEdit, "Wants a blue sofa");
        Ui.tap(home, R.id.sendMsgButton);
        Screens.waitUntil("the new reception", () -> BackendServer.records("receptions").size() == 2);
        // The new reception is appended after the seeded one, so it is read at index 1.
        assertEquals("Wants a blue sofa", BackendServer.records("receptions").get(1).get("content"));
        Screens.waitUntil("the list to show it", () -> Ui.textsOf(Ui.root(home), R.id.content2).contains("Wants a blue sofa"));
        assertEquals(android.view.View.GONE, home.findViewById(R.id.sendMsgLayout).getVisibility());
    }

    /** A public work of the store with this text, published by the logged-in clerk. */
    private static void work(String description) {
        // Status 1 and type 1 make the work public and of the kind the works search lists. The
        // cover size gives the list its image dimensions.
        Map<String, Object> d = new HashMap<>();
        d.put("storeId", Screens.store.get("id"));
        d.put("storeUserId", Screens.clerk.get("id"));
        d.put("description", description);
        d.put("type", 1);
        d.put("status", 1);
        d.put("coverImageWidth", 800);
        d.put("coverImageHeight", 1200);
        BackendServer.seed("dynamics", d);
    }

    /** The works search: a new keyword typed after loading a second page lists that keyword's works from their first page. */
    @Test
    public void worksSearchStartsANewKeywordAtItsFirstPage() {
        // Thirteen works match "客厅", one more than the first page shows, so a second page holds
        // exactly one. One work matches "书房".
        for (int i = 1; i <= 13; i++) {
            work("客厅" + i);
        }
        work("书房");
        Screens.click(home, R.id.tabFind);
        Screens.click(home, R.id.searchBtn);
        android.widget.EditText bar = Screens.started(SearchActivity.class).findViewById(R.id.searchBarVisable);
        bar.setText("客厅");
        bar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        SearchResultActivity result = Screens.started(SearchResultActivity.class);
        androidx.recyclerview.widget.RecyclerView list = result.findViewById(R.id.myRecyclerView);
        // The first page is expected to have 12 rows. Settling lays them out before scrolling to
        // the bottom.
        Ui.waitRows("the first page", list, 12);
        Ui.settle(Ui.root(result));
        list.scrollBy(0, 100000);
        android.view.View pull = result.findViewById(R.id.smartRefreshLayout);
        // A press at y 400, moves to 340 and then 20, and a release at 20 drag upward by 380 px.
        // That pull-up makes the refresh layout load the next page, taking the list from 12 to 13
        // rows.
        for (int[] move : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 340},
                {android.view.MotionEvent.ACTION_MOVE, 20}, {android.view.MotionEvent.ACTION_UP, 20}}) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        Ui.waitRows("the second page", list, 13);
        android.widget.EditText box = result.findViewById(R.id.searchBarVisable);
        // A new keyword after the second page must be searched from its first page: exactly one
        // row, "书房". Asking for its second page would come back with no row.
        box.setText("书房");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Ui.waitRows("the new keyword's works", list, 1);
        assertEquals("书房", Ui.text(Ui.row(list, 0), R.id.worksContent));
    }
}
