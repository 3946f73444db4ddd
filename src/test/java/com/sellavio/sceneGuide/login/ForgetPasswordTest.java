/*
 * Tests the forgot-password screen opened from login: a code is sent to the clerk's phone, the new
 * password is typed twice, and the new password then logs in. It also checks that each form
 * mistake is refused with its own message before anything is sent. Repeated taps go through
 * clickLater, which waits out the screen's one-tap-per-second limit; a tap inside that window
 * would be ignored, and the assertion would then read the previous toast.
 */
package com.sellavio.sceneGuide.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.ForgetPassWordActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Forgot password: a code to the phone, a new password, then login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /** The screen's buttons take one tap a second. */
    private static void clickLater(ForgetPassWordActivity screen, int id) {
        Ui.waitOutThrottle();
        Screens.click(screen, id);
    }

    @Test
    public void codeResetsThePasswordAndTheNewOneLogsIn() {
        Screens.seedClerk();
        LoginActivity login = Screens.loginScreen();
        Screens.click(login, R.id.forgetPassword);
        ForgetPassWordActivity forget = Screens.started(ForgetPassWordActivity.class);
        Screens.type(forget, R.id.telephoneNumber, Screens.CLERK);
        Screens.click(forget, R.id.sendMessage);
        // The code appears on the backend only after the send request is answered, so the test
        // waits for it before typing it in.
        Screens.waitUntil("the code", () -> BackendServer.smsCode(Screens.CLERK) != null);
        Screens.type(forget, R.id.codeText, BackendServer.smsCode(Screens.CLERK));
        Screens.type(forget, R.id.newPasswordText, "renewed1");
        Screens.type(forget, R.id.newPassword2Text, "renewed1");
        Screens.click(forget, R.id.confirmButton);
        // The screen finishes once the reset succeeds; after that the toast and the stored
        // password are checked.
        Screens.waitUntil("the reset", forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("renewed1", BackendServer.records("accounts").get(0).get("password"));

        // Logs in on the same login screen, which is still open beneath the finished form, using
        // the new password.
        Screens.logIn(login, Screens.CLERK, "renewed1");
        Screens.next(StoreListActivity.class);
    }

    @Test
    public void formMistakesShowTheirMessagesAndSendNothing() {
        Screens.seedClerk();
        LoginActivity login = Screens.loginScreen();
        Screens.click(login, R.id.forgetPassword);
        ForgetPassWordActivity forget = Screens.started(ForgetPassWordActivity.class);

        // The send button refuses an empty phone; the confirm button then refuses a seven-digit
        // number.
        Screens.click(forget, R.id.sendMessage);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(forget, R.id.telephoneNumber, "1234567");
        clickLater(forget, R.id.confirmButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        Screens.type(forget, R.id.telephoneNumber, Screens.CLERK);
        Screens.type(forget, R.id.codeText, "123456");
        // A five-character password is shorter than the 6 to 16 characters the message asks for.
        Screens.type(forget, R.id.newPasswordText, "short");
        clickLater(forget, R.id.confirmButton);
        assertEquals("请填写6-16的新密码！", ShadowToast.getTextOfLatestToast());

        Screens.type(forget, R.id.newPasswordText, "renewed1");
        Screens.type(forget, R.id.newPassword2Text, "renewed2");
        clickLater(forget, R.id.confirmButton);
        assertEquals("两次输入的新密码不一致，请重新输入新密码！", ShadowToast.getTextOfLatestToast());
        // No code was ever stored for the clerk and the password is unchanged, so none of the
        // refused forms reached the backend.
        assertTrue(BackendServer.smsCode(Screens.CLERK) == null);
        assertEquals(Screens.PASSWORD, BackendServer.records("accounts").get(0).get("password"));
    }
}
