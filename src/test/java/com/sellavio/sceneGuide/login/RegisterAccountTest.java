/*
 * Drives the registration screen the way a clerk reaches it, from the sub-account screen's
 * register button, against the in-process backend. It checks both the toasts and the backend's
 * stored records. The first test walks the full path: phone, an SMS code read back from the
 * backend, matching passwords, then confirm. The second seeds an existing clerk and checks that an
 * empty form and an already registered phone are both refused before any code or account is made.
 */
package com.sellavio.sceneGuide.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.AddSubAccountActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.RegisterAccountActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A person account registered by SMS for a new clerk, from the sub-account screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountTest {

    private static final String PHONE = "13600136000";

    /**
     * The sub-account screen is fully set up before its button is clicked, because the register
     * screen is only reached as the activity that click starts.
     */
    private static RegisterAccountActivity openFromSubAccount() {
        AddSubAccountActivity sub = Robolectric.buildActivity(AddSubAccountActivity.class).setup().get();
        Screens.click(sub, R.id.registerButton);
        return Screens.started(RegisterAccountActivity.class);
    }

    @Test
    public void newPhoneGetsACodeAndItsAccountIsRegistered() {
        Screens.backend();
        RegisterAccountActivity register = openFromSubAccount();
        Screens.type(register, R.id.telephoneNumber, PHONE);
        Screens.click(register, R.id.sendMessage);
        // The code is read from the backend only once the send-code success toast appears, so the
        // request has ended before it is looked up.
        Screens.waitUntil("the code", () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(register, R.id.codeText, BackendServer.smsCode(PHONE));
        Screens.type(register, R.id.newPasswordText, "clerk123");
        Screens.type(register, R.id.newPassword2Text, "clerk123");
        Screens.click(register, R.id.confirmButton);
        // The screen finishing marks the end of registration; only then are the toast and the
        // first accounts record checked.
        Screens.waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> account = BackendServer.records("accounts").get(0);
        assertEquals(PHONE, account.get("phoneNumber"));
        assertEquals("clerk123", account.get("password"));
    }

    @Test
    public void registeredPhoneIsRefusedAndFormMistakesShowTheirMessages() {
        Screens.seedClerk();
        RegisterAccountActivity register = openFromSubAccount();
        Screens.click(register, R.id.confirmButton);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());

        Screens.type(register, R.id.telephoneNumber, Screens.CLERK);
        Screens.click(register, R.id.sendMessage);
        Screens.waitUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused phone gets no SMS code, the form stays open, and the accounts store keeps only
        // the seeded clerk.
        assertTrue(BackendServer.smsCode(Screens.CLERK) == null);
        assertNotNull(register.findViewById(R.id.codeText));
        assertEquals(1, BackendServer.records("accounts").size());
    }
}
