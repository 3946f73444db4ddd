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
import com.sellavio.sceneGuide.mvp.views.activitys.ChangePasswordActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The account page, its pages, the password change and an expired session (issues 17, 18). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static MineActivity accountPage(HomeActivity home) {
        Screens.click(home, R.id.setImg);
        return Screens.started(MineActivity.class);
    }

    @Test
    public void passwordChangeSendsTheUserBackToLoginWhereTheNewOneWorks() {
        MineActivity mine = accountPage(Screens.home());
        Screens.click(mine, R.id.changePasswordLayout);
        ChangePasswordActivity change = Screens.started(ChangePasswordActivity.class);
        Screens.type(change, R.id.oldPasswordEditText, Screens.PASSWORD);
        Screens.type(change, R.id.newPasswordEditText, "changed99");
        Screens.type(change, R.id.affirmPasswordEditText, "changed99");
        Screens.click(change, R.id.saveButton);
        LoginActivity login = Screens.next(LoginActivity.class);
        assertEquals("密码修改成功,请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("changed99", BackendServer.records("accounts").get(0).get("password"));
        assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", null));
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

        Screens.type(change, R.id.oldPasswordEditText, "not-mine");
        Screens.type(change, R.id.newPasswordEditText, "changed99");
        Screens.type(change, R.id.affirmPasswordEditText, "changed99");
        Screens.click(change, R.id.saveButton);
        Screens.waitUntil("the refusal", () -> "内部服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Screens.PASSWORD, BackendServer.records("accounts").get(0).get("password"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void accountPageOpensTheAgreementPage() {
        MineActivity mine = accountPage(Screens.home());
        assertEquals("我的", ((TextView) mine.findViewById(R.id.topLayout).findViewById(R.id.title)).getText().toString());
        Screens.click(mine, R.id.conceal);
        WebViewActivity page = Screens.started(WebViewActivity.class);
        assertEquals(" 用户服务协议", ((TextView) page.findViewById(R.id.topLayout).findViewById(R.id.title)).getText().toString());
        assertEquals("https://portal.example/app/fuwu/index.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        HomeActivity home = Screens.home();
        // the server forgets every session
        Screens.backend();
        Screens.click(home, R.id.switchStore);
        Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity.class);
        LoginActivity login = Screens.next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("storeId", null));
        assertTrue(home.isFinishing());
    }
}
