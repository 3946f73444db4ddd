/*
 * Robolectric tests that drive the chat screens against a seeded backend. Each test starts with a
 * clerk logged in to the home screen and one unread chat session from a visitor. The tests then
 * act on the messages tab, the chat window, push broadcasts, and sharing a scheme to a contact.
 * They check both the screens and the records the backend stored. The fields `home` and `session`
 * are set in `logIn` before each test, and `settle` runs the main looper for a while after each
 * test, so that late replies do not reach the next test's backend.
 */
package com.sellavio.sceneGuide.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.InformationFragment;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.emoji.SimpleUserdefEmoticonsKeyBoard;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Chat: the messages tab of the home, the chat window it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * The home screen reached by logging in; set anew by logIn before every test.
     */
    private HomeActivity home;
    /**
     * The seeded session record as the backend returned it, so it carries the id that sent
     * messages must quote as chatSessionId.
     */
    private Map<String, Object> session;

    /** Lets the replies of requests still under way arrive before the next test's backend starts. */
    @After
    public void settle() {
        // A fixed 2500 ms window, about 25 rounds of 50 ms idling plus 50 ms sleeping, whatever
        // the test left running.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            // Idling runs callbacks that background threads posted to the main looper; the sleep
            // that follows gives those threads time to post more.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turning the interruption into an AssertionError makes the teardown fail loudly
                // instead of returning early with requests still running.
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void logIn() {
        // The clerk and store must exist first, because session(...) reads Screens.clerk and
        // Screens.store for its ids.
        Screens.seedClerk();
        // Seeded before login, so the messages tab finds the session on its first load.
        session = session("Zhou Ming", "Is the sofa in stock?");
        home = Screens.loginToHome();
        // Constant.salesclerkInfoVO is static and may still hold an earlier test's clerk, so the
        // wait compares ids and not just non-null.
        Screens.waitUntil("the clerk's info", () -> Constant.salesclerkInfoVO != null
                && String.valueOf(Screens.clerk.get("id")).equals(Constant.salesclerkInfoVO.getId()));
    }

    /** A visitor's unread session with the clerk, and the visitor's message in it. */
    static Map<String, Object> session(String visitor, String text) {
        // The clerk's own participant entry, with the clerk id as a string.
        Map<String, Object> me = new HashMap<>();
        me.put("id", String.valueOf(Screens.clerk.get("id")));
        me.put("sgpChannelUserInfo", info("小王"));
        Map<String, Object> other = new HashMap<>();
        // This id matches the channelUserId that message(...) sets, which ties the seeded messages
        // to this participant.
        other.put("id", "cu-7");
        other.put("sgpChannelUserInfo", info(visitor));
        List<Object> participants = new ArrayList<>();
        participants.add(me);
        participants.add(other);
        // One map serves as the session's lastChatContent and is also seeded as the first stored
        // message.
        Map<String, Object> last = message(text);
        Map<String, Object> s = new HashMap<>();
        s.put("storeId", Screens.store.get("id"));
        s.put("readState", false);
        s.put("participants", participants);
        s.put("lastChatContent", last);
        // The session is seeded first because its id only exists after seeding; that id is then
        // put on the message before the message is seeded.
        Map<String, Object> saved = BackendServer.seed("chatSessions", s);
        last.put("chatSessionId", saved.get("id"));
        BackendServer.seed("chatMessages", last);
        return saved;
    }

    private static Map<String, Object> info(String nickName) {
        Map<String, Object> i = new HashMap<>();
        i.put("nickName", nickName);
        return i;
    }

    /**
     * Every message built here comes from the visitor cu-7 as text, with a fixed creation time.
     */
    private static Map<String, Object> message(String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("channelUserId", "cu-7");
        m.put("type", "text");
        m.put("content", text);
        m.put("createTime", "2026-12-10 18:00:00");
        return m;
    }

    /** The visitor's earlier replies 1 to 15 in the session, after its first message. */
    private void replies() {
        // Fifteen replies plus the session's first message make 16 messages. The newest page of 15
        // then runs from Reply 1 to Reply 15, and the first message is left for the older page.
        for (int i = 1; i <= 15; i++) {
            Map<String, Object> m = message("Reply " + i);
            m.put("chatSessionId", session.get("id"));
            BackendServer.seed("chatMessages", m);
        }
    }

    /**
     * Tapping the tab creates or shows the InformationFragment; its view is searched among the
     * home's fragments, and the test fails if none is there.
     */
    private View messagesTab() {
        Ui.tap(home, R.id.tabMessage);
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    /** The messages tab lists the unread session; its chat window shows it and sends a typed text. */
    @Test
    public void messagesTabOpensChatAndSendsText() {
        View tab = messagesTab();
        Screens.waitUntil("sessions", () -> Ui.shows(tab, "Zhou Ming"));
        assertTrue(Ui.shows(tab, "Is the sofa in stock?"));
        // The unread badge shows before the session is opened, because the seeded session has
        // readState false.
        assertEquals(View.VISIBLE, Ui.view(tab, R.id.unread).getVisibility());
        Ui.tap(tab, "Zhou Ming");
        // Checked right after the tap and before the chat window loads, so the row clears its
        // badge by itself.
        assertEquals(View.GONE, tab.findViewById(R.id.unread).getVisibility());
        ChatWindowActivity chat = Screens.started(ChatWindowActivity.class);
        Screens.waitUntil("the history", () -> Ui.shows(chat, "Is the sofa in stock?"));
        SimpleUserdefEmoticonsKeyBoard keyboard = chat.findViewById(R.id.keyboard1);
        // A send with the input still empty must be refused with a toast and store nothing.
        keyboard.getBtnSend().performClick();
        assertEquals("不能发送空消息", Ui.toast());
        keyboard.getEtChat().setText("Yes, in grey");
        keyboard.getBtnSend().performClick();
        // The input is cleared at once on send, without waiting for the backend.
        assertEquals("", keyboard.getEtChat().getText().toString());
        // Two records means the seeded first message plus the text just sent; index 1 is the sent
        // one.
        Screens.waitUntil("the sent text", () -> BackendServer.records("chatMessages").size() == 2);
        Map<String, Object> sent = BackendServer.records("chatMessages").get(1);
        assertEquals("Yes, in grey", sent.get("content"));
        assertEquals(String.valueOf(session.get("id")), String.valueOf(sent.get("chatSessionId")));
        Screens.waitUntil("the sent text shown", () -> Ui.textsOf(Ui.root(chat), R.id.tv_send).contains("Yes, in grey"));
    }

    /** The chat window shows the newest 15 messages; pulling the list down brings the older ones above them. */
    @Test
    public void chatWindowPagesOlderHistory() {
        replies();
        View tab = messagesTab();
        Screens.waitUntil("sessions", () -> Ui.shows(tab, "Zhou Ming"));
        Ui.tap(tab, "Zhou Ming");
        ChatWindowActivity chat = Screens.started(ChatWindowActivity.class);
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // With replies() seeded there are 16 messages, so a first page of 15 leaves exactly one
        // older message.
        Screens.waitUntil("the newest page", () -> rows.getData().size() == 15);
        // The oldest row of the newest page is Reply 1, the first of the seeded replies.
        assertEquals("Reply 1", ((com.sellavio.sceneGuide.ui.entities.ChatInfoVO.ListBean) rows.getData().get(0)).getContent());
        // The layout is settled before scrolling, so the list has measured rows to scroll.
        Ui.settle(Ui.root(chat));
        // Scrolling far up puts the list at its top, where the drag on the refresh layout turns
        // into a pull for older history.
        list.scrollBy(0, -100000);
        Ui.pull(chat.findViewById(R.id.message_list_refresh), 300, 200, 260, 700);
        // 15 + 1 = 16 rows, with the older message inserted above the rest at index 0.
        Screens.waitUntil("the older page", () -> rows.getData().size() == 16);
        assertEquals("Is the sofa in stock?", ((com.sellavio.sceneGuide.ui.entities.ChatInfoVO.ListBean) rows.getData().get(0)).getContent());
    }

    /** A picture picked from the album shows at once, is uploaded and sent as an image; reading clears the badge. */
    @Test
    public void pickedPictureIsSentAsImage() throws Exception {
        View tab = messagesTab();
        // The home's badge shows while the seeded session is unread; it must clear once the chat
        // window has loaded.
        Screens.waitUntil("the unread badge", () -> HomeActivity.superTextView.getVisibility() == View.VISIBLE);
        Screens.waitUntil("sessions", () -> Ui.shows(tab, "Zhou Ming"));
        Ui.tap(tab, "Zhou Ming");
        ChatWindowActivity chat = Screens.started(ChatWindowActivity.class);
        Screens.waitUntil("the history", () -> Ui.shows(chat, "Is the sofa in stock?"));
        Screens.waitUntil("the badge cleared", () -> HomeActivity.superTextView.getVisibility() == View.GONE);
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "sofa.png");
        // A real 40x30 PNG is written to the cache directory, so the upload has an actual file to
        // read.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Ui.tap(chat, "+");
        Ui.tap(chat, "相册");
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(chat);
        // The album is started for a result. Taking its exact intent lets receiveResult route the
        // pick back to this request.
        Screens.waitUntil("the album", () -> shadow.peekNextStartedActivityForResult() != null);
        android.content.Intent album = shadow.getNextStartedActivityForResult().intent;
        ArrayList<com.bilibili.boxing.model.entity.BaseMedia> picked = new ArrayList<>();
        picked.add(new com.bilibili.boxing.model.entity.BaseMedia(photo.getPath()));
        // The pick is returned as Boxing's EXTRA_RESULT list, holding one BaseMedia with the
        // photo's path.
        shadow.receiveResult(album, android.app.Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, picked));
        Ui.settle(Ui.root(chat));
        // The image row must appear right after the result is handled, before the upload and send
        // have finished.
        assertTrue(Ui.view(Ui.root(chat), R.id.img_send) != null);
        Screens.waitUntil("the sent image", () -> BackendServer.records("chatMessages").size() == 2);
        Map<String, Object> sent = BackendServer.records("chatMessages").get(1);
        assertEquals("image", sent.get("type"));
        assertEquals(String.valueOf(session.get("id")), String.valueOf(sent.get("chatSessionId")));
        // The sent content must quote the name of the file the backend stored for the upload.
        assertTrue(String.valueOf(sent.get("content")).contains(String.valueOf(BackendServer.records("files").get(0).get("name"))));
    }

    /** Sends the push stand-in's broadcast of an opened notification with these extras. */
    private static void pushOpened(String eventType) {
        // The push SDK's MessageReceiver action for a notification the user opened; EXTRA_MAP
        // carries a JSON string with the event type and the store id.
        android.content.Intent push = new android.content.Intent(com.alibaba.sdk.android.push.MessageReceiver.ACTION_NOTIFICATION_OPENED);
        push.putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_TITLE, "New message");
        push.putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_MAP,
                "{\"eventType\":\"" + eventType + "\",\"storeId\":\"" + Screens.store.get("id") + "\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling lets the receiver handle the broadcast before the caller looks for the activity
        // it starts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * A chat push arriving while the chat window is open brings in the visitor's new
     * messages, in the order sent, below the newest page of the history.
     */
    @Test
    public void chatPushBringsNewMessageIntoOpenWindow() {
        // The 15 replies fill the newest page, so the new messages must land at indices 15 and 16.
        replies();
        View tab = messagesTab();
        Screens.waitUntil("sessions", () -> Ui.shows(tab, "Zhou Ming"));
        Ui.tap(tab, "Zhou Ming");
        ChatWindowActivity chat = Screens.started(ChatWindowActivity.class);
        Screens.waitUntil("the history", () -> Ui.shows(chat, "Reply 15"));
        for (String text : new String[]{"Can it be delivered on Friday?", "Or on Saturday?"}) {
            Map<String, Object> reply = message(text);
            reply.remove("createTime");
            reply.put("chatSessionId", session.get("id"));
            BackendServer.seed("chatMessages", reply);
        }
        // This action is for a notification that was received, not opened. The receiver must both
        // refresh the open window and post a notification.
        android.content.Intent push = new android.content.Intent(com.alibaba.sdk.android.push.MessageReceiver.ACTION_NOTIFICATION);
        push.putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_TITLE, "Zhou Ming");
        push.putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_MAP,
                "{\"eventType\":\"CHAT_SESSION\",\"storeId\":\"" + Screens.store.get("id") + "\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter();
        // 15 history rows + 2 new messages = 17, with the new ones in the order they were seeded.
        Screens.waitUntil("the new messages", () -> rows.getData().size() == 17);
        assertEquals("Can it be delivered on Friday?", ((com.sellavio.sceneGuide.ui.entities.ChatInfoVO.ListBean) rows.getData().get(15)).getContent());
        assertEquals("Or on Saturday?", ((com.sellavio.sceneGuide.ui.entities.ChatInfoVO.ListBean) rows.getData().get(16)).getContent());
        // The posted notification's content intent must open the home on position 3, the value
        // chatPushOpensMessagesTab also expects for the messages tab.
        android.content.Intent opens = shadowOf(notified("Zhou Ming").contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(3, opens.getIntExtra("selectedPostion", 0));
    }

    /** The notification the push receiver posted under this title, once it is there. */
    private static android.app.Notification notified(String title) {
        org.robolectric.shadows.ShadowNotificationManager shown = shadowOf((android.app.NotificationManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        // The wait passes only once some posted notification carries this title in its extras.
        Screens.waitUntil("the notification", () -> shown.getAllNotifications().stream()
                .anyMatch(n -> title.equals(n.extras.getString(android.app.Notification.EXTRA_TITLE))));
        return shown.getAllNotifications().get(0);
    }

    /** An opened chat push opens the home on its messages tab, which lists the session. */
    @Test
    public void chatPushOpensMessagesTab() {
        pushOpened("CHAT_SESSION");
        // Opening the push must start a fresh HomeActivity that holds the selected position as an
        // int extra.
        HomeActivity opened = Screens.next(HomeActivity.class);
        assertEquals(3, opened.getIntent().getIntExtra("selectedPostion", 0));
        // Besides carrying the extra, the home must actually select the messages tab.
        assertTrue(opened.findViewById(R.id.tabMessage).isSelected());
        for (androidx.fragment.app.Fragment f : opened.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                Screens.waitUntil("sessions", () -> Ui.shows(f.getView(), "Zhou Ming"));
                return;
            }
        }
        throw new AssertionError("no messages tab");
    }

    /** Any other push, received or opened, leads to the service notifications for its store. */
    @Test
    public void otherPushOpensServiceNotifications() {
        // An ORDER_PAY push is received first and then opened, to cover both receiver paths.
        android.content.Intent push = new android.content.Intent(com.alibaba.sdk.android.push.MessageReceiver.ACTION_NOTIFICATION);
        push.putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_TITLE, "Order paid");
        push.putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_MAP,
                "{\"eventType\":\"ORDER_PAY\",\"storeId\":\"" + Screens.store.get("id") + "\"}");
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(push);
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.ServiceNotificationsActivity.class.getName(),
                shadowOf(notified("Order paid").contentIntent).getSavedIntent().getComponent().getClassName());
        pushOpened("ORDER_PAY");
        Screens.next(com.sellavio.sceneGuide.mvp.views.activitys.ServiceNotificationsActivity.class);
        // Opening the push must also set the static Constant.storeID to the push's storeId.
        assertEquals(String.valueOf(Screens.store.get("id")), Constant.storeID);
    }

    /** The contacts a scheme is shared to page on past the first nine sessions; pulling up brings the tenth. */
    @Test
    public void contactsPageOnPastNineSessions() {
        // Nine sessions plus the one from logIn make ten. A first page of nine leaves one for the
        // pull-up.
        for (int i = 1; i <= 9; i++) {
            session("Visitor " + i, "Hello " + i);
        }
        Map<String, Object> image = new HashMap<>();
        image.put("id", "0");
        // The image URL is built from the address the backend publishes in its system property.
        image.put("ext_100_100_url", System.getProperty(BackendServer.PROPERTY) + "/files/0/scheme.png");
        Map<String, Object> scheme = new HashMap<>();
        scheme.put("storeId", Screens.store.get("id"));
        scheme.put("name", "北欧客厅");
        // A state of "1" and enable 1 are what let the scheme show among the on-sale schemes this
        // test waits for.
        scheme.put("state", "1");
        scheme.put("enable", 1);
        scheme.put("collocationImageFile", image);
        scheme.put("imageFiles", new ArrayList<>());
        BackendServer.seed("schemes", scheme);
        home.findViewById(R.id.schemeShow).performClick();
        // Idling lets the click's work run before the started activity is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity show =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity.class);
        Screens.waitUntil("the on-sale schemes", () -> Ui.shows(show, "北欧客厅"));
        Ui.tap(show, R.id.shareProduct);
        // The contacts entry sits in the share popup, not in the activity's own layout.
        Ui.tap(Ui.view(Ui.popup(), R.id.lianxirenLayout));
        com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity contacts =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity.class);
        androidx.recyclerview.widget.RecyclerView list = contacts.findViewById(R.id.myRecyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        Screens.waitUntil("the first nine contacts", () -> rows.getData().size() == 9);
        Ui.settle(Ui.root(contacts));
        // Scrolling to the bottom first is what makes the upward drag on refreshLayout load more
        // instead of refreshing.
        list.scrollBy(0, 100000);
        Ui.pull(contacts.findViewById(R.id.refreshLayout), 100, 400, 340, 20);
        // 9 + 1 = 10 rows, so the pull-up added a page and did not reload the first one.
        Screens.waitUntil("the tenth contact", () -> rows.getData().size() == 10);
        // The last row is scrolled into view and laid out, so its text can be found among the
        // shown views.
        list.scrollToPosition(9);
        Ui.settle(Ui.root(contacts));
        assertTrue(Ui.shows(contacts, "Visitor 9"));
    }

    /** An on-sale scheme is shared to a chat contact as a card, which the chat window then shows. */
    @Test
    public void schemeCardIsSentToContact() {
        Map<String, Object> image = new HashMap<>();
        image.put("id", "0");
        image.put("ext_100_100_url", System.getProperty(BackendServer.PROPERTY) + "/files/0/scheme.png");
        Map<String, Object> scheme = new HashMap<>();
        scheme.put("storeId", Screens.store.get("id"));
        scheme.put("name", "北欧客厅");
        scheme.put("state", "1");
        scheme.put("enable", 1);
        scheme.put("collocationImageFile", image);
        scheme.put("imageFiles", new ArrayList<>());
        // The seeded record replaces the map, so the card can be checked against the id the
        // backend assigned.
        scheme = BackendServer.seed("schemes", scheme);
        home.findViewById(R.id.schemeShow).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity show =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity.class);
        Screens.waitUntil("the on-sale schemes", () -> Ui.shows(show, "北欧客厅"));
        Ui.tap(show, R.id.shareProduct);
        Ui.tap(Ui.view(Ui.popup(), R.id.lianxirenLayout));
        com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity contacts =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity.class);
        Screens.waitUntil("the contacts", () -> Ui.shows(contacts, "Zhou Ming"));
        Ui.tap(contacts, "Zhou Ming");
        // Confirms the share dialog with its positive button (android.R.id.button1).
        Ui.dialog().findViewById(android.R.id.button1).performClick();
        ChatWindowActivity chat = Screens.next(ChatWindowActivity.class);
        // Index 1 follows the seeded first message; the card is the first message the share
        // stored.
        Map<String, Object> card = BackendServer.records("chatMessages").get(1);
        // The card refers to the scheme by storeWorksId and is filed under the session with the
        // chosen contact.
        assertEquals(String.valueOf(scheme.get("id")), String.valueOf(card.get("storeWorksId")));
        assertEquals(String.valueOf(session.get("id")), String.valueOf(card.get("chatSessionId")));
        // The window shows the card by the scheme's name in its sent-card title.
        Screens.waitUntil("the card", () -> Ui.textsOf(Ui.root(chat), R.id.title_send).contains("北欧客厅"));
    }
}
