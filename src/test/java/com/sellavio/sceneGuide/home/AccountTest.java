/*
 * Drives the account screen through Robolectric and checks both what the user sees (toasts,
 * titles, loaded URLs, started screens) and what BackendServer holds afterwards. Each test reaches
 * the account screen through accountPage from a logged-in home screen, then works through one
 * flow: a successful password change, the form's refusals, the agreement and help web pages, the
 * avatar upload with its demo-account block, and an expired session. The tests share static state:
 * the backend's record lists, GlobalValue.userVO and the app's "user" shared preferences. For that
 * reason, the avatar test puts the phone number back in a finally block.
 */
package com.sellavio.sceneGuide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.ChangePasswordActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The account page, its pages, the password change and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Clicks the settings image on the given home screen and returns the MineActivity that the
     * click started, so callers hold the live screen whose views they click next.
     */
    private static MineActivity accountPage(HomeActivity home) {
        Screens.click(home, R.id.setImg);
        return Screens.started(MineActivity.class);
    }

    @Test
    public void passwordChangeSendsTheUserBackToLoginWhereTheNewOneWorks() {
        MineActivity mine = accountPage(Screens.home());
        assertEquals("1.0", ((TextView) mine.findViewById(R.id.versionName)).getText().toString());
        Screens.click(mine, R.id.changePasswordLayout);
        ChangePasswordActivity change = Screens.started(ChangePasswordActivity.class);
        Screens.type(change, R.id.oldPasswordEditText, Screens.PASSWORD);
        Screens.type(change, R.id.newPasswordEditText, "changed99");
        Screens.type(change, R.id.affirmPasswordEditText, "changed99");
        Screens.click(change, R.id.saveButton);
        // A successful save lands on the login screen. The saved password is then checked to be an
        // empty string, not the null default that getString would give for a removed key.
        LoginActivity login = Screens.next(LoginActivity.class);
        assertEquals("密码修改成功,请重新登陆", ShadowToast.getTextOfLatestToast());
        // Reads the first account record, which these checks take to be the logged-in clerk's, and
        // expects the new password stored there.
        assertEquals("changed99", BackendServer.records("accounts").get(0).get("password"));
        assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", null));
        // The password screen finishes itself, so going back from login cannot return to the
        // filled-in form.
        assertTrue(change.isFinishing());

        // the store chosen before is kept, so the new password leads straight home
        Screens.logIn(login, Screens.CLERK, "changed99");
        Screens.next(HomeActivity.class);
    }

    @Test
    public void passwordFormMistakesShowTheirMessagesAndAWrongOldPasswordIsRefused() {
        MineActivity mine = accountPage(Screens.home());
        Screens.click(mine, R.id.changePasswordLayout);
        ChangePasswordActivity change = Screens.started(ChangePasswordActivity.class);
        // The form checks in a fixed order: empty old password, a new password outside 6 to 16
        // characters ("abc" has 3), a confirmation that differs, then a new password equal to the
        // old one. Each step below fixes only the previous mistake, so the next rule is the one
        // that fires.
        Screens.click(change, R.id.saveButton);
        assertEquals("请填写旧密码！", ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.oldPasswordEditText, Screens.PASSWORD);
        Screens.type(change, R.id.newPasswordEditText, "abc");
        Screens.click(change, R.id.saveButton);
        assertEquals("请填写6-16的新密码！", ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.newPasswordEditText, "changed99");
        Screens.type(change, R.id.affirmPasswordEditText, "changed98");
        Screens.click(change, R.id.saveButton);
        assertEquals("两次输入的新密码不一致，请重新输入新密码！", ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.newPasswordEditText, Screens.PASSWORD);
        Screens.type(change, R.id.affirmPasswordEditText, Screens.PASSWORD);
        Screens.click(change, R.id.saveButton);
        assertEquals("新密码与旧密码一样，请重新输入新密码！", ShadowToast.getTextOfLatestToast());

        // The form is now valid, so the request reaches the backend. The backend refuses the wrong
        // old password, and its error text becomes the toast. That answer only arrives later, so
        // the test polls for it.
        Screens.type(change, R.id.oldPasswordEditText, "not-mine");
        Screens.type(change, R.id.newPasswordEditText, "changed99");
        Screens.type(change, R.id.affirmPasswordEditText, "changed99");
        Screens.click(change, R.id.saveButton);
        Screens.waitUntil("the refusal", () -> "内部服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.PASSWORD, BackendServer.records("accounts").get(0).get("password"));
        // A refused change leaves the stored password as it was and starts no screen, so the user
        // stays on the form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void accountPageOpensTheAgreementPageWhoseScriptCallsReachTheApp() {
        MineActivity mine = accountPage(Screens.home());
        assertEquals("我的", ((TextView) mine.findViewById(R.id.topLayout).findViewById(R.id.title)).getText().toString());
        Screens.click(mine, R.id.conceal);
        WebViewActivity page = Screens.started(WebViewActivity.class);
        // The title text carries a leading space, which the assertion must match exactly.
        assertEquals(" 用户服务协议", ((TextView) page.findViewById(R.id.topLayout).findViewById(R.id.title)).getText().toString());
        assertEquals("https://portal.example/app/fuwu/index.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // what the page's script may call: a product opens its detail; a mini program needs WeChat
        page.gotoProductStoreDetail("42");
        android.content.Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product id comes through as a ProductNewVO serialized under "productNewVO", not as a
        // bare string extra.
        assertEquals("42", ((com.sellavio.sceneGuide.ui.entities.ProductNewVO) detail.getExtras().getSerializable("productNewVO")).getId());
        // No WeChat app is installed under Robolectric, so launching mini program "S1" ends in the
        // not-installed toast and no screen is started.
        page.gotoWXLaunchMiniProgram("S1");
        assertEquals("您尚未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        // back with no page history closes the screen
        page.findViewById(R.id.topLayout).findViewById(R.id.leftButton).performClick();
        assertTrue(page.isFinishing());
        // Help opens the same WebViewActivity class, told apart only by its title.
        Screens.click(mine, R.id.help);
        WebViewActivity help = Screens.started(WebViewActivity.class);
        assertEquals("帮助与反馈", ((TextView) help.findViewById(R.id.topLayout).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void avatarIsUploadedAndSetButNotForTheDemoAccount() throws Exception {
        MineActivity mine = accountPage(Screens.home());
        // Granting the permissions before the click keeps a runtime permission request from taking
        // the place of the picker start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(mine, R.id.changeHeadImageLayout);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(com.bilibili.boxing_impl.ui.BoxingActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Drains the same start from the application's queue, so that the later check for no
        // started activity sees only what the demo-account clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A cancelled pick carries no data, and nothing is uploaded. Idling the main looper runs
        // any posted work before the empty files list is checked.
        shadowOf(mine).receiveResult(pick.intent, android.app.Activity.RESULT_CANCELED, null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(BackendServer.records("files").isEmpty());

        // The upload reads a real file, so a 40 by 30 PNG is written to the cache directory first.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<com.bilibili.boxing.model.entity.BaseMedia> picked = new java.util.ArrayList<>();
        picked.add(new com.bilibili.boxing.model.entity.BaseMedia(photo.getPath()));
        shadowOf(mine).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, picked));
        // The avatar URL gains its "_500_500.jpg" ending only once the upload and profile update
        // are done. String.valueOf turns a null URL into "null", so the wait keeps polling instead
        // of throwing.
        Screens.waitForUpload("the avatar", () -> String.valueOf(
                com.sellavio.sceneGuide.ui.api.GlobalValue.userVO.getUserAvatarURL()).endsWith("_500_500.jpg"));
        Map<String, Object> file = BackendServer.records("files").get(0);
        assertTrue(com.sellavio.sceneGuide.ui.api.GlobalValue.userVO.getUserAvatarURL().contains("/" + file.get("name") + "_"));
        // Both sides go through String.valueOf because the id in the file record and the account's
        // avatarFileId may be stored as different numeric types.
        assertEquals(String.valueOf(file.get("id")), String.valueOf(Ui.stored("accounts", Screens.account.get("id")).get("avatarFileId")));

        // Giving the user the demo phone number makes both the avatar and the password entries
        // answer with the no-permission toast instead of opening a screen.
        com.sellavio.sceneGuide.ui.api.GlobalValue.userVO.setPhoneNumber(com.sellavio.sceneGuide.ui.config.Constant.FASTEXPERIENCE_TELEPHONE);
        try {
            Screens.click(mine, R.id.changeHeadImageLayout);
            assertEquals("体验账号无权限", ShadowToast.getTextOfLatestToast());
            // Clearing the toast proves the password click shows its own message rather than
            // leaving the avatar click's one in place.
            ShadowToast.reset();
            Screens.click(mine, R.id.changePasswordLayout);
            assertEquals("体验账号无权限", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            // userVO is static and outlives this test, so the clerk's number is restored even when
            // an assertion above fails.
            com.sellavio.sceneGuide.ui.api.GlobalValue.userVO.setPhoneNumber(Screens.CLERK);
        }
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        HomeActivity home = Screens.home();
        // the server forgets every session
        Screens.backend();
        // The store list opens first; its request is refused for the lost session, which then
        // sends the user to login.
        Screens.click(home, R.id.switchStore);
        Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity.class);
        LoginActivity login = Screens.next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Unlike a password change, an expired session also clears the saved store, leaving an
        // empty string.
        assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("storeId", null));
        assertTrue(home.isFinishing());
    }
}
