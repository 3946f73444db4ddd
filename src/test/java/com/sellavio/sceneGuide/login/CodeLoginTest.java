/*
 * Tests login by SMS code. askCode switches the login screen to code mode, asks for a code for a
 * phone and returns the code screen; enter types a code into that screen's input and submits it.
 * Codes are read back with BackendServer.smsCode, so each test enters either the phone's latest
 * code or one certain to differ from it. A seeded clerk's phone leads to the store list with a
 * saved token, a wrong code to an error toast and a closed loading dialog, and an unknown phone to
 * a password form that creates the account.
 */
package com.sellavio.sceneGuide.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.VerificationCodeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.RegisterTokenActivity;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.tuo.customview.VerificationCodeView;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** SMS-code login and the new account it leads to. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    /**
     * A phone with no account seeded for it, used to reach registration.
     */
    private static final String NEW_PHONE = "13700137000";

    /** From the login screen: code login, the phone typed, the code asked for; gives the code screen with its code. */
    private static VerificationCodeActivity askCode(String phone) {
        LoginActivity login = Screens.loginScreen();
        // The passwordLoginText toggle puts the login screen into code mode, where loginButton
        // asks for a code.
        Screens.click(login, R.id.passwordLoginText);
        Screens.type(login, R.id.phoneNumberEt, phone);
        Screens.click(login, R.id.loginButton);
        VerificationCodeActivity code = Screens.next(VerificationCodeActivity.class);
        // The code screen shows the phone split 3-4-4; for example 13700137000 is shown as 137
        // 0013 7000.
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7),
                ((TextView) code.findViewById(R.id.phoneNumberTv)).getText().toString());
        // the code screen asks for a fresh code as it opens
        String first = BackendServer.smsCode(phone);
        assertNotNull(first);
        // Waiting for the stored code to change means later smsCode reads return the code from the
        // screen's own request, not the one the login tap asked for.
        Screens.waitUntil("the second code", () -> !first.equals(BackendServer.smsCode(phone)));
        return code;
    }

    /**
     * Writes the code straight into the VerificationCodeView's inner EditText and then taps the
     * screen's login button.
     */
    private static void enter(VerificationCodeActivity screen, String code) {
        ((VerificationCodeView) screen.findViewById(R.id.icv_1)).getEditText().setText(code);
        Screens.click(screen, R.id.loginButton);
    }

    @Test
    public void knownPhoneLogsInWithItsCodeAndReachesTheStoreList() {
        Screens.seedClerk();
        VerificationCodeActivity screen = askCode(Screens.CLERK);
        enter(screen, BackendServer.smsCode(Screens.CLERK));
        StoreListActivity stores = Screens.next(StoreListActivity.class);
        assertNotNull(stores);
        // After code login, GlobalValue.userVO holds the logged-in user.
        assertEquals(Screens.CLERK, GlobalValue.userVO.getPhoneNumber());
        // the token is kept for the automatic login of the next start
        assertTrue(stores.getSharedPreferences("loginToken", Context.MODE_PRIVATE).getString("loginToken", "").length() > 0);
    }

    @Test
    public void wrongCodeIsRefused() {
        Screens.seedClerk();
        VerificationCodeActivity screen = askCode(Screens.CLERK);
        String right = BackendServer.smsCode(Screens.CLERK);
        // Picks a six-digit code that cannot match the real one: 000000, or 111111 when the real
        // code is 000000.
        enter(screen, right.equals("000000") ? "111111" : "000000");
        Screens.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal shows the server-error text, and no activity starts.
        assertEquals("内部服务器错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }

    @Test
    public void wrongCodeClosesTheLoadingDialog() {
        Screens.seedClerk();
        VerificationCodeActivity screen = askCode(Screens.CLERK);
        String right = BackendServer.smsCode(Screens.CLERK);
        enter(screen, right.equals("000000") ? "111111" : "000000");
        // Right after submitting, the loading dialog fragment is added; it must be removed once
        // the refusal has arrived.
        assertTrue(screen.getLoadingDialogFragment().isAdded());
        Screens.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        Screens.waitUntil("the loading dialog to close", () -> !screen.getLoadingDialogFragment().isAdded());
    }

    @Test
    public void newPhoneSetsAPasswordAndItsAccountIsMade() {
        // No clerk is seeded here, so NEW_PHONE has no account and its code leads to registration.
        Screens.backend();
        VerificationCodeActivity screen = askCode(NEW_PHONE);
        enter(screen, BackendServer.smsCode(NEW_PHONE));
        RegisterTokenActivity register = Screens.next(RegisterTokenActivity.class);

        Screens.type(register, R.id.passWord, "newpass1");
        Screens.click(register, R.id.loginButton);
        // Tapping with only one password field filled is refused first, and two different
        // passwords are refused next.
        assertEquals("请输入确定密码", ShadowToast.getTextOfLatestToast());
        Screens.type(register, R.id.passWordReset, "newpass2");
        Screens.click(register, R.id.loginButton);
        assertEquals("两次输入的新密码不一致，请重新输入新密码！", ShadowToast.getTextOfLatestToast());

        // Matching passwords create the account and open the store list.
        Screens.type(register, R.id.passWordReset, "newpass1");
        Screens.click(register, R.id.loginButton);
        Screens.next(StoreListActivity.class);
        // Toasts are cleared, so any toast raised while the store list's queries are draining
        // fails the null check.
        ShadowToast.reset();
        // the store list's queries carry the new account's circle: none of them is refused
        Ui.drain();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The only account record is the new one, stored with the chosen password.
        Map<String, Object> account = BackendServer.records("accounts").get(0);
        assertEquals(NEW_PHONE, account.get("phoneNumber"));
        assertEquals("newpass1", account.get("password"));
        assertEquals(NEW_PHONE, GlobalValue.userVO.getPhoneNumber());
    }
}
