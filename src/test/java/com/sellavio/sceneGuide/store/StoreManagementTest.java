/*
 * Exercises the store management screens end to end under Robolectric. Each test starts from the
 * home screen that logIn opens, reaches a screen through the store hub, a notice or a home button,
 * and acts on it. It then checks both what the screen shows and what BackendServer recorded. The
 * helpers share one pattern: store finds the logged-in store's record by Constant.storeID, and row
 * lays out a list at a fixed size so its view holders exist. waitForText and waitForToast poll
 * through Screens.waitUntil because answers arrive later. settingsFromNotice needs exactly one
 * STORE_SET notice to have been seeded, and pickPhoto answers the photo picker itself with a
 * freshly written PNG.
 */
package com.sellavio.sceneGuide.store;

import static com.sellavio.sceneGuide.Ui.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AddShopAssistantActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AddSubAccountActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticatedActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticatingActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticationFailureActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.AuthenticationTypeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.PersonalCertificateActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.QRcodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.RegisterAccountActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ServiceNotificationsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreCreateActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreSettingActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreSettingDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.StoreManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.VisitorCardDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.VistingCardActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.DeleteStoreActivity;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Store hub, store settings, deleting a store, clerks, QR code, business card, real-name authentication, notices. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagementTest {

    /**
     * Set by logIn before every test; the tests open their screens from this home screen.
     */
    private HomeActivity home;

    @Before
    public void logIn() {
        home = Screens.home();
    }

    /** Lets the requests this test started finish before the stand-in is started afresh for the next. */
    @After
    public void settle() {
        Ui.drain();
    }

    /** The store the clerk logged in to, as the stand-in holds it. */
    private static Map<String, Object> store() {
        // Ids are compared as text, so a numeric or string id in the record both match
        // Constant.storeID.
        for (Map<String, Object> s : BackendServer.records("stores")) {
            if (String.valueOf(s.get("id")).equals(Constant.storeID)) {
                return s;
            }
        }
        // With no match the test fails at once rather than getting null back.
        throw new AssertionError("no store " + Constant.storeID);
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView; any other view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForText(Activity a, int id, String expected) {
        // The label names the text and the screen so a timeout says what was awaited; the lambda
        // rereads the view on every poll.
        Screens.waitUntil("\"" + expected + "\" on " + a.getClass().getSimpleName(), () -> expected.equals(text(a, id)));
    }

    private static void waitForToast(String expected) {
        // Only the latest toast is compared, so a match that is followed by another toast does not
        // count.
        Screens.waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row view of a list, laid out as on a screen. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // A RecyclerView in a test has no size until measured and laid out; exact 1080 by 1920
        // specs create holders for the positions that fit. A position beyond those gives null,
        // which fails the assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static int rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // A list with no adapter counts as zero rows. Otherwise the adapter is cast to
        // BaseQuickAdapter and its data size is the count, not the number of laid-out children.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The rows of the clerk list. */
    private static StoreCreateActivity.QuickProductAdapter clerks(StoreCreateActivity screen) {
        // The clerk list's adapter is read without any layout, so its data can be checked as soon
        // as the screen has loaded it.
        return (StoreCreateActivity.QuickProductAdapter) ((RecyclerView) screen.findViewById(R.id.productRecycleview)).getAdapter();
    }

    private StoreManagerActivity storeHub() {
        // STORE_SET opens the hub, and waiting for the store's name on it ensures the hub's load
        // has arrived before the caller acts.
        Screens.openFunction(home, "STORE_SET");
        StoreManagerActivity hub = Screens.started(StoreManagerActivity.class);
        waitForText(hub, R.id.storeNameTvBig, String.valueOf(store().get("name")));
        return hub;
    }

    private static MaterialDialog latestDialog() {
        // The latest shown dialog is expected to be a MaterialDialog; any other type makes the
        // cast throw.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }


    // ------------------------------------------------------------------ jobs

    @Test
    public void storeHubShowsTheStoreAndItsAuthState() {
        // The record is changed before the hub opens; state 2 is shown as the authenticated label.
        store().put("address", "中山路 8 号");
        store().put("realNameAuthState", 2);
        StoreManagerActivity hub = storeHub();
        assertEquals("中山路 8 号", text(hub, R.id.addressTv));
        assertEquals("已认证", text(hub, R.id.attestation));
        // The hub's child-account row leads to StoreCreateActivity, which these tests use as the
        // clerk list.
        Screens.click(hub, R.id.childAccountLayout);
        Screens.started(StoreCreateActivity.class);
    }

    @Test
    public void storeSettingsOpenedFromANoticeSaveTheNewName() {
        // A notice whose storeInsideFunction has eventType STORE_SET opens the store settings when
        // tapped, the same route settingsFromNotice takes.
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "店铺信息待完善", "body", "请完善店铺名称",
                "link", "set", "linkType", 1, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_SET", "name", "店铺设置")));
        Screens.click(home, ViewIds.bulletinBoard);
        ServiceNotificationsActivity notices = Screens.started(ServiceNotificationsActivity.class);
        Screens.waitUntil("the notice", () -> rows(notices, R.id.mRecyclerView) == 1);
        row(notices, R.id.mRecyclerView, 0).performClick();
        StoreSettingActivity settings = Screens.started(StoreSettingActivity.class);
        waitForText(settings, R.id.storeNameTv, String.valueOf(store().get("name")));

        Screens.click(settings, R.id.storeNameLayout);
        StoreSettingDetailActivity detail = Screens.started(StoreSettingDetailActivity.class);
        // The detail screen finishes only after the save, and the name then appears both in the
        // store record and on the settings screen.
        Screens.type(detail, R.id.editArea, "新名字家居馆");
        Screens.click(detail, R.id.saveInformation);
        Screens.waitUntil("the name saved", detail::isFinishing);
        assertEquals("新名字家居馆", store().get("name"));
        waitForText(settings, R.id.storeNameTv, "新名字家居馆");
    }

    @Test
    public void deleteStoreAsksForItsNameFirst() {
        StoreManagerActivity hub = storeHub();
        Screens.click(hub, R.id.deleteStore);
        DeleteStoreActivity delete = Screens.started(DeleteStoreActivity.class);

        // The confirmation asks for the store's name; a different name is refused on the client
        // and the store count stays at one.
        Screens.click(delete, R.id.deleteStoreButton);
        MaterialDialog dialog = latestDialog();
        dialog.getInputEditText().setText("别的店");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("店铺名称不匹配无法删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BackendServer.records("stores").size());

        Screens.click(delete, R.id.deleteStoreButton);
        dialog = latestDialog();
        // The name the client holds in Constant.storeInformation passes the check, and the store
        // is deleted.
        dialog.getInputEditText().setText(Constant.storeInformation.getName());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.waitUntil("the store deleted", () -> BackendServer.records("stores").isEmpty());
        // After the deletion the app goes to the store list. peekNextStartedActivity looks without
        // consuming the intent, and the check repeats until that intent is for StoreListActivity.
        Screens.waitUntil("the store list", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && StoreListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void clerkIsAddedAndBoundToAPhone() {
        StoreManagerActivity hub = storeHub();
        Screens.click(hub, R.id.childAccountLayout);
        StoreCreateActivity clerks = Screens.started(StoreCreateActivity.class);
        // One clerk, 小王, is present from the start and has no bound phone.
        Screens.waitUntil("the clerk list", () -> clerks(clerks).getData().size() == 1);
        View first = row(clerks, R.id.productRecycleview, 0);
        assertEquals("小王", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("未绑定", ((TextView) first.findViewById(R.id.account)).getText().toString());

        Screens.click(clerks, R.id.addShopAssistant);
        AddSubAccountActivity add = Screens.started(AddSubAccountActivity.class);
        // the new clerk's phone gets its account first, registered by SMS code from this screen
        Screens.click(add, R.id.registerButton);
        RegisterAccountActivity register = Screens.started(RegisterAccountActivity.class);
        Screens.type(register, R.id.telephoneNumber, "13900000002");
        Screens.click(register, R.id.sendMessage);
        waitForToast("发送验证码成功");
        // BackendServer.smsCode reads back the code it issued for this phone so the test can type
        // it in.
        Screens.type(register, R.id.codeText, BackendServer.smsCode("13900000002"));
        Screens.type(register, R.id.newPasswordText, "clerk123");
        Screens.type(register, R.id.newPassword2Text, "clerk123");
        Screens.click(register, R.id.confirmButton);
        // Registration closes its screen when it is done, and only then is the phone entered on
        // the add screen.
        Screens.waitUntil("the registration", register::isFinishing);
        Screens.type(add, R.id.telephoneNumber, "13900000002");
        Screens.type(add, R.id.salesclerkName, "小李");
        Screens.click(add, R.id.confirmButton);
        waitForToast("授权成功");
        // Index 1 is the new clerk because the seeded clerk stays at index 0 in the server's
        // records, even though the list screen shows the new one first.
        Map<String, Object> added = BackendServer.records("clerks").get(1);
        assertEquals("小李", added.get("salesclerkName"));
        assertEquals("13900000002", added.get("ducUserAccount"));
        // bind is compared as text, so either the number 1 or the string "1" passes.
        assertEquals("1", String.valueOf(added.get("bind")));
        assertTrue(add.isFinishing());
        Screens.waitUntil("the list reloaded", () -> clerks(clerks).getData().size() == 2);
        // the new clerk is listed first, with its name and phone, and its edit screen shows the name
        View made = row(clerks, R.id.productRecycleview, 0);
        assertEquals("小李", ((TextView) made.findViewById(R.id.name)).getText().toString());
        assertEquals("13900000002", ((TextView) made.findViewById(R.id.account)).getText().toString());
        made.performClick();
        assertEquals("小李", text(Screens.started(AddShopAssistantActivity.class), R.id.name));

        // the manager logs out and the bound phone logs in: it serves the store as 小李, a clerk
        Screens.click(home, R.id.setImg);
        Screens.click(Screens.started(MineActivity.class), R.id.logOut);
        Screens.logIn(Screens.next(LoginActivity.class), "13900000002", "clerk123");
        StoreListActivity stores = Screens.next(StoreListActivity.class);
        RecyclerView list = stores.findViewById(R.id.mRecyclerView);
        Screens.waitUntil("the clerk's store", () -> rows(stores, R.id.mRecyclerView) == 1);
        // A store served as a clerk is listed with the store name followed by a clerk suffix.
        assertEquals(Screens.STORE_NAME + " (店员)", ((TextView) row(stores, R.id.mRecyclerView, 0).findViewById(R.id.itemTitleTextView)).getText().toString());
        Screens.clickItem(list, 0);
        // Choosing the store sets Constant.storeInformation, and isIsStoreManager false shows the
        // session is a clerk's.
        assertFalse(Constant.storeInformation.isIsStoreManager());
        HomeActivity served = Screens.started(HomeActivity.class);
        // The clerk info arrives later; its id is compared as text with the new clerk's record.
        Screens.waitUntil("the clerk info", () -> Constant.salesclerkInfoVO != null && String.valueOf(added.get("id")).equals(Constant.salesclerkInfoVO.getId()));
        Ui.tap(served, R.id.clientButton);
        ClientActivity customers = Screens.started(ClientActivity.class);
        // For this clerk the customer screen hides rightTextView, while the statistics still load.
        assertEquals(View.GONE, customers.findViewById(R.id.rightTextView).getVisibility());
        Screens.waitUntil("the statistics", () -> Ui.shows(customers, "店铺访客数"));
    }

    @Test
    public void clerkIsEditedAndDeleted() {
        StoreManagerActivity hub = storeHub();
        Screens.click(hub, R.id.childAccountLayout);
        StoreCreateActivity clerks = Screens.started(StoreCreateActivity.class);
        Screens.waitUntil("the clerk list", () -> clerks(clerks).getData().size() == 1);
        row(clerks, R.id.productRecycleview, 0).performClick();
        AddShopAssistantActivity edit = Screens.started(AddShopAssistantActivity.class);
        assertEquals("小王", text(edit, R.id.name));
        // Authority starts as 否 (no) and one tap on its layout toggles it to 是 (yes).
        assertEquals("否", text(edit, R.id.authority));

        Screens.click(edit, R.id.authorityLayout);
        assertEquals("是", text(edit, R.id.authority));
        Screens.click(edit, R.id.confirmButton);
        waitForToast("保存店员信息成功");
        Map<String, Object> clerk = BackendServer.records("clerks").get(0);
        assertEquals("小王", clerk.get("salesclerkName"));
        // The toggle is saved as modifyStoreOrderPower true; String.valueOf accepts either a
        // boolean or its text.
        assertEquals("true", String.valueOf(clerk.get("modifyStoreOrderPower")));

        // cancelButton on the edit screen deletes the clerk, and the list then reloads to empty.
        Screens.click(edit, R.id.cancelButton);
        waitForToast("删除店员成功");
        assertTrue(BackendServer.records("clerks").isEmpty());
        Screens.waitUntil("the emptied list", () -> clerks(clerks).getData().isEmpty());
    }

    @Test
    public void clerkAccountIsAuthorizedToAPhone() {
        StoreManagerActivity hub = storeHub();
        Screens.click(hub, R.id.childAccountLayout);
        StoreCreateActivity clerks = Screens.started(StoreCreateActivity.class);
        Screens.waitUntil("the clerk list", () -> clerks(clerks).getData().size() == 1);
        row(clerks, R.id.productRecycleview, 0).performClick();
        AddShopAssistantActivity edit = Screens.started(AddShopAssistantActivity.class);
        assertEquals("未绑定", text(edit, R.id.account));
        Screens.click(edit, R.id.account);
        com.sellavio.sceneGuide.mvp.views.activitys.AuthorizeSubAccountActivity authorize =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.AuthorizeSubAccountActivity.class);
        // A seven-digit number is refused on the client before anything is sent; the eleven-digit
        // number that follows is accepted.
        Screens.type(authorize, R.id.telephoneNumber, "1390000");
        Screens.click(authorize, R.id.confirmButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Screens.type(authorize, R.id.telephoneNumber, "13900000003");
        Screens.click(authorize, R.id.confirmButton);
        waitForToast("授权成功");
        // The authorized phone is stored as phoneNumber on the clerk record and then shown in the
        // edit screen's account field.
        assertEquals("13900000003", BackendServer.records("clerks").get(0).get("phoneNumber"));
        waitForText(edit, R.id.account, "13900000003");
    }

    @Test
    public void storeQrCodeShowsTheImageOfTheStandIn() {
        StoreManagerActivity hub = storeHub();
        Screens.click(hub, R.id.qrLayout);
        QRcodeActivity qr = Screens.started(QRcodeActivity.class);
        assertEquals(Constant.storeInformation.getName(), text(qr, R.id.name));
        // imgURL is a private field read by reflection, and it is set once the QR request answers.
        Screens.waitUntil("the QR code", () -> ReflectionHelpers.getField(qr, "imgURL") != null);
        String url = ReflectionHelpers.getField(qr, "imgURL");
        // The image URL is one served by the local BackendServer, ending in the QR image's file
        // name.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("wxacode.png"));
    }

    @Test
    public void businessCardIsMadeForTheClerkAndItsNameEdited() {
        Screens.click(home, ViewIds.shopCode);
        VistingCardActivity card = Screens.started(VistingCardActivity.class);
        // the clerk has no card yet: the screen makes one from the clerk's name and role
        Screens.waitUntil("the new card", () -> ReflectionHelpers.getField(card, "id") != null);
        // The first card record is the one made for the clerk: its nickname is the clerk's name
        // and its position is 店长.
        Map<String, Object> made = BackendServer.records("cards").get(0);
        assertEquals("小王", made.get("nickName"));
        assertEquals("店长", made.get("position"));

        Screens.click(card, R.id.changeName);
        VisitorCardDetailActivity detail = Screens.started(VisitorCardDetailActivity.class);
        Screens.type(detail, R.id.et, "王经理");
        // finishText saves the new nickname, after which the card screen shows it and the record
        // holds it.
        Screens.click(detail, R.id.finishText);
        waitForText(card, R.id.visitorName, "王经理");
        assertEquals("王经理", BackendServer.records("cards").get(0).get("nickName"));
        // The telephone row opens the same detail screen, and both it and the card are then backed
        // out of.
        Screens.click(card, R.id.telephoneLayout);
        Ui.back(Screens.started(VisitorCardDetailActivity.class));
        Ui.back(card);
    }

    @Test
    public void personalAuthenticationIsSubmittedWithBothIdPhotos() throws Exception {
        // State 0 starts the store unauthenticated, which the settings show as 未认证.
        store().put("realNameAuthState", 0);
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "实名认证", "body", "请认证",
                "link", "set", "linkType", 1, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_SET", "name", "店铺设置")));
        StoreSettingActivity settings = settingsFromNotice();
        waitForText(settings, R.id.attestation, "未认证");
        Screens.click(settings, R.id.realNameAuthenticationLayout);
        AuthenticationTypeActivity type = Screens.started(AuthenticationTypeActivity.class);
        Screens.click(type, R.id.personalCertificate);
        PersonalCertificateActivity form = Screens.started(PersonalCertificateActivity.class);

        Screens.type(form, R.id.name, "张三");
        Screens.type(form, R.id.IDcardNum, "11010519491231002X");
        Screens.type(form, R.id.phoneNumber, "13800000001");
        // With no photos the submit is refused even though every text field is filled.
        Screens.click(form, R.id.submitImg);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        pickPhoto(form, R.id.IDcardFrontLayout);
        // Each photo is uploaded and its id field set before the next pick, and the test waits for
        // both ids before it submits.
        Screens.waitUntil("the front photo uploaded", () -> ReflectionHelpers.getField(form, "IDcardfrontImageid") != null);
        pickPhoto(form, R.id.IDcardversoLayout);
        Screens.waitUntil("the photo ids", () -> ReflectionHelpers.getField(form, "IDcardversoImageid") != null);
        Screens.click(form, R.id.submitImg);
        waitForToast("提交成功");
        Map<String, Object> auth = BackendServer.records("auths").get(0);
        assertEquals("张三", auth.get("personalName"));
        // The first uploaded file is the front photo, and its id becomes certificatePhotoId1.
        assertEquals(String.valueOf(BackendServer.records("files").get(0).get("id")), String.valueOf(auth.get("certificatePhotoId1")));
        // Once submitted, the settings screen shows the in-progress state.
        waitForText(settings, R.id.attestation, "认证中");

        // the platform approves it (no screen of the app does); the settings then show what was approved
        store().put("realNameAuthState", 2);
        auth.put("state", 2);
        // A new settings screen is opened so it reads the changed state; the seeded notice is
        // still there to tap.
        StoreSettingActivity again = settingsFromNotice();
        waitForText(again, R.id.attestation, "已认证");
        Screens.click(again, R.id.realNameAuthenticationLayout);
        AuthenticatedActivity approved = Screens.started(AuthenticatedActivity.class);
        waitForText(approved, R.id.type, "个人认证");
        assertEquals("张三", text(approved, R.id.enterpriseName));
    }

    @Test
    public void enterpriseAuthenticationIsSubmittedForThisStore() throws Exception {
        store().put("realNameAuthState", 0);
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "实名认证", "body", "请认证",
                "link", "set", "linkType", 1, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_SET", "name", "店铺设置")));
        StoreSettingActivity settings = settingsFromNotice();
        Screens.click(settings, R.id.realNameAuthenticationLayout);
        AuthenticationTypeActivity type = Screens.started(AuthenticationTypeActivity.class);
        Screens.click(type, R.id.enterpriseAuthentication);
        com.sellavio.sceneGuide.mvp.views.activitys.EnterpriseAuthenticationActivity form =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.EnterpriseAuthenticationActivity.class);
        Screens.type(form, R.id.firmName, "好家居有限公司");
        Screens.type(form, R.id.legalPersonName, "李四");
        Screens.type(form, R.id.businessLicenseNum, "91330100MA2B0000X1");
        Screens.type(form, R.id.phoneNumber, "13800000002");
        pickPhoto(form, R.id.IDcardFrontLayout);
        // The enterprise form needs three photos, and each one is awaited through its own id field
        // before the next is picked.
        Screens.waitUntil("the front photo", () -> ReflectionHelpers.getField(form, "IDcardFrontId") != null);
        pickPhoto(form, R.id.IDcardversoLayout);
        Screens.waitUntil("the back photo", () -> ReflectionHelpers.getField(form, "IDcardVersoId") != null);
        pickPhoto(form, R.id.businessLicense);
        Screens.waitUntil("the licence photo", () -> ReflectionHelpers.getField(form, "businessLicenseId") != null);
        Screens.click(form, R.id.submitImg);
        waitForToast("提交成功");
        Map<String, Object> auth = BackendServer.records("auths").get(0);
        assertEquals("好家居有限公司", auth.get("enterpriseName"));
        // The submission carries this store's id, compared as text.
        assertEquals(Constant.storeID, String.valueOf(auth.get("storeId")));
        waitForText(settings, R.id.attestation, "认证中");
    }

    @Test
    public void wechatHeadAndStoreLogoAreUploadedInTheSettings() throws Exception {
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "店铺", "body", "b",
                "link", "set", "linkType", 1, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_SET", "name", "店铺设置")));
        StoreSettingActivity settings = settingsFromNotice();
        // The head picture upload ends when the clerk's channel avatar URL points at a 500x500
        // variant of the uploaded file.
        pickPhoto(settings, R.id.wx_layout);
        Screens.waitForUpload("the WeChat head", () -> String.valueOf(
                Constant.salesclerkInfoVO.getSgpChannelUserInfo().getAvatarUrl()).contains("_500_500."));
        Map<String, Object> file = BackendServer.records("files").get(0);
        String url = Constant.salesclerkInfoVO.getSgpChannelUserInfo().getAvatarUrl();
        // The avatar URL holds the uploaded file's name followed by its size suffix, and the clerk
        // record on the server carries the same URL.
        assertTrue(url, url.contains("/" + file.get("name") + "_"));
        assertEquals("小王", Constant.salesclerkInfoVO.getSgpChannelUserInfo().getNickName());
        assertEquals(url, ((Map<?, ?>) BackendServer.records("clerks").get(0).get("sgpChannelUserInfo")).get("avatarUrl"));
        Ui.waitPicture(settings.findViewById(R.id.wxLogoIv), url);

        // the store's logo: the settings and then the store hub show it
        pickPhoto(settings, R.id.storeLogoLayout);
        // The logo is the second uploaded file, and its 500x500 URL is the picture the settings
        // and the hub show.
        Screens.waitForUpload("the logo", () -> store().containsKey("logoFileId"));
        String logo = (String) BackendServer.records("files").get(1).get("ext_500_500_url");
        Ui.waitPicture(settings.findViewById(R.id.logoIvBig), logo);
        Ui.waitPicture(settings.findViewById(R.id.storeLogoIv), logo);
        // storeHub opens a new hub, which loads the logo from the store record.
        Ui.waitPicture(storeHub().findViewById(R.id.logoIvBig), logo);
    }

    @Test
    public void noticesListAndOpenTheirWebLinks() {
        // With linkType 2 and a web link, tapping the notice opens a web screen with the link as
        // its url extra instead of the settings.
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "新功能上线", "body", "点击查看",
                "link", "http://127.0.0.1:1/notice.html", "linkType", 2, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_NOTICE", "name", "系统公告")));
        Screens.click(home, ViewIds.bulletinBoard);
        ServiceNotificationsActivity notices = Screens.started(ServiceNotificationsActivity.class);
        Screens.waitUntil("the notice", () -> rows(notices, R.id.mRecyclerView) == 1);
        View notice = row(notices, R.id.mRecyclerView, 0);
        assertEquals("新功能上线", ((TextView) notice.findViewById(R.id.notification)).getText().toString());
        assertEquals("系统公告", ((TextView) notice.findViewById(R.id.typeName)).getText().toString());
        notice.performClick();
        // getNextStartedActivity consumes the intent, so the one read is the intent the notice tap
        // started.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/notice.html", web.getStringExtra("url"));
    }

    // ------------------------------------------------------------------ rules

    /** The store settings screen opens the screen of the authentication state the stand-in holds. */
    @Test
    public void authStateChoosesTheAuthenticationScreen() {
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "实名认证", "body", "结果",
                "link", "set", "linkType", 1, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_SET", "name", "店铺设置")));
        // State 101 shows as the failure label and opens the failure screen; the loop below then
        // tries states 1 and 2.
        store().put("realNameAuthState", 101);
        store().put("realNameAuthFailRemark", "照片不清晰");
        StoreSettingActivity settings = settingsFromNotice();
        waitForText(settings, R.id.attestation, "认证失败");
        Screens.click(settings, R.id.realNameAuthenticationLayout);
        Screens.started(AuthenticationFailureActivity.class);

        int[] states = {1, 2};
        Class<?>[] screens = {AuthenticatingActivity.class, AuthenticatedActivity.class};
        for (int i = 0; i < states.length; i++) {
            // The state is changed on the client's store info rather than on the server, and the
            // same settings screen picks its target from it on the next click.
            Constant.storeInformation.setRealNameAuthState(states[i]);
            ShadowLooper.idleMainLooper();
            Ui.waitOutThrottle(); // the layout's clicks are throttled to one a second
            Screens.click(settings, R.id.realNameAuthenticationLayout);
            // Each click's intent is consumed here, so every pass of the loop reads only its own.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** Adding a clerk checks the phone and the name before anything is sent. */
    @Test
    public void clerkFormRejectsMissingPhoneAndName() throws InterruptedException {
        StoreManagerActivity hub = storeHub();
        Screens.click(hub, R.id.createSubAccount);
        AddSubAccountActivity add = Screens.started(AddSubAccountActivity.class);
        Screens.click(add, R.id.confirmButton);
        // The empty phone is refused first and the missing name next, and the count stays at the
        // one seeded clerk.
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        Ui.waitOutThrottle(); // the confirm button takes one click a second
        Screens.type(add, R.id.telephoneNumber, "13900000002");
        Screens.click(add, R.id.confirmButton);
        assertEquals("店员名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BackendServer.records("clerks").size());
    }

    /** A store name left empty is refused with a message and nothing is saved. */
    @Test
    public void emptyStoreNameIsRefused() {
        BackendServer.seed("notices", map("storeId", Constant.storeID, "title", "店铺", "body", "b",
                "link", "set", "linkType", 1, "createTime", "2026-12-01 10:00:00",
                "storeInsideFunction", map("eventType", "STORE_SET", "name", "店铺设置")));
        StoreSettingActivity settings = settingsFromNotice();
        Screens.click(settings, R.id.storeNameLayout);
        StoreSettingDetailActivity detail = Screens.started(StoreSettingDetailActivity.class);
        // An empty name is refused with a toast, and the detail screen stays open.
        Screens.type(detail, R.id.editArea, "");
        Screens.click(detail, R.id.saveInformation);
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());
    }

    // ------------------------------------------------------------------ steps

    private StoreSettingActivity settingsFromNotice() {
        // Expects exactly one seeded notice linking to STORE_SET; with any other count the wait
        // times out.
        Screens.click(home, ViewIds.bulletinBoard);
        ServiceNotificationsActivity notices = Screens.started(ServiceNotificationsActivity.class);
        Screens.waitUntil("the notice", () -> rows(notices, R.id.mRecyclerView) == 1);
        row(notices, R.id.mRecyclerView, 0).performClick();
        StoreSettingActivity settings = Screens.started(StoreSettingActivity.class);
        waitForText(settings, R.id.storeNameTv, String.valueOf(store().get("name")));
        return settings;
    }

    /** The user taps a photo box, grants the camera, and picks a photo in the picker, which hands it back. */
    private static void pickPhoto(Activity form, int box) throws Exception {
        // The permissions are granted in advance so the tap goes straight to the picker without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40 by 30 PNG is written to the cache dir under a name taken from the box id, so each
        // box gets its own file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + box + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.click(form, box);
        // The tap must have started the picker, and its intent is then answered as if a photo had
        // been chosen.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker", picker);
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(file.getPath()));
        // The file is returned as one BaseMedia under Boxing.EXTRA_RESULT, the key the form reads
        // the picked media from.
        Intent result = new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias);
        // receiveResult delivers RESULT_OK to the form for the picker's intent, and idling the
        // looper lets the upload that follows start.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }
}
